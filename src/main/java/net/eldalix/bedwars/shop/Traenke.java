/*
 * Shows the potion page of the shop and sells its potions. open builds a 54-slot window under the
 * shared "§bShop" title, with the category row in slots 9 to 17 and four potions in slots 37 to 43
 * whose lore states the price. The registered onClick charges through Shop.check when one of those
 * potions is left-clicked. Names, prices and data values in the window and in the handler must be
 * kept in step by hand.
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

public class Traenke implements Listener {
	public static void open(Player p) {
		Inventory inv = Bukkit.createInventory(null, 54, "§bShop");
		// Filler covers slots 0 to 26, and the category row overwrites 9 to 17. The potion icon
		// gets a hidden Unbreaking enchantment so it glows to mark this page.
		for (int i = 0; i < 27; i++) {
			inv.setItem(i, Shop.getItemStack(Material.STAINED_GLASS_PANE, " ", 7, null, null, true, 1, null));
		}
		// Block Items
		inv.setItem(9, Shop.getItemStack(Material.STAINED_CLAY, "§aBaumaterialien", 0, null, null, true, 1, null));
		// Armor Items
		inv.setItem(10, Shop.getItemStack(Material.CHAINMAIL_CHESTPLATE, "§bRüstung", 0, null, null, true, 1, null));
		// Pickaxe Items
		inv.setItem(11, Shop.getItemStack(Material.STONE_PICKAXE, "§cSpitzhacken", 0, null, null, true, 1, null));
		// Sword Items
		inv.setItem(12, Shop.getItemStack(Material.GOLD_SWORD, "§eSchwerter", 0, null, null, true, 1, null));
		// Bow Items
		inv.setItem(13, Shop.getItemStack(Material.BOW, "§dBögen", 0, null, null, true, 1, null));
		// Food Items
		inv.setItem(14, Shop.getItemStack(Material.COOKED_BEEF, "§6Nahrung", 0, null, null, true, 1, null));
		// Chest Items
		inv.setItem(15, Shop.getItemStack(Material.CHEST, "§aKisten", 0, null, null, true, 1, null));
		// Potion Items
		inv.setItem(16,
				Shop.getItemStack(Material.POTION, "§cTränke", 8261, Arrays.asList(Enchantment.DURABILITY), Arrays.asList(1), true, 1, null));
		// Extra Items
		inv.setItem(17, Shop.getItemStack(Material.FIREWORK, "§9Extras", 0, null, null, true, 1, null));
		// Each offer's data value is passed unchanged to Shop.check in onClick, so the bought
		// potion matches the one displayed.
		inv.setItem(37, Shop.getItemStack(Material.POTION, "§aTrank der Schnelligkeit I", 8194, null, null, false, 1, Arrays.asList("§74 Eisen")));
		inv.setItem(39, Shop.getItemStack(Material.POTION, "§aTrank der Sprungkraft I", 8267, null, null, false, 1, Arrays.asList("§74 Eisen")));
		inv.setItem(41, Shop.getItemStack(Material.POTION, "§aTrank der Stärke I", 8201, null, null, false, 1, Arrays.asList("§66 Gold")));
		inv.setItem(43, Shop.getItemStack(Material.POTION, "§aTrank der Heilung I", 8261, null, null, false, 1, Arrays.asList("§76 Eisen")));
		p.openInventory(inv);
	}

	private Main plugin;

	/**
	 * Registering in the constructor makes onClick run for every "§bShop" window, including the
	 * main menu and other pages, alongside Shop.onClick.
	 */
	public Traenke(Main main) {
		this.plugin = main;
		plugin.getServer().getPluginManager().registerEvents(this, main);
	}

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		// Empty slots and clicks outside the window make the name lookup throw. The catch ends the
		// handler with nothing bought.
		try {
			Player p = (Player) e.getWhoClicked();
			// This handler cancels nothing itself, because Shop.onClick cancels the same click.
			// getInventory returns the top window, so clicks on the player's own inventory part
			// also pass this test.
			if (e.getInventory().getName().equalsIgnoreCase("§bShop")) {
				// Only the PICKUP_ALL action buys, so for example a shift-click on an offer does
				// nothing.
				if (e.getAction() == InventoryAction.PICKUP_ALL && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aTrank der Schnelligkeit I")) {
					// Bought potions are named with §2 instead of the menu's §a. A purchased
					// potion clicked later in the player's own inventory therefore matches no
					// branch and buys nothing.
					Shop.check(p, Material.IRON_INGOT, 4, Material.POTION, 1, "§2Trank der Schnelligkeit I", 8194);
				} else if (e.getAction() == InventoryAction.PICKUP_ALL && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aTrank der Sprungkraft I")) {
					Shop.check(p, Material.IRON_INGOT, 4, Material.POTION, 1, "§2Trank der Sprungkraft I", 8267);
				} else if (e.getAction() == InventoryAction.PICKUP_ALL && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aTrank der Stärke I")) {
					// Prices match the lore: 4 iron, 4 iron, 6 gold and 6 iron, each for one
					// potion.
					Shop.check(p, Material.GOLD_INGOT, 6, Material.POTION, 1, "§2Trank der Stärke I", 8201);
				} else if (e.getAction() == InventoryAction.PICKUP_ALL && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aTrank der Heilung I")) {
					Shop.check(p, Material.IRON_INGOT, 6, Material.POTION, 1, "§2Trank der Heilung I", 8261);
				}
			}
		} catch (Exception ex) {
			// nichts passiert
		}
	}
}
