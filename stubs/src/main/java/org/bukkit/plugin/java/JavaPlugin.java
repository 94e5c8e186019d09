// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
  private final File file = new File("plugins/" + Bukkit.getServer().yml.get("name"), "config.yml");
  private FileConfiguration config;

  public FileConfiguration getConfig() {
    return config != null ? config : (config = new FileConfiguration(file, getClass().getResourceAsStream("/config.yml")));
  }

  public void saveConfig() { getConfig().save(file); }

  /**
   * Only drops the cache, so the file is reread on the next getConfig; Bukkit rereads it at once.
   */
  public void reloadConfig() { config = null; }

  public void onEnable() {}

  public void onDisable() {}

  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
}
