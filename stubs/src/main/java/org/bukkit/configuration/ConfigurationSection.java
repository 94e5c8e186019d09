// Stand-in for Bukkit's ConfigurationSection.
package org.bukkit.configuration;

import java.util.*;

public class ConfigurationSection {
  private final Map<?, ?> map;

  public ConfigurationSection(Map<?, ?> map) { this.map = map; }

  public Map<String, Object> getValues(boolean deep) {
    Map<String, Object> values = new LinkedHashMap<>();
    map.forEach((key, value) -> {
      // Gives only dotted leaf keys; Bukkit also lists each nested section itself.
      if (deep && value instanceof Map) {
        new ConfigurationSection((Map<?, ?>) value).getValues(true).forEach((k, v) -> values.put(key + "." + k, v));
      } else {
        values.put(key.toString(), value);
      }
    });
    return values;
  }
}
