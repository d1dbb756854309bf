/*
 * Shares one round, started once in setup, across all tests, and JUnit 4 fixes no order for test
 * methods. Each test therefore sets up what it needs, by clearing an inventory, moving a player or
 * placing blocks. Blocks, beds and team states changed by one test stay for those that run after
 * it.
 */
package net.eldalix.bedwars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.eldalix.bedwars.playermanager.Playermanager;
import net.eldalix.bedwars.teammanager.TeamManager;
import net.eldalix.bedwars.utils.ScoreBoardManager;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.potion.PotionEffectType;
import org.junit.BeforeClass;
import org.junit.Test;

/** A round under way: Alex, Carl and Finn in Blau, Bob and Dave in Rot, Eve joined late. */
public class IngameTest extends ServerTest {

	static CraftPlayer alex, bob, carl, dave, finn, eve;

	@BeforeClass
	public static void start() throws Exception {
		prepare("  playersToStart: 2\n", "spawns.yml", "itemspawner.yml");
		enable();
		CraftPlayer[] p = startGame("Alex", "Bob", "Carl", "Dave", "Finn");
		alex = p[0];
		bob = p[1];
		carl = p[2];
		dave = p[3];
		finn = p[4];
		eve = join("Eve");
	}

	/**
	 * Holding the slot matters, because use and placeBlock act on the item in hand.
	 */
	static void give(CraftPlayer p, ItemStack item, int slot) {
		p.getInventory().setItem(slot, item);
		p.getInventory().setHeldItemSlot(slot);
	}

	/**
	 * Throws if the slot is empty, so a missing ware fails the test there.
	 */
	static String ware(CraftPlayer p, int slot) {
		return p.getOpenInventory().getTopInventory().getItem(slot).getItemMeta().getDisplayName();
	}

	@Test
	public void shopSellsForNamedResourcesOnEveryPage() {
		alex.getInventory().clear();
		// Alex starts with 10 bronze and 3 gold.
		alex.getInventory().addItem(item(Material.CLAY_BRICK, 10, "§cBronze"), item(Material.GOLD_INGOT, 3, "§6Gold"));
		alex.interactVillager();
		assertEquals("§bShop", alex.getOpenInventory().getTitle());
		// Slot 9 opens the block page; slot 36 gives 2 clay in team colour 14, and slot 38 an end
		// stone.
		alex.click(9, false);
		alex.click(36, false);
		alex.click(38, false);
		assertTrue(alex.getInventory().contains(new ItemStack(Material.STAINED_CLAY, 2, (short) 14)));
		assertTrue(alex.getInventory().contains(new ItemStack(Material.ENDER_STONE)));
		// A shift-click keeps buying until the bronze is gone, which here ends at 10 clay and no
		// bronze left.
		alex.click(36, true);
		assertTrue(alex.getInventory().contains(new ItemStack(Material.STAINED_CLAY, 10, (short) 14)));
		assertFalse(alex.getInventory().contains(Material.CLAY_BRICK, 1));
		// Each pair is a page button and a ware slot on that page, checked against the name at the
		// same index in wares.
		int[][] pages = { { 10, 28 }, { 11, 43 }, { 12, 39 }, { 13, 37 }, { 14, 28 }, { 15, 41 }, { 16, 37 }, { 17, 43 } };
		String[] wares = { "§aHelm", "§aSpitzhacke IV", "§aGoldschwert I", "§aBogen I", "§aSchweinefleisch", "§aTeam Kiste",
				"§aTrank der Schnelligkeit I", "§aRettungsplattform" };
		for (int i = 0; i < pages.length; i++) {
			alex.click(pages[i][0], false);
			assertEquals(wares[i], ware(alex, pages[i][1]));
		}
		// The pickaxe on page 11, slot 43, is paid in gold and goes to the first free slot, 0.
		alex.click(11, false);
		alex.click(43, false);
		assertEquals(Material.GOLD_PICKAXE, alex.getInventory().getItem(0).getType());
		// One bronze buys the helmet on page 10, slot 28, which is dyed in Blau's colour.
		alex.getInventory().addItem(item(Material.CLAY_BRICK, 1, "§cBronze"));
		alex.click(10, false);
		alex.click(28, false);
		LeatherArmorMeta helmet = (LeatherArmorMeta) alex.getInventory().getItem(1).getItemMeta();
		assertEquals(TeamManager.getPlayerTeamByName("Blau").getColor(), helmet.getColor());
		// Page 14, slot 49, costs all 3 gold.
		alex.getInventory().addItem(item(Material.GOLD_INGOT, 3, "§6Gold"));
		alex.click(14, false);
		alex.click(49, false);
		assertFalse(alex.getInventory().contains(Material.GOLD_INGOT, 1));
		alex.getInventory().addItem(item(Material.GOLD_INGOT, 1, "§6Gold"));
		// One gold buys the team chest on page 15, slot 41.
		alex.click(15, false);
		alex.click(41, false);
		assertTrue(alex.getInventory().contains(item(Material.ENDER_CHEST, 1, "§2Team Kiste")));
		// Eve is a spectator, so the villager opens no shop and her own crafting view stays.
		eve.closeInventory();
		eve.interactVillager();
		assertEquals("container.crafting", eve.getOpenInventory().getTitle());
	}

