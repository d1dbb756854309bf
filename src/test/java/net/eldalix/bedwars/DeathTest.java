/*
 * Kills Bob twice in a two-player game, once while Rot's bed stands and once after Alex has broken
 * it. The first death respawns Bob at his team spawn a tick later. The second makes him a
 * spectator: flying, invisible, hidden from Alex, in the SPEC team and holding the spectator
 * items. It also broadcasts the end of Rot and records the kill and the death.
 */
package net.eldalix.bedwars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.eldalix.bedwars.playermanager.Playermanager;
import net.eldalix.bedwars.utils.ScoreBoardManager;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.potion.PotionEffectType;
import org.junit.BeforeClass;
import org.junit.Test;

/** Dying with a bed respawns; dying without one makes a spectator and scores the kill. */
public class DeathTest extends ServerTest {

	@BeforeClass
	public static void start() throws Exception {
		prepare("  playersToStart: 2\n", "spawns.yml", "itemspawner.yml");
		enable();
	}

	@Test
	public void deathRespawnsWhileTheBedStandsElseSpectates() throws Exception {
		CraftPlayer[] p = startGame("Alex", "Bob");
		CraftPlayer alex = p[0], bob = p[1];
		// Moved away first, so being back at -10, 64, 2 shows a respawn and not a Bob who stayed
		// put.
		bob.move(at(0, 64, 0));
		bob.die(alex);
		assertLogged("[broadcast] " + P + "§cBob was killed by §cAlex");
		// The respawn runs one tick after the death.
		server.tick();
		assertEquals(at(-10, 64, 2), bob.getLocation());
		assertFalse(Playermanager.getSpec().contains(bob));
		// Rot's bed is placed and broken here so that the next death is final.
		map().setBlock(-10, 63, 0, Material.BED_BLOCK, (byte) 0);
		alex.breakBlock(map().getBlockAt(-10, 63, 0));
		bob.die(alex);
		server.tick(11);
		assertTrue(Playermanager.getSpec().contains(bob));
		// Spectators are sent to 0, 64, 5.
		assertEquals(at(0, 64, 5), bob.getLocation());
		assertTrue(bob.isFlying());
		assertTrue(bob.hasPotionEffect(PotionEffectType.INVISIBILITY));
		assertFalse(alex.canSee(bob));
		assertTrue(ScoreBoardManager.sc.getTeam("SPEC").hasPlayer(bob));
		assertEquals("§bTeleporter", bob.getInventory().getItem(0).getItemMeta().getDisplayName());
		assertEquals(Material.SLIME_BALL, bob.getInventory().getItem(8).getType());
		assertReceived(bob, "title: §cDu wurdest vernichtet | ");
		assertLogged("[broadcast] " + P + "§4Team §cRot §4wurde vernichtet");
		assertEquals(1, stat("Alex", "KILLS"));
		assertEquals(1, stat("Bob", "DEATHS"));
	}
}
