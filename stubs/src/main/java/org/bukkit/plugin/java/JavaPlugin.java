// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
  private static final Map<Class<?>, JavaPlugin> PLUGINS = new HashMap<>();
  private File dataFolder;

  public final void init(File dataFolder) {
    this.dataFolder = dataFolder;
    PLUGINS.put(getClass(), this);
  }

  public void onEnable() {}

  public void onDisable() {}

  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

  public File getDataFolder() { return dataFolder; }

  /**
   * Gives null for a class never passed to init, whereas Bukkit throws instead.
   */
  public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) { return clazz.cast(PLUGINS.get(clazz)); }
}