	@Test
	public void shopRefusesTooLittleAndAFullInventory() {
		carl.getInventory().clear();
		carl.getInventory().addItem(item(Material.CLAY_BRICK, 4, "§cBronze"));
		carl.interactVillager();
		carl.click(9, false);
		carl.click(38, false);
		assertReceived(carl, P + "§cDu hast nicht genug §eBronze");
		// 35 stacks fill every slot the 4 bronze leave free in the 36-slot inventory.
		carl.getInventory().addItem(new ItemStack(Material.STICK, 35 * 64));
		// The purchase is refused for want of space, and the bronze is kept.
		carl.click(36, false);
		assertReceived(carl, P + "§cDu hast nicht genug §efreie §cInventarplätze!");
		assertTrue(carl.getInventory().contains(Material.CLAY_BRICK, 4));
		// Full, and the payment would leave gold or bronze behind: nothing is taken.
		carl.getInventory().setItem(0, item(Material.GOLD_INGOT, 4, "§6Gold"));
		carl.click(11, false);
		carl.click(41, false);
		carl.click(43, false);
		carl.click(14, false);
		carl.click(49, false);
		assertTrue(carl.getInventory().contains(Material.GOLD_INGOT, 4));
		// With exactly 3 gold the payment frees slot 0, so the apple lands there.
		carl.getInventory().setItem(0, item(Material.GOLD_INGOT, 3, "§6Gold"));
		carl.click(49, false);
		assertEquals(Material.GOLDEN_APPLE, carl.getInventory().getItem(0).getType());
		// 23 bronze in a full inventory: the shift-click buys nothing and takes nothing.
		carl.getInventory().setItem(0, item(Material.CLAY_BRICK, 23, "§cBronze"));
		carl.click(9, false);
		carl.click(38, true);
		assertTrue(carl.getInventory().contains(Material.CLAY_BRICK, 23));
		// Cleared so the sticks do not fill Carl's inventory in later tests.
		carl.getInventory().clear();
	}

