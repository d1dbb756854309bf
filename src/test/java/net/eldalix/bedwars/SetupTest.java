/*
 * Starts with no map files and walks an op through the /bw setup commands. It checks the lobby,
 * team spawn, bed and item-spawner spots, both in memory and as saved to itemspawner.yml. It also
 * checks that setup mode lets an op place blocks in the map.
 */
package net.eldalix.bedwars;

import static org.junit.Assert.assertEquals;

import java.io.File;

import net.eldalix.bedwars.utils.Spawnloc;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.junit.BeforeClass;
import org.junit.Test;

/** /bw sets a map up from nothing. */
public class SetupTest extends ServerTest {

	@BeforeClass
	public static void start() throws Exception {
		prepare("  playersToStart: 2\n");
		enable();
		server.tick(40);
	}

	@Test
	public void setupWritesTheSpotsOfTheMap() {
		CraftPlayer nina = join("Nina");
		int before = nina.getReceived().size();
		nina.chat("/bw");
		// A player without op gets no reply at all to /bw, so the count of received lines stays
		// the same.
		assertEquals(before, nina.getReceived().size());
		server.setOp("Admin");
		CraftPlayer admin = join("Admin");
		admin.chat("/bw set spec");
		assertReceived(admin, P + "§cAktiviere zuerst den Setup Modus und umportiere die Map!");
		// set only works once setup mode is on, and set lobby is then expected to store the world
		// spawn.
		admin.chat("/bw setup on");
		admin.chat("/bw set lobby");
		assertEquals(server.getWorld("world").getSpawnLocation(), Main.lobbyLoc);
		admin.chat("/bw tpto map");
		assertEquals(map(), admin.getWorld());
		admin.move(at(10, 64, 2));
		admin.chat("/bw set Blau");
		// setbed takes the block being looked at, not the admin's place, and set bronze below
		// takes its spot the same way.
		admin.look(map().getBlockAt(10, 63, 0));
		admin.chat("/bw setbed Blau");
		admin.look(map().getBlockAt(0, 63, -10));
		admin.chat("/bw set bronze");
		admin.chat("/bw set bronze");
		// Each set bronze adds and counts a spot, so the second call reports the 2. spawn and the
		// file holds amount 2 with z -10.
		assertReceived(admin, P + "§aDu hast den §e2. §aSpawn gesetzt");
		admin.chat("/bw set Gelb");
		assertReceived(admin, P + "§cDas Team §eGelb §cexestiert nicht");
		assertEquals(at(10, 64, 2), Spawnloc.getLoc("loc.BLAUMIRAGE"));
		assertEquals(at(10, 63, 0), Spawnloc.getLoc("loc.BEDBLAUMIRAGE"));
		// The file is read back from disk, so the spawners must have been saved, not only kept in
		// memory.
		FileConfiguration spawners = YamlConfiguration.loadConfiguration(new File(DATA, "itemspawner.yml"));
		assertEquals(2, spawners.getInt("BRONZEMIRAGE.amount"));
		assertEquals(-10.0, spawners.getDouble("BRONZEMIRAGE.2.z"), 0);
		// In setup mode an op may place blocks in the map, unlike the lobby, which refuses
		// placing.
		admin.getInventory().setItemInHand(new ItemStack(Material.STAINED_CLAY));
		admin.placeBlock(map().getBlockAt(1, 64, 1));
		assertEquals(Material.STAINED_CLAY, map().getBlockAt(1, 64, 1).getType());
	}
}
