/*
 * Breaks Rot's bed and then kills Bob, which leaves Blau as the last team. The win is broadcast
 * and the title sent at once, but the state only becomes RESTARTING 20 ticks later. Alex then has
 * one win and 170 points, including the 50 a bed gives.
 */
package net.eldalix.bedwars;

import static org.junit.Assert.assertEquals;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.BeforeClass;
import org.junit.Test;

/** The last team standing wins. */
public class EndTest extends ServerTest {

	@BeforeClass
	public static void start() throws Exception {
		prepare("  playersToStart: 2\n", "spawns.yml", "itemspawner.yml");
		enable();
	}

	@Test
	public void lastTeamStandingWinsAndScores() throws Exception {
		CraftPlayer[] p = startGame("Alex", "Bob");
		map().setBlock(-10, 63, 0, Material.BED_BLOCK, (byte) 0);
		p[0].breakBlock(map().getBlockAt(-10, 63, 0));
		p[1].die(p[0]);
		assertLogged("[broadcast] " + P + "§6Team §cBlau §6hat gewonnen");
		assertReceived(p[0], "title: §6Dein Team | §ehat gewonnen");
		// Right after the win the state is still INGAME.
		assertEquals(GameState.INGAME, Main.state);
		server.tick(20);
		assertEquals(GameState.RESTARTING, Main.state);
		assertEquals(1, stat("Alex", "WINS"));
		assertEquals(170, stat("Alex", "POINTS"));
		assertEquals(0, stat("Bob", "WINS"));
	}
}
