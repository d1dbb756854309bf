/*
 * Starts a two-player game with Alex in Blau, bed at x 10, and Bob in Rot, bed at x -10, then
 * breaks beds by hand. Alex breaking his own bed is refused and the block stays, while breaking
 * Rot's bed removes it, clears Rot's bed flag, broadcasts the deed, sends Bob a title and marks
 * Rot with a cross on the sidebar.
 */
package net.eldalix.bedwars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.eldalix.bedwars.teammanager.TeamManager;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.BeforeClass;
import org.junit.Test;

/** Breaking beds: the enemy's goes, one's own stays. */
public class BedTest extends ServerTest {

	@BeforeClass
	public static void start() throws Exception {
		prepare("  playersToStart: 2\n", "spawns.yml", "itemspawner.yml");
		enable();
	}

	@Test
	public void breakingTheEnemyBedCostsThatTeamItsBed() throws Exception {
		CraftPlayer[] p = startGame("Alex", "Bob");
		// The beds are set directly, because the map has none of its own.
		map().setBlock(10, 63, 0, Material.BED_BLOCK, (byte) 0);
		map().setBlock(-10, 63, 0, Material.BED_BLOCK, (byte) 0);
		p[0].breakBlock(map().getBlockAt(10, 63, 0));
		assertReceived(p[0], P + "§cNEIN! Warum willst du dein eigenes Bett abbauen? :(");
		assertEquals(Material.BED_BLOCK, map().getBlockAt(10, 63, 0).getType());
		p[0].breakBlock(map().getBlockAt(-10, 63, 0));
		assertEquals(Material.AIR, map().getBlockAt(-10, 63, 0).getType());
		assertFalse(TeamManager.getPlayerTeamByName("Rot").hasBed());
		assertTrue(TeamManager.getPlayerTeamByName("Blau").hasBed());
		assertLogged("[broadcast] " + P + "§7Das Bett von Team §cRot §7wurde von §cAlex §7zerstört");
		assertReceived(p[1], "title: §cDein Bett | §cwurde zertsört");
		assertTrue(p[1].getSidebar().contains("1: §4§l✘ §cRot"));
		// Stats are read only after a tick, and one bed here is worth 1 bed and 50 points.
		server.tick();
		assertEquals(1, stat("Alex", "BEDS"));
		assertEquals(50, stat("Alex", "POINTS"));
	}
}
