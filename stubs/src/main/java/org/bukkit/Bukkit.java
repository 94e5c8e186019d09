// Stand-in for Bukkit's Bukkit.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public class Bukkit {
  /**
   * Assigned directly within this package, with no check against reassignment, unlike Bukkit's
   * setServer.
   */
  static Server server;

  public static Server getServer() { return server; }

  public static PluginManager getPluginManager() { return server.pluginManager; }
}
