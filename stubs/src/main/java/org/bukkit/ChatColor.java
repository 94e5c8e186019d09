// Stand-in for Bukkit 1.8's ChatColor.
package org.bukkit;

public enum ChatColor {
  RED('c'), YELLOW('e'), GREEN('a'), DARK_RED('4');

  private final char code;

  ChatColor(char code) { this.code = code; }

  @Override
  public String toString() { return "§" + code; }
}
