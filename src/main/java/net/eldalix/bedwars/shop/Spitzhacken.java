/*
 * Shows the pickaxe page of the shop. It is a 54-slot window under the same "§bShop" title as the
 * main menu, with the shared category row in slots 9 to 17 and four pickaxe offers in slots 37 to
 * 43. Prices appear only as lore text. Because the title matches, Shop.onClick keeps serving the
 * category row on this page.
 */
package net.eldalix.bedwars.shop;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Spitzhacken {
	@SuppressWarnings("deprecation")
	public static void open(Player p) {
		Inventory inv = Bukkit.createInventory(null, 54, "§bShop");
		// Slots 0 to 26 get filler panes, and the category row then overwrites 9 to 17. Here the
		// pickaxe icon is an iron pickaxe with a hidden Unbreaking enchantment, so it glows to
		// mark the open page.
		for (int i = 0; i < 27; i++) {
			inv.setItem(i, Shop.getItemStack(Material.STAINED_GLASS_PANE, " ", 7, null, null, true, 1, null));
		}
		// Block Items
		inv.setItem(9, Shop.getItemStack(Material.STAINED_CLAY, "§aBaumaterialien", 0, null, null, true, 1, null));
		// Armor Items
		inv.setItem(10, Shop.getItemStack(Material.CHAINMAIL_CHESTPLATE, "§bRüstung", 0, null, null, true, 1, null));
		// Pickaxe Items
		inv.setItem(11,
				Shop.getItemStack(Material.IRON_PICKAXE, "§cSpitzhacken", 0, Arrays.asList(Enchantment.DURABILITY),
						Arrays.asList(1), true, 1, null));
		// Sword Items
		inv.setItem(12, Shop.getItemStack(Material.GOLD_SWORD, "§eSchwerter", 0, null, null, true, 1, null));
		// Bow Items
		inv.setItem(13, Shop.getItemStack(Material.BOW, "§dBögen", 0, null, null, true, 1, null));
		// Food Items
		inv.setItem(14, Shop.getItemStack(Material.COOKED_BEEF, "§6Nahrung", 0, null, null, true, 1, null));
		// Chest Items
		inv.setItem(15, Shop.getItemStack(Material.CHEST, "§aKisten", 0, null, null, true, 1, null));
		// Potion Items
		inv.setItem(16, Shop.getItemStack(Material.POTION, "§cTränke", 8261, null, null, true, 1, null));
		// Extra Items
		inv.setItem(17, Shop.getItemStack(Material.FIREWORK, "§9Extras", 0, null, null, true, 1, null));
		// Offers sit in every second slot of the fifth row. Each lore shows the price as an amount
		// and currency name, colored like that currency.
		inv.setItem(37,
				Shop.getItemStack(Material.WOOD_PICKAXE, "§aSpitzhacke I", 0, Arrays.asList(Enchantment.DURABILITY, Enchantment.DIG_SPEED),
						Arrays.asList(1, 1), false, 1, Arrays.asList("§c2 Bronze")));
		inv.setItem(39,
				Shop.getItemStack(Material.STONE_PICKAXE, "§aSpitzhacke II", 0, Arrays.asList(Enchantment.DURABILITY, Enchantment.DIG_SPEED),
						Arrays.asList(1, 1), false, 1, Arrays.asList("§72 Eisen")));
		inv.setItem(41,
				Shop.getItemStack(Material.IRON_PICKAXE, "§aSpitzhacke III", 0, Arrays.asList(Enchantment.DURABILITY, Enchantment.DIG_SPEED),
						Arrays.asList(1, 2), false, 1, Arrays.asList("§61 Gold")));
		// This item is built by hand rather than with getItemStack so it can take durability 15
		// and Efficiency 6. The unrestricted flag lets level 6 pass vanilla's maximum of 5. No
		// item flags are added, so the enchantment line shows.
		ItemStack is = new ItemStack(Material.GOLD_PICKAXE);
		ItemMeta m = is.getItemMeta();
		is.setDurability((short) 15);
		m.setDisplayName("§aSpitzhacke IV");
		m.setLore(Arrays.asList("§63 Gold"));
		m.addEnchant(Enchantment.DIG_SPEED, 6, true);
		is.setItemMeta(m);
		inv.setItem(43,is);
		p.openInventory(inv);
	}
}
