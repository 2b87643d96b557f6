/*
 * Plugin entry point that creates the chat listener, a Villagers helper and a ConfigManager, and
 * exposes the last two through static getters. The /villager command toggles a named online
 * player's villager status through Villagers, which in turn edits the config's player list.
 */
package me.hmmm.hmmm;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
  private static Villagers villagers;
  
  private static ConfigManager cfgm;
  
  /**
   * The listener and Villagers look up the config manager only when they are used, so it can be
   * created last.
   */
  public void onEnable() {
    new ChatListener(this);
    villagers = new Villagers();
    loadConfigManager();
  }
  
  public void onDisable() {}
  
  /**
   * Replaces the static manager with a fresh one, then calls setup, savePlayers and reloadPlayers
   * in that order.
   */
  public void loadConfigManager() {
    cfgm = new ConfigManager();
    cfgm.setup();
    cfgm.savePlayers();
    cfgm.reloadPlayers();
  }
  
  public static Villagers getVillagers() {
    return villagers;
  }
  
  public static ConfigManager getCFGM() {
    return cfgm;
  }
  
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    if (command.getName().equalsIgnoreCase("villager")) {
      // Returning false makes Bukkit show the command's usage text.
      if (args.length < 1)
        return false; 
      // Only an online player whose name matches exactly is found.
      if (Bukkit.getPlayerExact(args[0]) == null) {
        sender.sendMessage(ChatColor.RED + "Player not found");
        return true;
      } 
      // A listed player is removed and anyone else is added, so repeating the command flips the
      // status back.
      if (villagers.testFor(Bukkit.getPlayerExact(args[0]))) {
        villagers.removeVillager(Bukkit.getPlayerExact(args[0]));
        sender.sendMessage(ChatColor.RED + args[0] + " is no longer a villager!");
      } else {
        villagers.addVillager(Bukkit.getPlayerExact(args[0]));
        sender.sendMessage(ChatColor.RED + args[0] + " is now a villager!");
      } 
      return true;
    } 
    return false;
  }
}
