/*
 * Keeps the villager list as UUID strings under "Players" in the config manager's player config.
 * Adding and removing are delegated to ConfigManager, and the strings are resolved back to players
 * on every read.
 */
package me.hmmm.hmmm;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Villagers {
  public void addVillager(Player player) {
    Main.getCFGM().addPlayer(player);
  }
  
  public void removeVillager(Player player) {
    Main.getCFGM().removePlayer(player);
  }
  
  public ArrayList<Player> getVillagers() {
    ArrayList<Player> players = new ArrayList<>();
    // Each call rereads the list, and a malformed UUID string makes UUID.fromString throw.
    List<String> uuids = Main.getCFGM().getPlayerConfig().getStringList("Players");
    for (String uuidString : uuids) {
      // Bukkit.getPlayer returns null for a player who is not online, so the list can hold nulls.
      players.add(Bukkit.getPlayer(UUID.fromString(uuidString)));
    } 
    return players;
  }
  
  public boolean testFor(Player p) {
    boolean ret = false;
    // Scans the whole freshly resolved list, and null entries never match.
    for (Player player : getVillagers()) {
      if (p.equals(player))
        ret = true; 
    } 
    return ret;
  }
  
  @Override
  public String toString() {
    String ret = "";
    for (Player player : getVillagers()) {
      // offline villagers are listed as null
      if (player == null)
        continue;
      ret = ret + player.getName() + "\n";
    } 
    return ret;
  }
}
