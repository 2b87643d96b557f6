/*
 * Tests the single-list variant, where /villager <player> toggles both villager chat and sound for
 * the named online player, and the list is kept in players.yml across runs.
 */
package me.hmmm.hmmm;

import static org.bukkit.ChatColor.RED;
import static org.junit.Assert.*;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Server;

public class MainTest {
  @Rule
  public TemporaryFolder dir = new TemporaryFolder();

  String run(String... lines) throws Exception {
    return Server.run(dir.getRoot(), getClass().getClassLoader(), lines);
  }

  @Test
  public void enableWritesTheList() throws Exception {
    run();
    assertTrue(new File(dir.getRoot(), "hmmm/players.yml").isFile());
  }

  @Test
  public void villagerTogglesChatAndSound() throws Exception {
    // The sound line comes before Alex's transformed chat, while Steve, who is not listed, chats
    // unchanged.
    assertEquals("<Alex> hi there\n[to Steve] " + RED + "Alex is now a villager!\n"
        + "[sound] ENTITY_VILLAGER_AMBIENT at world 0.0,64.0,0.0 volume 1.0 pitch 1.0\n<Alex> Hmm hmmmmm\n<Steve> hi\n"
        + "[to Steve] " + RED + "Alex is no longer a villager!\n<Alex> hi\n",
        run("Alex hi there", "Steve /villager Alex", "Alex hi there", "Steve hi", "Steve /villager Alex", "Alex hi"));
  }

  @Test
  public void villagerNeedsAnOnlinePlayer() throws Exception {
    // With no argument the plugin.yml usage is shown; an unknown name gives the not-found reply.
    assertEquals("[to Steve] /villager <player>\n[to Steve] " + RED + "Player not found\n",
        run("Steve /villager", "Steve /villager Alex"));
  }

  @Test
  public void listOutlastsARestart() throws Exception {
    run("Steve /villager Steve");
    // Only the ending is checked, since the sound line is printed first.
    assertTrue(run("Steve hi there").endsWith("<Steve> Hmm hmmmmm\n"));
  }
}