	/**
	 * Matches the exact Location, so only items lying at the spawner point at y 63, z -10 count.
	 */
	static int items(double x, Material type) {
		int n = 0;
		for (CraftEntity e : map().getEntities()) {
			if (e.getLocation().equals(at(x, 63, -10)) && ((CraftEntity.CraftItem) e).getItemStack().getType() == type) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void spawnersDropBronzeIronAndGoldInTheirRhythm() {
		int bronze = items(0, Material.CLAY_BRICK), iron = items(5, Material.IRON_INGOT), gold = items(-5, Material.GOLD_INGOT);
		// Within 600 ticks, 30 seconds, the spawners add 30 bronze, 2 iron and 1 gold.
		server.tick(600);
		assertEquals(bronze + 30, items(0, Material.CLAY_BRICK));
		assertEquals(iron + 2, items(5, Material.IRON_INGOT));
		assertEquals(gold + 1, items(-5, Material.GOLD_INGOT));
		// Standing on the bronze spawner picks up every bronze item there.
		dave.move(at(0, 64, -10));
		assertEquals(0, items(0, Material.CLAY_BRICK));
		assertTrue(dave.getInventory().removeItem(item(Material.CLAY_BRICK, 30, "§cBronze")).isEmpty());
	}

	@Test
	public void onlyBlocksPlacedInGameChestsAndPlantsBreak() {
		// Two clay: the first placed block stays, and the second is the one Eve, a spectator,
		// fails to break.
		give(dave, new ItemStack(Material.STAINED_CLAY, 2), 5);
		dave.placeBlock(map().getBlockAt(3, 64, -3));
		assertEquals(Material.STAINED_CLAY, map().getBlockAt(3, 64, -3).getType());
		dave.placeBlock(map().getBlockAt(3, 65, -3));
		eve.breakBlock(map().getBlockAt(3, 65, -3));
		assertEquals(Material.STAINED_CLAY, map().getBlockAt(3, 65, -3).getType());
		// These blocks are set directly and not placed by a player, so wool stays while chest and
		// grass still break.
		map().setBlock(4, 63, 4, Material.WOOL, (byte) 0);
		map().setBlock(5, 63, 4, Material.CHEST, (byte) 0);
		map().setBlock(6, 63, 4, Material.LONG_GRASS, (byte) 1);
		// x 3 breaks Dave's own clay, and x 4 to 6 break the wool, chest and grass.
		for (int x = 3; x <= 6; x++) {
			dave.breakBlock(x == 3 ? map().getBlockAt(3, 64, -3) : map().getBlockAt(x, 63, 4));
		}
		assertEquals(Material.AIR, map().getBlockAt(3, 64, -3).getType());
		assertEquals(Material.WOOL, map().getBlockAt(4, 63, 4).getType());
		assertEquals(Material.AIR, map().getBlockAt(5, 63, 4).getType());
		assertEquals(Material.AIR, map().getBlockAt(6, 63, 4).getType());
	}

	@Test
	public void chatGoesToTheTeamToAllOrAmongSpectators() {
		// Plain chat reaches only the team, so Carl in Blau gets it and Bob in Rot does not.
		alex.chat("wir greifen an");
		assertReceived(carl, "§cAlex§8:§f wir greifen an");
		assertFalse(bob.getReceived().contains("§cAlex§8:§f wir greifen an"));
		// Only the leading @all is taken off, and the one at the end stays in the text.
		alex.chat("@all gg @all");
		assertLogged("[broadcast] §7[§bALL§7] §cAlex§8:§f gg @all");
		// A leading "@ " also sends to all.
		alex.chat("@ wo bist du @Bob");
		assertLogged("[broadcast] §7[§bALL§7] §cAlex§8:§f wo bist du @Bob");
		// A spectator's chat goes back to spectators and not to living players.
		eve.chat("psst");
		assertReceived(eve, "§7[§c✘§7] Eve§8: §fpsst");
		assertFalse(alex.getReceived().contains("§7[§c✘§7] Eve§8: §fpsst"));
	}

	@Test
	public void lateJoinerSpectatesAndTeleportsToTheLiving() {
		assertTrue(Playermanager.getSpec().contains(eve));
		assertFalse(alex.canSee(eve));
		assertTrue(eve.isFlying());
		assertTrue(ScoreBoardManager.sc.getTeam("SPEC").hasPlayer(eve));
		assertEquals(Material.SLIME_BALL, eve.getInventory().getItem(8).getType());
		// Slot 0 holds the spectator's compass, which opens a menu of living players, with Bob in
		// slot 1.
		eve.getInventory().setHeldItemSlot(0);
		eve.use(null);
		assertEquals("§bTeleporter", eve.getOpenInventory().getTitle());
		assertEquals("§cBob", ware(eve, 1));
		eve.click(1, false);
		assertEquals(bob.getLocation(), eve.getLocation());
		eve.use(null);
		// Bob breaks Blau's bed, so Finn's death without a killer is final.
		map().setBlock(10, 63, 0, Material.BED_BLOCK, (byte) 0);
		bob.breakBlock(map().getBlockAt(10, 63, 0));
		finn.die(null);
		// Picking Finn, now dead, is refused: no skull is given and Eve does not move.
		eve.click(4, false);
		assertReceived(eve, P + "§7Finn §cist bereits tot");
		assertFalse(eve.getInventory().contains(Material.SKULL_ITEM, 1));
		assertEquals(bob.getLocation(), eve.getLocation());
		// Finn, now out, breaks Rot's bed, but Rot keeps it.
		map().setBlock(-10, 63, 0, Material.BED_BLOCK, (byte) 0);
		finn.breakBlock(map().getBlockAt(-10, 63, 0));
		assertTrue(TeamManager.getPlayerTeamByName("Rot").hasBed());
	}

	@Test
	public void teamChestIsSharedWithinTheTeamOnly() {
		// Dave places the chest himself, so it acts as Rot's team chest.
		give(dave, new ItemStack(Material.ENDER_CHEST), 6);
		dave.placeBlock(map().getBlockAt(6, 64, 6));
		dave.use(map().getBlockAt(6, 64, 6));
		bob.use(map().getBlockAt(6, 64, 6));
		assertEquals(TeamManager.getPlayerTeamByName("Rot").getTeamChest(), bob.getOpenInventory().getTopInventory());
		assertEquals(bob.getOpenInventory().getTopInventory(), dave.getOpenInventory().getTopInventory());
		// Carl from Blau is refused with a message.
		carl.use(map().getBlockAt(6, 64, 6));
		assertReceived(carl, P + "§cDu kannst nicht mit gegnerischen Teamchests interagieren");
		dave.breakBlock(map().getBlockAt(6, 64, 6));
		// A chest set directly in place of the broken one draws no message, so Carl's message
		// count stays the same.
		map().setBlock(6, 64, 6, Material.ENDER_CHEST, (byte) 0);
		int before = carl.getReceived().size();
		carl.use(map().getBlockAt(6, 64, 6));
		assertEquals(before, carl.getReceived().size());
		bob.closeInventory();
		dave.closeInventory();
	}

	@Test
	public void smokeGrenadeSlowsAndBlindsThenConfuses() {
		// Dave and Eve stand a block apart near the target, but Eve is a spectator.
		dave.move(at(0, 64, 30));
		eve.move(at(1, 64, 30));
		give(carl, new ItemStack(Material.SNOW_BALL), 7);
		carl.look(map().getBlockAt(0, 63, 30));
		carl.use(null);
		// After 10 ticks Dave is slowed and blinded, while Eve gets nothing.
		server.tick(10);
		assertTrue(dave.hasPotionEffect(PotionEffectType.SLOW));
		assertTrue(dave.hasPotionEffect(PotionEffectType.BLINDNESS));
		assertFalse(eve.hasPotionEffect(PotionEffectType.BLINDNESS));
		// After 100 more ticks confusion follows.
		server.tick(100);
		assertTrue(dave.hasPotionEffect(PotionEffectType.CONFUSION));
	}

	@Test
	public void teleporterCountsDownThenSendsHomeUnlessMoved() {
		// Two teleporters in slot 8, used far from Blau's spawn.
		give(alex, item(Material.SULPHUR, 2, "§2Teleporter"), 8);
		alex.move(at(30, 64, 30));
		alex.use(null);
		// One tick in, the level shows 4.
		server.tick(1);
		assertEquals(4, alex.getLevel());
		// 81 more ticks and Alex stands at Blau's spawn, 10, 64, 2.
		server.tick(81);
		assertEquals(at(10, 64, 2), alex.getLocation());
		alex.move(at(30, 64, 30));
		server.tick(3);
		alex.use(null);
		assertEquals(null, alex.getInventory().getItem(8));
		server.tick(20);
		// Moving to another block 20 ticks after the second use stops the countdown, so 100 ticks
		// later Alex is still where he moved.
		alex.move(at(32, 64, 30));
		server.tick(100);
		assertEquals(at(32, 64, 30), alex.getLocation());
		assertTrue(alex.getInventory().contains(item(Material.SULPHUR, 1, "§2Teleporter")));
	}

	@Test
	public void rescuePlatformHoldsForTenSeconds() {
		// Two rods at y 80, so the platform forms at y 79.
		give(bob, item(Material.BLAZE_ROD, 2, "§2Rettungsplattform"), 3);
		bob.move(at(40, 80, 40));
		bob.use(null);
		assertEquals(1, bob.getItemInHand().getAmount());
		// Two corners and the centre of the 3x3 square stand for all nine slime blocks.
		for (Location l : new Location[] { at(39, 79, 39), at(40, 79, 40), at(41, 79, 41) }) {
			assertEquals(Material.SLIME_BLOCK, l.getBlock().getType());
		}
		// 200 ticks later the centre is air again.
		server.tick(200);
		assertEquals(Material.AIR, at(40, 79, 40).getBlock().getType());
	}
}
