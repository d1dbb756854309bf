/*
 * Checks what enabling does, both right after enable and two seconds later. Right after enable it
 * checks the files and the stats table the plugin makes, the STARTING state and the refused login.
 * After the forty ticks it checks the lobby state, the world settings and spots, and the ranking
 * wall of signs and skulls filled from the stats table. The setup prepares the world and the
 * database between enable and the ticks. It keeps the early results in static fields because the
 * tests only run once the lobby is reached.
 */
package net.eldalix.bedwars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;

import net.eldalix.bedwars.mapmanager.MapManager;

import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.block.Skull;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.junit.BeforeClass;
import org.junit.Test;

/** Enabling the plugin, the lobby two seconds later, and the ranking wall it fills then. */
public class StartTest extends ServerTest {

	/**
	 * Both fields are set in start before the ticks, because by the time a test runs, the state
	 * has moved on.
	 */
	static GameState before;
	static boolean refusedWhileStarting;

	@BeforeClass
	public static void start() throws Exception {
		prepare("  playersToStart: 4\n", "spawns.yml");
		// Appended to the copied spawns.yml: two wall-sign spots, 1 and 2, in the lobby world.
		write("spawns.yml", "STATSSIGN: {amount: 2, '1': {w: world, x: 0, y: 70, z: 0}, '2': {w: world, x: 1, y: 70, z: 0}}\n");
		enable();
		CraftWorld w = server.getWorld("world");
		// The second sign has no skull above it yet.
		for (int x = 0; x < 2; x++) {
			w.setBlock(x, 70, 0, Material.WALL_SIGN, (byte) 0);
		}
		w.setBlock(0, 71, 0, Material.SKULL, (byte) 1);
		// Zoe has 300 points and Max 100, so when ranked by points Zoe takes place 1 and Max place
		// 2.
		sql("INSERT INTO BedWars_Stats VALUES(?, ?, 2, 3, 4, 1, 5, 300)", "u1", "Zoe");
		sql("INSERT INTO BedWars_Stats VALUES(?, ?, 0, 1, 2, 0, 1, 100)", "u2", "Max");
		before = Main.state;
		refusedWhileStarting = server.join("Early") == null;
		// The wall is filled during these ticks, so the signs, the skull and the rows must be in
		// place before them.
		server.tick(40);
	}

	@Test
	public void enableWritesFilesAndReachesTheLobby() throws Exception {
		for (String f : new String[] { "config.yml", "Messages.yml", "LobbyItems.yml", "Maps.yml", "teams.yml", "TeamManager.yml" }) {
			assertTrue(f, new File(DATA, f).isFile());
		}
		try (Connection c = db(); ResultSet rs = c.getMetaData().getTables(null, null, "BedWars_Stats", null)) {
			assertTrue(rs.next());
		}
		assertEquals(GameState.STARTING, before);
		assertEquals(GameState.LOBBY, Main.state);
		assertEquals("Mirage", MapManager.currentMap.getName());
		assertEquals("§aLobby", server.getMotd());
		assertEquals(6000, server.getWorld("world").getTime());
		assertEquals("false", server.getWorld("world").getGameRuleValue("doDaylightCycle"));
		assertEquals(3.0, Main.lobbyLoc.getX(), 0);
		assertEquals(66.0, Main.holoLoc.getY(), 0);
	}

	@Test
	public void loginIsRefusedWhileStarting() {
		assertTrue(refusedWhileStarting);
		assertTrue(server.getLog().contains("[login] Early refused: §cDer Server startet gerade!"));
		assertNull(server.getPlayer("Early"));
	}

	@Test
	public void rankingWallShowsTheTopPlayersByPoints() {
		CraftWorld w = server.getWorld("world");
		Sign first = (Sign) w.getBlockAt(0, 70, 0).getState();
		assertEquals("§l- Platz #1 -", first.getLine(0));
		assertEquals("§6Zoe", first.getLine(1));
		assertEquals("§e3 Wins", first.getLine(2));
		assertEquals("§e300 Points", first.getLine(3));
		assertEquals("Zoe", ((Skull) w.getBlockAt(0, 71, 0).getState()).getOwner());
		assertEquals("§6Max", ((Sign) w.getBlockAt(1, 70, 0).getState()).getLine(1));
		// The second spot had no skull at first, yet ends up with one owned by Max.
		assertEquals("Max", ((Skull) w.getBlockAt(1, 71, 0).getState()).getOwner());
	}
}
