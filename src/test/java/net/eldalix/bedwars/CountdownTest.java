/*
 * Does all its work once in setup, before any test runs, and keeps snapshots in static fields for
 * the two tests to read. Three teams are configured for two players, Alex joins alone and uses two
 * lobby items, then Bob joins, and the countdown runs out. Both tests only compare the recorded
 * snapshots and the final state.
 */
package net.eldalix.bedwars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import net.eldalix.bedwars.teammanager.TeamManager;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.BeforeClass;
import org.junit.Test;

/** The lobby countdown run to its end with three teams, two players and a vote. */
public class CountdownTest extends ServerTest {

	static CraftPlayer alex, bob;
	static List<String> lobbySidebar;
	static int levelAtStart;

	@BeforeClass
	public static void start() throws Exception {
		prepare("  playersToStart: 2\n", "spawns.yml", "itemspawner.yml");
		write("Maps.yml", "Maps: [Mirage, Nordsee]\n");
		// Three teams but only two players, so Gelb stays empty and already counts as destroyed
		// when the game starts.
		write("teams.yml", "Teams: [Blau, Rot, Gelb]\n"
				+ "Blau: {TeamPrefix: '&9', SubIDForItem: 11, LeatherColorRot: 0, LeatherColorGrün: 0, LeatherColorBlau: 255}\n"
				+ "Rot: {TeamPrefix: '&c', SubIDForItem: 14, LeatherColorRot: 255, LeatherColorGrün: 0, LeatherColorBlau: 0}\n"
				+ "Gelb: {TeamPrefix: '&e', SubIDForItem: 4, LeatherColorRot: 255, LeatherColorGrün: 255, LeatherColorBlau: 0}\n");
		enable();
		server.tick(40);
		server.setOp("Alex");
		alex = join("Alex");
		alex.chat("/forcemap Nordsee");
		// Each item use opens a menu, and click(0) picks its first slot; the first use is from
		// held slot 0 and the second from slot 4.
		alex.use(null);
		alex.click(0, false);
		alex.getInventory().setHeldItemSlot(4);
		alex.use(null);
		alex.click(0, false);
		// 920 ticks alone is long enough for the broadcast that one more player is needed.
		server.tick(920);
		bob = join("Bob");
		lobbySidebar = bob.getSidebar();
		server.tick(20);
		// One second after Bob's join the level reads 120, the countdown in seconds; 2400 ticks at
		// 20 per second run out all 120 of them.
		levelAtStart = alex.getLevel();
		server.tick(2400);
	}

	@Test
	public void countdownWaitsThenStartsTheVotedMap() throws Exception {
		assertLogged("[broadcast] " + P + "§7Warten auf §e1 §7weitere Spieler...");
		assertEquals(120, levelAtStart);
		assertReceived(alex, "title: §e120 | ");
		assertLogged("[broadcast] " + P + "§7Das Spiel startet in §e1 §7Sekunde");
		assertReceived(bob, "title: §eMirage | ");
		assertEquals(GameState.INGAME, Main.state);
		assertEquals("§cIngame", server.getMotd());
		assertEquals("Rot", TeamManager.getPlayerTeamByPlayer(bob).getTeamName());
		// Blau's spawn is at 10, 64, 2 and Rot's at -10, 64, 2.
		assertEquals(at(10, 64, 2), alex.getLocation());
		assertEquals(at(-10, 64, 2), bob.getLocation());
		assertEquals(1, stat("Bob", "GAMES"));
		assertTrue(TeamManager.getPlayerTeamByName("Gelb").isDestroyed());
		assertFalse(TeamManager.getPlayerTeamByName("Rot").isDestroyed());
	}

	@Test
	public void sidebarShowsTheLobbyThenTheTeamsInGame() {
		assertEquals(Arrays.asList("4: §7Spieler: §e3§7x§e4", "3: §5", "2: §7Map:", "1: §eMirage"), lobbySidebar);
		// Gelb is missing from the game sidebar, since it is destroyed from the start.
		assertEquals(Arrays.asList("1: §a§l✔ §9Blau", "1: §a§l✔ §cRot"), alex.getSidebar());
	}
}
