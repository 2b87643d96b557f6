// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {
  protected Map<String, Object> values = new LinkedHashMap<>();

  public List<String> getStringList(String path) {
    List<String> list = new ArrayList<>();
    if (values.get(path) instanceof List<?> l) for (Object o : l) list.add(String.valueOf(o));
    return list;
  }

  /**
   * Keys stay flat here, whereas Bukkit nests dotted paths into sections.
   */
  public void set(String path, Object value) { values.put(path, value); }

  public void save(File file) throws IOException {
    Files.writeString(file.toPath(), new Yaml().dump(values));
  }
}
