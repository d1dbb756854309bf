/*
 * Builds the extras page of the shared "§bShop" chest menu and sells its offers. open reuses the
 * same header as the other pages: panes in slots 0 to 26, with category icons over slots 9 to 17.
 * It puts the nine offers in the fifth row. onClick, registered by the constructor, compares the
 * clicked item's display name with each offer and calls Shop.check with the matching price and
 * goods. Lore prices and the counts in onClick must be kept equal by hand.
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

public class Extras implements Listener {
	private Main plugin;
	/**
	 * Registration happens on construction, so only one instance should exist, otherwise each
	 * purchase is handled more than once.
	 */
	public Extras(Main main) {
		plugin = main;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	public static void open(Player p) {
		Inventory inv = Bukkit.createInventory(null, 6*9, "§bShop");
		// The 27 panes cover the first three rows. Slots 18 to 26 keep them because only slots 9
		// to 17 are replaced below.
		for(int i = 0; i < 27; i++) {
			inv.setItem(i, Shop.getItemStack(Material.STAINED_GLASS_PANE, " ", 7, null, null, true, 1, null));
		}
		inv.setItem(9, Shop.getItemStack(Material.STAINED_CLAY, "§aBaumaterialien", 0, null, null, true, 1, null));
		inv.setItem(10, Shop.getItemStack(Material.CHAINMAIL_CHESTPLATE, "§bRüstung", 0, null, null, true, 1, null));
		inv.setItem(11, Shop.getItemStack(Material.STONE_PICKAXE, "§cSpitzhacken", 0, null, null, true, 1, null));
		inv.setItem(12, Shop.getItemStack(Material.GOLD_SWORD, "§eSchwerter", 0, null, null, true, 1, null));
		inv.setItem(13, Shop.getItemStack(Material.BOW, "§dBögen", 0, null, null, true, 1, null));
		inv.setItem(14, Shop.getItemStack(Material.COOKED_BEEF, "§6Nahrung", 0, null, null, true, 1, null));
		inv.setItem(15, Shop.getItemStack(Material.CHEST, "§aKisten", 0, null, null, true, 1, null));
		inv.setItem(16, Shop.getItemStack(Material.POTION, "§cTränke", 8261, null, null, true, 1, null));
		// The enchantment list on this icon, unlike the other eight, marks extras as the open
		// category.
		inv.setItem(17, Shop.getItemStack(Material.FIREWORK, "§9Extras", 0, Arrays.asList(Enchantment.DURABILITY), Arrays.asList(1), true, 1, null));
		// Offers fill slots 36 to 44, all nine slots of the fifth row, in order of price currency:
		// bronze, then iron, then gold.
		inv.setItem(36 ,Shop.getItemStack(Material.LADDER, "§aLeiter", 0, null, null, false, 1, Arrays.asList("§c1 Bronze")));
		inv.setItem(37 ,Shop.getItemStack(Material.WEB, "§aSpinnenweben", 0, null, null, false, 1, Arrays.asList("§c16 Bronze")));
		// The display name and the handler both key on "§aTeleporter", not on the material, so
		// renaming only one of them breaks the sale.
		inv.setItem(38 ,Shop.getItemStack(Material.SULPHUR, "§aTeleporter", 0, null, null, false, 1, Arrays.asList("§74 Eisen")));
		inv.setItem(39 ,Shop.getItemStack(Material.FISHING_ROD, "§aAngel", 0, null, null, false, 1, Arrays.asList("§75 Eisen")));
		inv.setItem(40 ,Shop.getItemStack(Material.FLINT_AND_STEEL, "§aFeuerzeug", 0, null, null, false, 1, Arrays.asList("§77 Eisen")));
		inv.setItem(41 ,Shop.getItemStack(Material.SNOW_BALL, "§aRauchgranate", 0, null, null, false, 1, Arrays.asList("§62 Gold")));
		inv.setItem(42 ,Shop.getItemStack(Material.TNT, "§aTNT", 0, null, null, false, 1, Arrays.asList("§63 Gold")));
		inv.setItem(43,Shop.getItemStack(Material.BLAZE_ROD, "§aRettungsplattform", 0, null, null, false, 1, Arrays.asList("§63 Gold")));
		inv.setItem(44,Shop.getItemStack(Material.ENDER_PEARL, "§aEnderperle", 0, null, null, false, 1, Arrays.asList("§613 Gold")));
		p.openInventory(inv);
	}
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		// A click on an empty slot or an item without meta throws in the name checks, and the
		// empty catch makes it do nothing.
		try {
		Player p = (Player) e.getWhoClicked();
		// All shop pages share this title, so this listener also receives clicks from the other
		// pages and acts only when an extras name matches.
		if(e.getInventory().getName().equalsIgnoreCase("§bShop")) {
			// Only PICKUP_ALL clicks buy, so other click actions on an offer never reach
			// Shop.check.
			if(e.getAction() == InventoryAction.PICKUP_ALL && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aTeleporter")) {
				// 4 IRON_INGOT buy 1 SULPHUR named "§2Teleporter", matching the "4 Eisen" lore on
				// slot 38.
				Shop.check(p, Material.IRON_INGOT, 4, Material.SULPHUR, 1, "§2Teleporter", 0);
			}else if(e.getAction() == InventoryAction.PICKUP_ALL && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aTNT")) {
				Shop.check(p, Material.GOLD_INGOT, 3, Material.TNT, 1, "§2TNT", 0);
			}else if(e.getAction() == InventoryAction.PICKUP_ALL && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aRauchgranate")) {
				Shop.check(p, Material.GOLD_INGOT, 2, Material.SNOW_BALL, 1, "§2Rauchgranate", 0);
			}else if(e.getAction() == InventoryAction.PICKUP_ALL && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aFeuerzeug")) {
				Shop.check(p, Material.IRON_INGOT, 7, Material.FLINT_AND_STEEL, 1, "§2Feuerzeug", 0);
			}else if(e.getAction() == InventoryAction.PICKUP_ALL && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aLeiter")) {
				Shop.check(p, Material.CLAY_BRICK, 1, Material.LADDER, 1, "§2Leiter", 0);
			}else if(e.getAction() == InventoryAction.PICKUP_ALL && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aSpinnenweben")) {
				// The price is 16 CLAY_BRICK for a single WEB, the same as the "16 Bronze" lore on
				// slot 37.
				Shop.check(p, Material.CLAY_BRICK, 16, Material.WEB, 1, "§2Spinnenweben", 0);
			}else if(e.getAction() == InventoryAction.PICKUP_ALL && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aAngel")) {
				Shop.check(p, Material.IRON_INGOT, 5, Material.FISHING_ROD, 1, "§2Angel", 0);
			}else if(e.getAction() == InventoryAction.PICKUP_ALL && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aRettungsplattform")) {
				Shop.check(p, Material.GOLD_INGOT, 3, Material.BLAZE_ROD, 1, "§2Rettungsplattform", 0);
			}else if(e.getAction() == InventoryAction.PICKUP_ALL && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aEnderperle")) {
				// 13 GOLD_INGOT buy 1 ENDER_PEARL, the largest count on this page, matching the
				// "13 Gold" lore.
				Shop.check(p, Material.GOLD_INGOT, 13, Material.ENDER_PEARL, 1, "§2Enderperle", 0);
			}
		}
		}catch(Exception ex) {
			
		}
	}

}
