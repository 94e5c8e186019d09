// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
  RED, YELLOW, GREEN, DARK_RED;

  @Override
  public String toString() { return "§" + "cea4".charAt(ordinal()); }
}
