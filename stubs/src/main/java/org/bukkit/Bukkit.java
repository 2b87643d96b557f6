// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.UUID;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import standin.Server;

public final class Bukkit {
  public static Server server;

  public static PluginManager getPluginManager() { return server; }

  public static Player getPlayerExact(String name) { return server.getPlayerExact(name); }

  public static Player getPlayer(UUID id) { return server.getPlayer(id); }
}
