/*
 * Builds the bow page of the same 54-slot "§bShop" menu, using the same filler rows and category
 * icons as the other shop pages. The three bows and the arrow sit in the lower half with their
 * gold price in the lore; clicks on them reach whichever listener checks that title.
 */
package net.eldalix.bedwars.shop;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * Has no state and registers no listener; its offers are bought through the shared title's click
 * handler.
 */
public class Boegen {
	
	
	/**
	 * Rebuilds the page on each call and replaces whatever inventory the player had open.
	 */
	public static void open(Player p){
		
		
		  // The title must match exactly, since click handling filters by title only.
		  Inventory inv = Bukkit.createInventory(null, 54, "§bShop");
		  for(int i = 0; i < 27; i++) {
		  inv.setItem(i, Shop.getItemStack(Material.STAINED_GLASS_PANE, " ", 7, null, null, true, 1, null));
		  }
		           inv.setItem(9, Shop.getItemStack(Material.STAINED_CLAY, "§aBaumaterialien", 0, null, null, true, 1, null));
		           inv.setItem(10, Shop.getItemStack(Material.CHAINMAIL_CHESTPLATE, "§bRüstung", 0, null, null, true, 1, null));
		           inv.setItem(11, Shop.getItemStack(Material.STONE_PICKAXE, "§cSpitzhacken", 0, null, null, true, 1, null));
		           inv.setItem(12, Shop.getItemStack(Material.GOLD_SWORD, "§eSchwerter", 0, null, null, true, 1, null));
		           // Enchanting this icon marks the bow category as the open page.
		           inv.setItem(13, Shop.getItemStack(Material.BOW, "§dBögen", 0, Arrays.asList(Enchantment.DURABILITY), Arrays.asList(1), true, 1, null));
		           inv.setItem(14, Shop.getItemStack(Material.COOKED_BEEF, "§6Nahrung", 0, null, null, true, 1, null));
		           inv.setItem(15, Shop.getItemStack(Material.CHEST, "§aKisten", 0, null, null, true, 1, null));
		           inv.setItem(16, Shop.getItemStack(Material.POTION, "§cTränke", 8261, null, null, true, 1, null));
		           inv.setItem(17, Shop.getItemStack(Material.FIREWORK, "§9Extras", 0, null, null, true, 1, null));
		           // Offers use the odd slots 37 to 43, while the building page uses even slots.
		           inv.setItem(37, Shop.getItemStack(Material.BOW, "§aBogen I", 0, Arrays.asList(Enchantment.DURABILITY, Enchantment.ARROW_INFINITE), Arrays.asList(1, 1), false, 1, Arrays.asList("§63 Gold")));
		           inv.setItem(39, Shop.getItemStack(Material.BOW, "§aBogen II", 0, Arrays.asList(Enchantment.DURABILITY, Enchantment.ARROW_DAMAGE, Enchantment.ARROW_INFINITE), Arrays.asList(1, 1, 1), false, 1, Arrays.asList("§67 Gold")));
		           inv.setItem(41, Shop.getItemStack(Material.BOW, "§aBogen III", 0, Arrays.asList(Enchantment.DURABILITY, Enchantment.ARROW_KNOCKBACK, Enchantment.ARROW_DAMAGE, Enchantment.ARROW_INFINITE), Arrays.asList(1, 1, 2, 1), false, 1, Arrays.asList("§613 Gold")));
		           // Priced at 1 gold per the lore; the stack amount passed here is 1.
		           inv.setItem(43, Shop.getItemStack(Material.ARROW, "§aPfeil", 0, null, null, false, 1, Arrays.asList("§61 Gold")));
		
		  p.openInventory(inv);
	}
	
	
	

}
