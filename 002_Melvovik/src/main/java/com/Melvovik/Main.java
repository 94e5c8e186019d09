/*
 * Rate-limits player chat for a Bukkit server. When a player who lacks the "spam.cant" permission
 * and is not op sends a message, it starts a countdown for that player in cooldownTime, and a
 * repeating task stored in cooldownTask lowers it each second. While a countdown exists, the
 * player's messages are cancelled and the configured warning is sent. onEnable must run first to
 * register the listener, write the config defaults and create both tables.
 */
package com.Melvovik;

import java.util.Hashtable;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin implements Listener {

  /**
   * Seconds left per player; having a key at all is what blocks that player's chat.
   */
  private Hashtable<Player, Integer> cooldownTime;
  private Hashtable<Player, BukkitRunnable> cooldownTask;
  
  @Override
  public void onEnable() {
    
    
    Bukkit.getServer().getConsoleSender().sendMessage("§b§m------------------------");
      Bukkit.getServer().getConsoleSender().sendMessage("     §6§lPlugin NoSpam     ");
      Bukkit.getServer().getConsoleSender().sendMessage("     §a§lHas been enabled     ");
      Bukkit.getServer().getConsoleSender().sendMessage("§b§m------------------------");
      Bukkit.getServer().getPluginManager().registerEvents(this, this);
      
      
      // Defaults only fill missing keys; copyDefaults and saveConfig then write them to the config
      // file.
      getConfig().addDefault("cooldown", 4);
      getConfig().addDefault("spam-message", "§3Please Dont Spam Message");
      getConfig().options().copyDefaults(true);
      saveConfig();
      cooldownTime = new Hashtable<>();
      cooldownTask = new Hashtable<>();
      
      
      super.onEnable();
  }
  
  @Override
  public void onDisable() {
    Bukkit.getServer().getConsoleSender().sendMessage("§b§m-------------------");
  Bukkit.getServer().getConsoleSender().sendMessage("     §6§lPlugin NoSpam     ");
  Bukkit.getServer().getConsoleSender().sendMessage("     §c§lHas been disabled     ");
  Bukkit.getServer().getConsoleSender().sendMessage("§b§m-------------------");
  super.onDisable();
  }

  public boolean chat = true;
  
  @EventHandler
  public void onChat(AsyncPlayerChatEvent e) {
    
  }
  @EventHandler
    public void onChatCooldown(AsyncPlayerChatEvent e) {
      Player p = e.getPlayer();
      if(!p.hasPermission("spam.cant") && !p.isOp()){
        
      
        if (cooldownTime.containsKey(p)) {
          // "&" becomes a colour code and %cooldown% shows the seconds left, e.g. 3 after one tick
          // of a 4-second cooldown.
          p.sendMessage(getConfig().getString("spam-message").replaceAll("&", "§").replaceAll("%cooldown%", String.valueOf(cooldownTime.get(p))));
          e.setCancelled(true);
          return;
        }
  
        // With cooldown 4, the timer reaches 0 on its fourth run, about four seconds later.
        cooldownTime.put(p, getConfig().getInt("cooldown"));
  
        // Counts the cooldown down once per second and clears it when it reaches zero
        cooldownTask.put(p, new BukkitRunnable() {
          public void run() {
            cooldownTime.put(p, cooldownTime.get(p) - 1);
            // A configured cooldown of zero or less is cleared on the first run.
            if (cooldownTime.get(p) <= 0) {
              cooldownTime.remove(p);
              cooldownTask.remove(p);
              cancel();
            }
          }
        });
  
        // The first run comes after 20 ticks and each later run 20 ticks apart, one second at the
        // normal tick rate.
        cooldownTask.get(p).runTaskTimer(this, 20, 20);
      } else {
        // Messages from exempt players are explicitly uncancelled.
        e.setCancelled(false);
      }      
  }
  
}
