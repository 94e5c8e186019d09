// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
  private final Map<String, Object> values;
  private final Map<String, Object> defaults;
  private boolean copyDefaults;

  public FileConfiguration(File file, InputStream defaults) {
    try (InputStream in = file.exists() ? new FileInputStream(file) : null) {
      values = load(in);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    this.defaults = load(defaults);
  }

  private static Map<String, Object> load(InputStream in) {
    Map<String, Object> map = in == null ? null : new Yaml().load(in);
    return map != null ? map : new LinkedHashMap<>();
  }

  public FileConfiguration options() { return this; }

  public void copyDefaults(boolean value) { copyDefaults = value; }

  public void addDefault(String path, Object value) { put(defaults, path, value); }

  public void set(String path, Object value) { put(values, path, value); }

  private static void put(Map<String, Object> map, String path, Object value) {
    String[] keys = path.split("\\.");
    for (int i = 0; i < keys.length - 1; i++) {
      map = (Map<String, Object>) map.compute(keys[i], (k, o) -> o instanceof Map ? o : new LinkedHashMap<>());
    }
    map.put(keys[keys.length - 1], value);
  }

  private Object get(String path) {
    Object value = values, fallback = defaults;
    for (String key : path.split("\\.")) {
      value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
      fallback = fallback instanceof Map ? ((Map<?, ?>) fallback).get(key) : null;
    }
    return value != null ? value : fallback;
  }

  /**
   * Casts, so a number here throws ClassCastException; Bukkit returns the value's toString.
   */
  public String getString(String path) { return (String) get(path); }

  public int getInt(String path) {
    Object value = get(path);
    return value instanceof Number ? ((Number) value).intValue() : 0;
  }

  public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

  public ConfigurationSection getConfigurationSection(String path) {
    Object value = get(path);
    return value instanceof Map ? new ConfigurationSection((Map<?, ?>) value) : null;
  }

  public void save(File file) {
    if (copyDefaults) {
      // Copies only missing top-level keys, so nested defaults under an existing map are not
      // merged as Bukkit's copyDefaults would.
      defaults.forEach(values::putIfAbsent);
    }
    file.getParentFile().mkdirs();
    try (Writer writer = Files.newBufferedWriter(file.toPath())) {
      // Uses SnakeYAML's default flow style, so a map of plain values goes on one line in braces;
      // Bukkit saves in block style.
      new Yaml().dump(values, writer);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
