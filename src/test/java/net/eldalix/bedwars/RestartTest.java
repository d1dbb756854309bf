/*
 * Plays a round to its end, then ticks the server through the phases after the win. In order:
 * logins and /forcemap are refused, players are reset into the lobby state, a restart countdown
 * runs, players are sent to the lobby server, and the server shuts down.
 */
package net.eldalix.bedwars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.eldalix.bedwars.playermanager.Playermanager;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.BeforeClass;
import org.junit.Test;

/** After the win: reset into the lobby, the countdown, the lobby server, the shutdown. */
public class RestartTest extends ServerTest {

	@BeforeClass
	public static void start() throws Exception {
		prepare("  playersToStart: 2\n", "spawns.yml", "itemspawner.yml");
		enable();
	}

	@Test
	public void restartResetsPlayersSendsThemOffAndStops() {
		server.setOp("Bob");
		CraftPlayer[] p = startGame("Alex", "Bob");
		CraftPlayer bob = p[1];
		map().setBlock(-10, 63, 0, Material.BED_BLOCK, (byte) 0);
		// The bed is broken before Bob dies, so his death ends the round.
		p[0].breakBlock(map().getBlockAt(-10, 63, 0));
		bob.die(p[0]);
		server.tick(21);
		assertNull(server.join("Late"));
		assertLogged("[login] Late refused: §cDas Spiel ist bereits zuende!");
		bob.chat("/forcemap");
		assertReceived(bob, P + "§cDas Spiel ist bereits beendet");
		// Sixty more ticks, three seconds, reach the reset: no spectator, the lobby spot, no
		// flight, an empty inventory and no effects.
		server.tick(60);
		assertFalse(Playermanager.getSpec().contains(bob));
		assertEquals(3.0, bob.getLocation().getX(), 0);
		assertFalse(bob.getAllowFlight());
		assertNull(bob.getInventory().getItem(0));
		assertTrue(bob.getActivePotionEffects().isEmpty());
		assertEquals("§4Bob", bob.getDisplayName());
		server.tick(20);
		assertLogged("[broadcast] " + P + "§cDer Server startet in §e10 §cSekunden neu");
		// Two hundred ticks are the ten seconds counted down. The server still runs after sending
		// the players off, and stops forty ticks later.
		server.tick(200);
		assertReceived(p[0], "BungeeCord: Connect LOBBY-1");
		assertTrue(server.isRunning());
		server.tick(40);
		assertFalse(server.isRunning());
	}
}
