/*
 * Starts a two-player round and lets Bob quit. The test checks that his quit is logged with his
 * team's remaining count, his team is wiped out, Blau wins, and a death is added to his stats.
 */
package net.eldalix.bedwars;

import static org.junit.Assert.assertEquals;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.BeforeClass;
import org.junit.Test;

/** Quitting in game counts as a death and can empty a team. */
public class QuitTest extends ServerTest {

	@BeforeClass
	public static void start() throws Exception {
		// itemspawner.yml is copied as well because startGame plays a real round.
		prepare("  playersToStart: 2\n", "spawns.yml", "itemspawner.yml");
		enable();
	}

	@Test
	public void quitInGameCountsADeathAndEndsAnEmptyTeam() throws Exception {
		CraftPlayer[] p = startGame("Alex", "Bob");
		server.quit(p[1]);
		assertLogged("[quit] " + P + "§cBob §7hat das Spiel verlassen. Team §cRot§7 hat noch §c0 §7Spieler");
		assertLogged("[broadcast] " + P + "§4Team §cRot §4wurde vernichtet");
		assertLogged("[broadcast] " + P + "§6Team §cBlau §6hat gewonnen");
		// No one died, so the single death comes from the quit alone.
		assertEquals(1, stat("Bob", "DEATHS"));
	}
}
