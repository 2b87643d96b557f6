// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
  int scheduleSyncDelayedTask(Plugin plugin, Runnable task);
}
