// Stand-in for the Bukkit API.
package org.bukkit;

public interface World {
  void playSound(Location location, Sound sound, float volume, float pitch);
}
