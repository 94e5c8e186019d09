// Stand-in for Bukkit's World.
package org.bukkit;

public class World {
  public Spigot spigot() { return new Spigot(); }

  public static class Spigot {
    public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY,
        float offsetZ, float speed, int particleCount, int radius) {
      // Only logs the count, effect and location; offsets, speed and radius are ignored.
      Bukkit.server.print("* " + particleCount + " " + effect + " at " + location);
    }
  }
}
