// Stand-in for Bukkit's CommandSender.
package org.bukkit.command;

import java.util.*;

import org.bukkit.Bukkit;

public class CommandSender {
  public final String name;
  public final Set<String> permissions = new HashSet<>();
  public boolean op;

  public CommandSender(String name) { this.name = name; }

  public void sendMessage(String message) { Bukkit.getServer().print("[" + name + "] " + message); }

  /**
   * Ops pass every check, while Bukkit lets a permission's default deny ops.
   */
  public boolean hasPermission(String permission) { return op || permissions.contains(permission); }

  public boolean isOp() { return op; }
}
