/*
 * Keeps two separate sets of player UUIDs, each saved as the string list Players in players.yml or
 * splayers.yml under the plugin's data folder. setup must run first, because it creates the folder
 * and loads both configs, which stay null until then. Each add or remove edits its list and saves
 * the file at once. The getters map the stored UUIDs back to Player objects.
 */
package me.hmmm.hmmm;

import java.io.*;
import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ConfigManager {

	/**
	 * Looked up at construction, so Main must already be registered as a plugin.
	 */
	private final File folder = JavaPlugin.getPlugin(Main.class).getDataFolder();
	private final File playersFile = new File(folder, "players.yml");
	private final File sPlayersFile = new File(folder, "splayers.yml");
	private FileConfiguration players;
	private FileConfiguration sPlayers;

	public void setup() {
		folder.mkdirs();
		reloadPlayers();
		reloadSPlayers();
	}

	public FileConfiguration getPlayerConfig() { return players; }
	public void reloadPlayers() { players = YamlConfiguration.loadConfiguration(playersFile); }
	public void reloadSPlayers() { sPlayers = YamlConfiguration.loadConfiguration(sPlayersFile); }
	public void savePlayers() { save(players, playersFile); }
	public void saveSPlayers() { save(sPlayers, sPlayersFile); }
	public ArrayList<Player> getPlayers() { return online(players); }
	public ArrayList<Player> getSPlayers() { return online(sPlayers); }
	public void addPlayer(Player player) { save(change(players, player, true), playersFile); }
	public void removePlayer(Player player) { save(change(players, player, false), playersFile); }
	public void addSPlayer(Player player) { save(change(sPlayers, player, true), sPlayersFile); }
	public void removeSPlayer(Player player) { save(change(sPlayers, player, false), sPlayersFile); }

	private static ArrayList<Player> online(FileConfiguration config) {
		ArrayList<Player> list = new ArrayList<>();
		for( String uuid : config.getStringList("Players") ) {
			// Bukkit.getPlayer gives null for the UUID of a player who is not online.
			list.add(Bukkit.getPlayer(UUID.fromString(uuid)));
		}
		return list;
	}

	private static FileConfiguration change(FileConfiguration config, Player player, boolean add) {
		List<String> uuids = config.getStringList("Players");
		// Removing before adding means a repeated add never duplicates a listed UUID, so [A, B]
		// plus A gives [B, A]. Removing a UUID that is not listed changes nothing.
		uuids.remove(player.getUniqueId().toString());
		if(add) {
			uuids.add(player.getUniqueId().toString());
		}
		config.set("Players", uuids);
		return config;
	}

	private static void save(FileConfiguration config, File file) {
		try {
			config.save(file);
		} catch (IOException e) {
			// Unchecked, so callers need no throws clause, and a failed write still reaches them.
			throw new UncheckedIOException(e);
		}
	}
}
