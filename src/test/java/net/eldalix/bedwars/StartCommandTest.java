package net.eldalix.bedwars;

import static org.junit.Assert.assertEquals;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.BeforeClass;
import org.junit.Test;

/** /start cuts the countdown once; without votes the forced map is played; /forcemap is then refused. */
public class StartCommandTest extends ServerTest {

	@BeforeClass
	public static void start() throws Exception {
		prepare("  playersToStart: 2\n", "spawns.yml", "itemspawner.yml");
		// Insel comes after Mirage in the vote table, so a count that let both tie at 0 would pick it.
		write("Maps.yml", "Maps: [Mirage, Insel]\n");
		enable();
	}

	@Test
	public void startCutsTheCountdownOncePerRun() {
		server.tick(40);
		server.setOp("Alex");
		CraftPlayer alex = join("Alex");
		// One player is below playersToStart of 2, so /start is refused.
		alex.chat("/start");
		assertReceived(alex, P + "§cEs sind nicht genügend Spieler online");
		alex.chat("/forcemap Mirage");
		assertEquals("1: §eMirage", alex.getSidebar().get(3));
		join("Bob");
		server.tick(20);
		alex.chat("/start");
		assertReceived(alex, P + "§aDu hast das Spiel gestartet");
		alex.chat("/start");
		assertReceived(alex, P + "§cDas Spiel wurde bereits gestartet");
		alex.chat("/forcemap Mirage");
		assertReceived(alex, P + "§cDie Map wurde bereits festgelegt");
		// 240 ticks let the shortened countdown end and the game begin.
		server.tick(240);
		assertReceived(alex, "title: §eMirage | ");
		assertEquals(GameState.INGAME, Main.state);
		alex.chat("/start");
		assertReceived(alex, P + "§cDas Spiel hat bereits begonnen");
	}
}
