// Stand-in for Bukkit's Location.
package org.bukkit;

public class Location {
  private final World world;
  private double x, y, z;

  public Location(World world, double x, double y, double z) {
    this.world = world;
    add(x, y, z);
  }

  public World getWorld() { return world; }

  public Location add(double x, double y, double z) {
    this.x += x;
    this.y += y;
    this.z += z;
    return this;
  }

  /**
   * Gives only x,y,z; Bukkit's toString also gives the world, pitch and yaw.
   */
  @Override
  public String toString() { return x + "," + y + "," + z; }
}
