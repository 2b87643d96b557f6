// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
  public static YamlConfiguration loadConfiguration(File file) {
    YamlConfiguration config = new YamlConfiguration();
    if (file.exists()) {
      try (Reader in = Files.newBufferedReader(file.toPath())) {
        // Malformed YAML throws here, whereas Bukkit logs it and returns an empty config.
        Map<String, Object> loaded = new Yaml().load(in);
        if (loaded != null) config.values.putAll(loaded);
      } catch (IOException e) {
        System.err.println("Cannot load " + file + ": " + e);
      }
    }
    return config;
  }
}
