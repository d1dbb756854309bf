/*
 * Builds the chest page of the shared "§bShop" menu and sells its two offers. open draws the
 * common pane and category header, then places the chest and team chest in slots 39 and 41.
 * onClick reacts to a PICKUP_ALL click on either offer's display name and calls Shop.check with
 * the price and goods, which must match the lore.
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

public class Kisten implements Listener {
	private Main plugin;
	/**
	 * Constructing the class registers the handler, so creating it twice would double every
	 * purchase.
	 */
	public Kisten(Main main) {
		plugin = main;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	public static void open(Player p) {
		Inventory inv = Bukkit.createInventory(null, 6*9, "§bShop");
		for(int i = 0; i < 27; i++) {
			inv.setItem(i, Shop.getItemStack(Material.STAINED_GLASS_PANE, " ", 7, null, null, true, 1, null));
		}
		inv.setItem(9, Shop.getItemStack(Material.STAINED_CLAY, "§aBaumaterialien", 0, null, null, true, 1, null));
		inv.setItem(10, Shop.getItemStack(Material.CHAINMAIL_CHESTPLATE, "§bRüstung", 0, null, null, true, 1, null));
		inv.setItem(11, Shop.getItemStack(Material.STONE_PICKAXE, "§cSpitzhacken", 0, null, null, true, 1, null));
		inv.setItem(12, Shop.getItemStack(Material.GOLD_SWORD, "§eSchwerter", 0, null, null, true, 1, null));
		inv.setItem(13, Shop.getItemStack(Material.BOW, "§dBögen", 0, null, null, true, 1, null));
		inv.setItem(14, Shop.getItemStack(Material.COOKED_BEEF, "§6Nahrung", 0, null, null, true, 1, null));
		// This icon's enchantment list marks chests as the active category among the nine header
		// icons.
		inv.setItem(15, Shop.getItemStack(Material.CHEST, "§aKisten", 0, Arrays.asList(Enchantment.DURABILITY), Arrays.asList(1), true, 1, null));
		inv.setItem(16, Shop.getItemStack(Material.POTION, "§cTränke", 8261, null, null, true, 1, null));
		inv.setItem(17, Shop.getItemStack(Material.FIREWORK, "§9Extras", 0, null, null, true, 1, null));
		// Slots 39 and 41 sit on each side of the fifth row's centre slot, 40, which stays empty.
		inv.setItem(39 ,Shop.getItemStack(Material.CHEST, "§aKiste", 0, null, null, false, 1, Arrays.asList("§72 Eisen")));
		inv.setItem(41,Shop.getItemStack(Material.ENDER_CHEST, "§aTeam Kiste", 0, null, null, false, 1, Arrays.asList("§61 Gold")));
		p.openInventory(inv);
	}
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		// A missing clicked item or meta makes the name checks throw, and the empty catch silently
		// ignores that click.
		try {
		Player p = (Player) e.getWhoClicked();
		if(e.getInventory().getName().equalsIgnoreCase("§bShop")) {
			// Matching is exact apart from case, so the category icon "§aKisten" does not count as
			// the "§aKiste" offer.
			if(e.getAction() == InventoryAction.PICKUP_ALL && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aKiste")) {
				// 2 IRON_INGOT buy 1 CHEST, matching the "2 Eisen" lore. The team chest below
				// costs 1 GOLD_INGOT for 1 ENDER_CHEST.
				Shop.check(p, Material.IRON_INGOT, 2, Material.CHEST, 1, "§2Kiste", 0);
			}else if(e.getAction() == InventoryAction.PICKUP_ALL && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aTeam Kiste")) {
				Shop.check(p, Material.GOLD_INGOT, 1, Material.ENDER_CHEST, 1, "§2Team Kiste", 0);
			}
		}
		}catch(Exception ex) {
			
		}
	}

}
