/*
 * Builds the food page of a 54-slot chest menu titled "§bShop" and sells its offers on click. open
 * fills the top rows with panes and category icons, then places each food item with its price as
 * lore. onClick matches a PICKUP_ALL click in any inventory with that title against the offer
 * names and passes price and goods to Shop.check. Prices are written twice, once in the lore and
 * once in onClick, so changing a price means editing both.
 */
package net.eldalix.bedwars.shop;

import java.util.Arrays;

import net.eldalix.bedwars.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class Essen implements Listener {
	private Main plugin;
	/**
	 * Each instance registers its own handler, so building a second Essen would run onClick twice
	 * for every click.
	 */
	public Essen(Main main) {
		plugin = main;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	public static void open(Player p) {
		Inventory inv = Bukkit.createInventory(null, 6*9, "§bShop");
		// Slots 0 to 26 are the top three rows. The loop fills all of them with panes of data 7,
		// and then only slots 9 to 17 are replaced, so slots 18 to 26 stay panes.
		for(int i = 0; i < 27; i++) {
			inv.setItem(i, Shop.getItemStack(Material.STAINED_GLASS_PANE, " ", 7, null, null, true, 1, null));
		}
		inv.setItem(9, Shop.getItemStack(Material.STAINED_CLAY, "§aBaumaterialien", 0, null, null, true, 1, null));
		inv.setItem(10, Shop.getItemStack(Material.CHAINMAIL_CHESTPLATE, "§bRüstung", 0, null, null, true, 1, null));
		inv.setItem(11, Shop.getItemStack(Material.STONE_PICKAXE, "§cSpitzhacken", 0, null, null, true, 1, null));
		inv.setItem(12, Shop.getItemStack(Material.GOLD_SWORD, "§eSchwerter", 0, null, null, true, 1, null));
		inv.setItem(13, Shop.getItemStack(Material.BOW, "§dBögen", 0, null, null, true, 1, null));
		// This is the only category icon given an enchantment list, which marks the page that is
		// currently open.
		inv.setItem(14, Shop.getItemStack(Material.COOKED_BEEF, "§6Nahrung", 0, Arrays.asList(Enchantment.DURABILITY), Arrays.asList(1), true, 1, null));
		inv.setItem(15, Shop.getItemStack(Material.CHEST, "§aKisten", 0, null, null, true, 1, null));
		inv.setItem(16, Shop.getItemStack(Material.POTION, "§cTränke", 8261, null, null, true, 1, null));
		inv.setItem(17, Shop.getItemStack(Material.FIREWORK, "§9Extras", 0, null, null, true, 1, null));
		// The lore only displays the price. "2 Bronze" here matches the CLAY_BRICK count of 2 that
		// onClick passes for this item.
		inv.setItem(28 ,Shop.getItemStack(Material.GRILLED_PORK, "§aSchweinefleisch", 0, null, null, false, 4, Arrays.asList("§c2 Bronze")));
		inv.setItem(30,Shop.getItemStack(Material.COOKED_BEEF, "§aSteak", 0, null, null, false, 4, Arrays.asList("§c2 Bronze")));
		inv.setItem(32,Shop.getItemStack(Material.COOKED_RABBIT, "§aHasenfleisch", 0, null, null, false, 4, Arrays.asList("§c2 Bronze")));
		inv.setItem(34,Shop.getItemStack(Material.COOKED_MUTTON, "§aSchaffleisch", 0, null, null, false, 4, Arrays.asList("§c2 Bronze")));
		inv.setItem(38,Shop.getItemStack(Material.COOKIE, "§aKeks", 0, null, null, false, 4, Arrays.asList("§c1 Bronze")));
		inv.setItem(42,Shop.getItemStack(Material.CAKE, "§aKuchen", 0, null, null, false, 1, Arrays.asList("§71 Eisen")));
		inv.setItem(49,Shop.getItemStack(Material.GOLDEN_APPLE, "§aGoldener Apfel", 0, null, null, false, 1, Arrays.asList("§63 Gold")));
		p.openInventory(inv);
	}
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		// If the clicked item or its meta is null, the chained calls throw, and the empty catch
		// turns the click into a no-op.
		try {
		Player p = (Player) e.getWhoClicked();
		// Every shop page uses this title, so each page's listener sees every shop click, and only
		// the display name decides which one acts.
		if(e.getInventory().getName().equalsIgnoreCase("§bShop")) {
			if(e.getAction() == InventoryAction.PICKUP_ALL && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aSchweinefleisch")) {
				// Arguments are price material, price count, goods material, goods count, a §2
				// form of the name, and 0. Here 2 CLAY_BRICK buy 4 GRILLED_PORK.
				Shop.check(p, Material.CLAY_BRICK, 2, Material.GRILLED_PORK, 4, "§2Schweinefleisch", 0);
			}else if(e.getAction() == InventoryAction.PICKUP_ALL && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aSteak")) {
				Shop.check(p, Material.CLAY_BRICK, 2, Material.COOKED_BEEF, 4, "§2Steak", 0);
			}else if(e.getAction() == InventoryAction.PICKUP_ALL && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aHasenfleisch")) {
				Shop.check(p, Material.CLAY_BRICK, 2, Material.COOKED_RABBIT, 4, "§2Hasenfleisch", 0);
			}else if(e.getAction() == InventoryAction.PICKUP_ALL && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aSchaffleisch")) {
				Shop.check(p, Material.CLAY_BRICK, 2, Material.COOKED_MUTTON, 4, "§2Schaffleisch", 0);
			}else if(e.getAction() == InventoryAction.PICKUP_ALL && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aKeks")) {
				Shop.check(p, Material.CLAY_BRICK, 1, Material.COOKIE, 4, "§2Keks", 0);
			}else if(e.getAction() == InventoryAction.PICKUP_ALL && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aKuchen")) {
				// Iron and gold prices follow the same mapping: "1 Eisen" in the lore is
				// IRON_INGOT 1 here, and the apple's "3 Gold" is GOLD_INGOT 3.
				Shop.check(p, Material.IRON_INGOT, 1, Material.CAKE, 1, "§2Kuchen", 0);
			}else if(e.getAction() == InventoryAction.PICKUP_ALL && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aGoldener Apfel")) {
				Shop.check(p, Material.GOLD_INGOT, 3, Material.GOLDEN_APPLE, 1, "§2Goldener Apfel", 0);
			}
		}
		}catch(Exception ex) {
			
		}
	}

}
