/*
 * Rewrites chat from players on the villager list into villager-like hums and plays the villager
 * ambient sound at the speaker. Membership is read from Main's Villagers on every message, so a
 * toggle applies to the next chat line.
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
    // Because the listener registers itself here, constructing it is all that onEnable needs to
    // do.
    Bukkit.getPluginManager().registerEvents(this, this.plugin);
  }
  
  @EventHandler
  public void onPlayerChat(AsyncPlayerChatEvent e) {
    String message = e.getMessage();
    Player player = e.getPlayer();
    boolean isVillager = false;
    // Entries for offline players come back as null and never equal the sender, so only listed
    // players who are online match.
    for (Player villager : Main.getVillagers().getVillagers()) {
      if (player.equals(villager))
        isVillager = true; 
    } 
    if (isVillager) {
      // Each word becomes "h" followed by one "m" per letter; the first word starts with "H"
      String hmmmMessage = "H";
      String[] words = message.split(" ");
      for (String word : words) {
        // Example: "hi there" gives "Hmm" for the first word and " hmmmmm" for the five-letter
        // second word, so the result is "Hmm hmmmmm".
        if (words[0] == word) {
          for (int i = 0; i < word.length(); i++)
            hmmmMessage = hmmmMessage + "m"; 
        } else {
          hmmmMessage = hmmmMessage + " h";
          for (int i = 0; i < word.length(); i++)
            hmmmMessage = hmmmMessage + "m"; 
        } 
      } 
      e.setMessage(hmmmMessage);
      // The chat event can fire off the main thread, so playing the sound is handed to a sync task
      // on the server thread.
      Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, () -> player.getWorld().playSound(player.getLocation(), Sound.ENTITY_VILLAGER_AMBIENT, 1.0F, 1.0F));
    } 
  }
}
