// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/**
 * Offers only these three methods, far fewer than Bukkit's Player.
 */
public interface Player extends CommandSender {
  UUID getUniqueId();

  World getWorld();

  Location getLocation();
}
