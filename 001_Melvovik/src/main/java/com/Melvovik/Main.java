/*
 * Replaces words in chat using regex filters from the config's "filters" section, and throttles
 * how often each player may chat. onEnable loads the filters into a map and registers the class as
 * a listener; the reload and add subcommands rewrite that same map, which onPlayerChat reads on
 * every message. onChatCooldown shares two maps keyed by player: remaining cooldown seconds, and
 * the repeating task that counts them down.
 */
package com.Melvovik;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin implements Listener  {

	private Map <String, Object> filters = new HashMap <String, Object>();
	
	private Map < Player, Integer > cooldownTime;
	   private Map < Player, BukkitRunnable > cooldownTask;
	   
	   public boolean chat = true;
	
	@Override
	public void onEnable() {
		getConfig().options().copyDefaults(true);
		saveConfig();
		
		// With deep set to true, nested keys come back as dotted paths.
		filters = this.getConfig().getConfigurationSection("filters").getValues(true);
		Bukkit.getPluginManager().registerEvents(this, this);
		Bukkit.getServer().getConsoleSender().sendMessage("§b§m------------------------");
		Bukkit.getServer().getConsoleSender().sendMessage("     §6§lPlugin NoSwearing     ");
		Bukkit.getServer().getConsoleSender().sendMessage("     §a§lHas been enabled     ");
		Bukkit.getServer().getConsoleSender().sendMessage("§b§m------------------------");
		
		
        // These defaults are added after the first save, so the second save is what writes
        // cooldown and spam-message into the file.
        getConfig().addDefault("cooldown", 2);
        getConfig().addDefault("spam-message", "§6NoSpam §8┃ §cdon't spam wait for §4%cooldown% §c!");
        getConfig().options().copyDefaults(true);
        saveConfig();
        cooldownTime = new Hashtable < > ();
        cooldownTask = new Hashtable < > ();
		
	}
	
	@Override
	public void onDisable() {
		Bukkit.getServer().getConsoleSender().sendMessage("§b§m------------------------");
		Bukkit.getServer().getConsoleSender().sendMessage("     §6§lPlugin NoSwearing     ");
		Bukkit.getServer().getConsoleSender().sendMessage("     §c§lHas been disabled     ");
		Bukkit.getServer().getConsoleSender().sendMessage("§b§m------------------------");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("noswear")) {
			if(!sender.hasPermission("noswear.admin")) {
				sender.sendMessage(ChatColor.RED + "You don't have permissions.");
				// Returning false makes Bukkit also show the command's usage text.
				return false;
			}
			
			if(args.length == 0) {
				sender.sendMessage(ChatColor.YELLOW + "/noswear reload" + ChatColor.GREEN + ": Reload the configuration file");
				sender.sendMessage(ChatColor.YELLOW + "/noswear add <to-be-filtered> <filtered>" + ChatColor.GREEN + ": Where 'to-be-filtered' will be replaced by 'filtered'");
				return true;
			}
			
			String sub = args[0];
			if(sub.equalsIgnoreCase("reload")) {
				reloadConfig();
				filters = this.getConfig().getConfigurationSection("filters").getValues(true);
				sender.sendMessage(ChatColor.GREEN + "TextReplacer filters reloaded!");
				
			}else if(sub.equalsIgnoreCase("add")) {
				if(args.length != 3) {
					sender.sendMessage(ChatColor.RED + "Syntax: " + ChatColor.YELLOW + "/noswear add <to-be-filtered> <filtered>" + ChatColor.GREEN + ": Where 'to-be-filtered' will be replaced by 'filtered'");
					return true;
				}
				
				String toBe = args[1];
				String filtered = args[2];
				
				// Every filter, not just the new one, is written back so the saved section matches
				// the map; a key containing dots becomes a nested config path.
				filters.put(toBe, filtered);
				for(Map.Entry <String, Object> filter : filters.entrySet()) {
					getConfig().set("filters." + filter.getKey(), filter.getValue());
				}
				saveConfig();
				sender.sendMessage(ChatColor.GREEN + "Added " + ChatColor.RED + toBe + ChatColor.GREEN + " to be filtered with " 
						+ ChatColor.DARK_RED + filtered);
				return true;
			}
		}
		return true;
	}
	
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent e) {
		String message = e.getMessage();
		for(Map.Entry <String, Object> filter : filters.entrySet()) {
			// Each key is a regular expression, and "(?i)" makes it match case-insensitively when
			// ignore-case is true. Filters run in map iteration order, so each one sees the output
			// of the earlier ones; mapping "bad" to "" turns the message "bad" into an empty
			// string.
			message = message.replaceAll((this.getConfig().getBoolean("ignore-case") ? "(?i)" : "") + filter.getKey(), filter.getValue().toString());
		}
		e.setMessage(message);
		// A message that every filter has erased is dropped rather than sent blank.
		if(e.getMessage().length() == 0) {
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
	}
	
	@EventHandler
	public void onChatCooldown(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		
		// Holders of spam.cant, and ops below, skip the cooldown entirely and are never added to
		// the maps.
		if (p.hasPermission("spam.cant")) {
		      e.setCancelled(false);
		} else {
		      if (p.isOp()) {
		        e.setCancelled(false);
		        return;
		      } 
		      // A player stays in cooldownTime only while a countdown is running, so the lookup
		      // doubles as the "still cooling down" test, and the stored value is the seconds
		      // left.
		      if (this.cooldownTime.containsKey(p)) {
		    	  // The "&" characters are turned into "§" colour codes before the message is
		    	  // sent.
		    	  p.sendMessage(this.getConfig().getString("spam-message").replaceAll("&", "§").replaceAll("%cooldown%", String.valueOf(this.cooldownTime.get(p))));
	              ParticleEffects.sendToPlayer(ParticleEffects.FIRE, p.getLocation().add(0.0D, 0.8D, 0.0D), 0.1F, 0.2F, 0.1F, 0.1F, 2);
	              p.playSound(p.getLocation(), Sound.ORB_PICKUP, 1.0F, 1.0F);
		        e.setCancelled(true);
		        return;
		      } 
		      // Count the cooldown down once per second and drop the player when it reaches zero
		      this.cooldownTime.put(p, this.getConfig().getInt("cooldown"));
		      this.cooldownTask.put(p, new BukkitRunnable() {
		            public void run() {
		              Main.this.cooldownTime.put(p, Main.this.cooldownTime.get(p) - 1);
		              if (Main.this.cooldownTime.get(p) <= 0) {
		                Main.this.cooldownTime.remove(p);
		                Main.this.cooldownTask.remove(p);
		                cancel();
		              } 
		            }
		          });
		      // The first run comes after 20 ticks (one second) and repeats every 20 ticks. With a
		      // cooldown of 2, the count goes 2, then 1, then 0 and is removed, so the player can
		      // chat again about two seconds later. A cooldown of 0 still blocks for one second,
		      // because the first tick takes it to -1.
		      this.cooldownTask.get(p).runTaskTimer(this, 20L, 20L);
		    } 
	}


}
