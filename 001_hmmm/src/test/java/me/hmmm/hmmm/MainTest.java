/*
 * Drives the plugin through standin.Server with scripted "<player> <text>" lines and compares all
 * of the printed output, using a fresh temporary folder for each test. The tests cover file
 * creation on enable, the separate chat and sound lists toggled for oneself or for another player,
 * argument checks, and lists kept across a second run.
 */
package me.hmmm.hmmm;

import static org.bukkit.ChatColor.*;
import static org.junit.Assert.*;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Server;

public class MainTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Each call starts a new server over the same folder, so a second call within one test acts as
	 * a restart.
	 */
	String run(String... lines) throws Exception {
		return Server.run(dir.getRoot(), getClass().getClassLoader(), lines);
	}

	@Test
	public void enableWritesBothLists() throws Exception {
		run();
		assertTrue(new File(dir.getRoot(), "hmmm/players.yml").isFile());
		assertTrue(new File(dir.getRoot(), "hmmm/splayers.yml").isFile());
	}

	@Test
	public void vtalkTogglesVillagerChat() throws Exception {
		// A word of n letters becomes h plus n m's, capitalised at the start of the message: "hi"
		// gives "Hmm" and "there" gives "hmmmmm". The empty word between two spaces becomes a lone
		// "h".
		assertEquals("[to Steve] " + GREEN + "You now chat like a villager!\n<Steve> Hmm hmmmmm\n<Steve> Hmm h hmmmmm\n"
				+ "<Alex> hi there\n[to Steve] " + RED + "You no longer chat like a villager!\n<Steve> hi\n",
				run("Steve /vtalk", "Steve hi there", "Steve hi  there", "Alex hi there", "Steve /vtalk", "Steve hi"));
	}

	@Test
	public void setvtalkTogglesAnotherPlayer() throws Exception {
		assertEquals("<Alex> hi\n[to Steve] " + GREEN + "Alex now chats like a villager!\n<Alex> Hmm\n"
				+ "[to Steve] " + RED + "Alex no longer chats like a villager!\n",
				run("Alex hi", "Steve /setvtalk Alex", "Alex hi", "Steve /setvtalk Alex"));
	}

	@Test
	public void vsoundListIsApartFromChat() throws Exception {
		// x is 1.0 because Alex, seen first, stands at 0 and Steve, seen second, stands at 1.
		String sound = "[sound] ENTITY_VILLAGER_AMBIENT at world 1.0,64.0,0.0 volume 1.0 pitch 1.0\n";
		assertEquals("<Alex> hi\n[to Steve] " + GREEN + "You now make villager sounds!\n" + sound + "<Steve> hi\n"
				+ "[to Alex] " + RED + "Steve no longer makes villager sounds!\n<Steve> hi\n"
				+ "[to Alex] " + GREEN + "Steve now makes villager sounds!\n"
				+ "[to Steve] " + RED + "You no longer make villager sounds!\n",
				run("Alex hi", "Steve /vsound", "Steve hi", "Alex /setvsound Steve", "Steve hi", "Alex /setvsound Steve",
						"Steve /vsound"));
	}

	@Test
	public void setCommandsNeedAnOnlinePlayer() throws Exception {
		assertEquals("[to Steve] /setvtalk <player>\n[to Steve] " + RED + "Player not found\n"
				+ "[to Steve] /setvsound <player>\n[to Steve] " + RED + "Player not found\n",
				run("Steve /setvtalk", "Steve /setvtalk Alex", "Steve /setvsound", "Steve /setvsound Alex"));
	}

	@Test
	public void listsOutlastARestart() throws Exception {
		run("Steve /vtalk", "Steve /vsound");
		// Steve is the only player in this run, hence x 0.0.
		assertEquals("[sound] ENTITY_VILLAGER_AMBIENT at world 0.0,64.0,0.0 volume 1.0 pitch 1.0\n<Steve> Hmm hmmmmm\n",
				run("Steve hi there"));
	}
}
