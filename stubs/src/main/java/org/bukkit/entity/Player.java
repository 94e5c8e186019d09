// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
  public Player(String name) { super(name); }

  /**
   * Always a new World at 0,64,0.
   */
  public Location getLocation() { return new Location(new World(), 0, 64, 0); }

  public void playSound(Location location, Sound sound, float volume, float pitch) {
    Bukkit.getServer().print("* " + name + " hears " + sound);
  }
}
