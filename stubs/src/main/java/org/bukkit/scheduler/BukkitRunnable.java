// Stand-in for Bukkit's BukkitRunnable: a tick is 50 ms.
package org.bukkit.scheduler;

import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
  private static final Timer TIMER = new Timer(true);
  private TimerTask task;

  public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
    // Runs on a daemon timer thread under the server's lock, not the main thread.
    task = new TimerTask() {
      public void run() {
        synchronized (Bukkit.getServer()) {
          BukkitRunnable.this.run();
        }
      }
    };
    TIMER.scheduleAtFixedRate(task, delay * 50, period * 50);
  }

  public void cancel() { task.cancel(); }
}
