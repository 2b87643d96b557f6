/*
 * Starts the plugin and handles four toggle commands over two player lists kept in a
 * ConfigManager. onEnable registers the chat listener and builds the manager, which is held in a
 * static field so that ChatListener can reach it through getCFGM. setvtalk and vtalk add a player
 * to the villager-chat list or remove one from it, and vsound and setvsound do the same for the
 * sound list. The set- forms take a target name, and the others act on the sender.
 */
package me.hmmm.hmmm;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * Shared with ChatListener and replaced each time loadConfigManager runs.
	 */
	private static ConfigManager cfgm;
	
	@Override
	public void onEnable() {
		new ChatListener(this);
		loadConfigManager();
	}
	
	@Override
	public void onDisable() {
		
	}
	
	public void loadConfigManager() {
		cfgm = new ConfigManager();
		cfgm.setup();
		cfgm.savePlayers();
		cfgm.reloadPlayers();
		cfgm.saveSPlayers();
		cfgm.reloadSPlayers();
	}
	
	public static ConfigManager getCFGM() {
		return cfgm;
	}
	
	
	/**
	 * A handled command returns true. False comes back when a set- command has no name argument or
	 * the command is none of the four, and Bukkit then shows the command's usage.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(command.getName().equalsIgnoreCase("setvtalk")) {
			if(args.length < 1) {
				return false;
			}
			// getPlayerExact matches only an online player with exactly this name, so offline or
			// partial names end in the not-found reply.
			if( Bukkit.getPlayerExact(args[0]) == null ) {
				sender.sendMessage(ChatColor.RED + "Player not found");
				return true;
			}else {
				Player target = Bukkit.getPlayerExact(args[0]);
				boolean isVillager = false;
				// The membership scan sets the toggle direction: a target already on the list is
				// removed, and one not on it is added.
				for( Player p : cfgm.getPlayers() ) {
					if( target.equals(p) ) {
						isVillager = true;
					}
				}
				if(isVillager) {
					cfgm.removePlayer(target);
					sender.sendMessage(ChatColor.RED + target.getName() + " no longer chats like a villager!");
				}else {
					cfgm.addPlayer(target);
					sender.sendMessage(ChatColor.GREEN + target.getName() + " now chats like a villager!");
				}
				return true;
			}
		}
		if(command.getName().equalsIgnoreCase("vtalk")) {
				// The sender is looked up by name, so a non-player sender gets past this check
				// only if an online player has the same name.
				Player psender = Bukkit.getPlayerExact(sender.getName());
				if( psender == null ) {
					sender.sendMessage(ChatColor.RED + "Player not found");
					return true;
				}
				boolean isVillager = false;
				for( Player p : cfgm.getPlayers() ) {
					if( psender.equals(p) ) {
						isVillager = true;
					}
				}
				if(isVillager) {
					cfgm.removePlayer(psender);
					sender.sendMessage(ChatColor.RED + "You no longer chat like a villager!");
				}else {
					cfgm.addPlayer(psender);
					sender.sendMessage(ChatColor.GREEN + "You now chat like a villager!");
				}
				return true;
		}
		if(command.getName().equalsIgnoreCase("vsound")) {
			Player psender = Bukkit.getPlayerExact(sender.getName());
			if( psender == null ) {
				sender.sendMessage(ChatColor.RED + "Player not found");
				return true;
			}
			boolean talk = false;
			// Works like vtalk, but on the sound list that ChatListener checks before scheduling
			// the villager sound.
			for( Player p : cfgm.getSPlayers() ) {
				if( psender.equals(p) ) {
					talk = true;
				}
			}
			if( talk ) {
				cfgm.removeSPlayer(psender);
				sender.sendMessage(ChatColor.RED + "You no longer make villager sounds!");
			}else {
				cfgm.addSPlayer(psender);
				sender.sendMessage(ChatColor.GREEN + "You now make villager sounds!");
			}
			return true;
		}
		// Works like setvtalk for the sound list and takes the target's name as the first
		// argument.
		if(command.getName().equalsIgnoreCase("setvsound")) {
			if(args.length < 1) {
				return false;
			}
			if( Bukkit.getPlayerExact(args[0]) == null ) {
				sender.sendMessage(ChatColor.RED + "Player not found");
				return true;
			}else {
				Player target = Bukkit.getPlayerExact(args[0]);
				boolean talk = false;
				for( Player p : cfgm.getSPlayers() ) {
					if( target.equals(p) ) {
						talk = true;
					}
				}
				if( talk ) {
					cfgm.removeSPlayer(target);
					sender.sendMessage(ChatColor.RED + target.getName() + " no longer makes villager sounds!");
				}else {
					cfgm.addSPlayer(target);
					sender.sendMessage(ChatColor.GREEN + target.getName() + " now makes villager sounds!");
				}
				return true;
			}
		}
		return false;
	}
}
