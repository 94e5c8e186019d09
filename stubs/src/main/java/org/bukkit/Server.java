// Stand-in for the Minecraft server: runs the plug-in on the classpath from console lines.
package org.bukkit;

import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
  public final Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
  final PluginManager pluginManager = new PluginManager();
  private final StringBuilder log = new StringBuilder();
  private final CommandSender console = new CommandSender("CONSOLE");
  private final Map<String, Player> players = new HashMap<>();
  private final JavaPlugin plugin;

  public Server() throws Exception {
    Bukkit.server = this;
    console.op = true;
    plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
    plugin.onEnable();
  }

  public static void main(String[] args) throws Exception {
    Server server = new Server();
    Scanner in = new Scanner(System.in);
    for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop");) {
      server.dispatch(line);
    }
    server.stop();
  }

  // Returns all that was printed so far.
  public synchronized String dispatch(String... lines) throws Exception {
    for (String line : lines) {
      String[] words = line.split(" ");
      if (words[0].matches("\\w+:")) {
        Player player = player(words[0].replace(":", ""));
        // The chat event runs on the dispatching thread, before the line is printed; Bukkit
        // usually fires AsyncPlayerChatEvent off the main thread.
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, line.substring(words[0].length() + 1));
        if (event.getMessage().startsWith("/")) {
          command(player, event.getMessage().substring(1).split(" "));
        } else if (!pluginManager.callEvent(event).isCancelled()) {
          print("<" + player.name + "> " + event.getMessage());
        }
      } else if (words[0].equals("op")) {
        player(words[1]).op = true;
      } else if (words[0].equals("perm")) {
        player(words[1]).permissions.add(words[2]);
      } else {
        command(console, words);
      }
    }
    return log.toString();
  }

  private Player player(String name) { return players.computeIfAbsent(name, Player::new); }

  private void command(CommandSender sender, String[] words) {
    Map<?, ?> command = (Map<?, ?>) ((Map<?, ?>) yml.getOrDefault("commands", new HashMap<>())).get(words[0]);
    // Unlike Bukkit, names not in plugin.yml are dropped silently and no plugin.yml permission is
    // checked. A false onCommand sends the usage line with <command> filled in, as Bukkit does.
    if (command != null && !plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length))) {
      sender.sendMessage(command.get("usage").toString().replace("<command>", words[0]));
    }
  }

  public void print(String line) {
    log.append(line).append('\n');
    System.out.println(line);
  }

  public PluginManager getPluginManager() { return pluginManager; }

  public CommandSender getConsoleSender() { return console; }

  public void stop() { plugin.onDisable(); }
}
