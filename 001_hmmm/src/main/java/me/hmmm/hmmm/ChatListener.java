/*
 * Turns chat from players on the config manager's villager list into villager noise, and plays a
 * villager sound for players on its sound list. The constructor registers the listener, and each
 * chat event checks both lists through Main's static accessor.
 */
package me.hmmm.hmmm;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {

	
	private Main plugin;
	
	public ChatListener(Main plugin) {
		this.plugin = plugin;
		// Registering in the constructor means that creating the listener is enough to start
		// receiving chat events.
		Bukkit.getPluginManager().registerEvents( this, this.plugin);
	}
	
	
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent event) {
		String message = event.getMessage();
		Player player = event.getPlayer();
		boolean isVillager = false;
		
		for( Player p : Main.getCFGM().getPlayers() ) {
			if( player.equals( p ) ) {
				isVillager = true;
			}
		}
		
		if(isVillager) {
			String hmmmMessage = "H";
			// Each word becomes a run of m letters as long as the word, so "hi there" becomes "Hmm
			// hmmmmm".
			String[] words = message.split(" ");
			for( String word : words ) {
				// identity check: only the first word itself continues the leading "H"
				if(words[0] == word) {
					for( int c = 0; c < word.length(); c++ ) {
						hmmmMessage += "m";
					}
				}else {
					hmmmMessage += " h";
					for( int c = 0; c < word.length(); c++ ) {
						hmmmMessage += "m";
					}
				}
			}
			event.setMessage(hmmmMessage);
		}
		
		boolean talks = false;
		for( Player p : Main.getCFGM().getSPlayers() ) {
			if( player.equals(p) ) {
				talks = true;
			}
		}
		if( talks ) {
			// AsyncPlayerChatEvent can fire off the main server thread, so the sound is scheduled
			// as a synchronous task instead of being played directly.
			Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, () -> player.getWorld().playSound(player.getLocation(), Sound.ENTITY_VILLAGER_AMBIENT, 1, 1));
		}
	}
}
