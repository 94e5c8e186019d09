// Stand-in for Bukkit's PluginManager: an event goes to every @EventHandler, in name order.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
  private final List<Listener> listeners = new ArrayList<>();

  public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

  public <T> T callEvent(T event) throws Exception {
    for (Listener listener : listeners) {
      Method[] methods = listener.getClass().getMethods();
      // Uses name order, not event priority; handler exceptions propagate, whereas Bukkit logs
      // them.
      Arrays.sort(methods, Comparator.comparing(Method::getName));
      for (Method method : methods) {
        if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
          method.invoke(listener, event);
        }
      }
    }
    return event;
  }
}
