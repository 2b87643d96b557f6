// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.UUID;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import standin.Server;

public final class Bukkit {
  public static Server server;

  public static PluginManager getPluginManager() { return server; }

  // Lines are read on the main thread, so its tasks run at once.
  public static BukkitScheduler getScheduler() { return (plugin, task) -> { task.run(); return 1; }; }

  public static Player getPlayerExact(String name) { return server.players.get(name); }

  public static Player getPlayer(UUID id) {
    for (Player p : server.players.values()) if (p.getUniqueId().equals(id)) return p;
    return null;
  }
}
