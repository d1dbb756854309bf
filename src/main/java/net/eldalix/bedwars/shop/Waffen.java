/*
 * Builds a 54-slot inventory titled §bShop that shows a weapons page, and turns clicks on its
 * priced entries into purchases. open fills the top three rows with category icons on a pane
 * background and puts priced swords and a stick lower down, each with its price as lore. onClick
 * is registered by the constructor, matches the clicked item's display name and passes the cost
 * and the item to give to Shop. A price change must be made both in the lore here and in the
 * matching call in onClick.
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

public class Waffen implements Listener {

	private Main plugin;

	/**
	 * onClick receives events only after an instance has been built; open is static and needs
	 * none.
	 */
	public Waffen(Main main) {
		this.plugin = main;
		this.plugin.getServer().getPluginManager().registerEvents(this, main);
	}

	public static void open(Player p) {
		Inventory inv = Bukkit.createInventory(null, 54, "§bShop");
		// Slots 0 to 26 first all get a blank-named pane with data 7; the icons below then
		// overwrite slots 9 to 17, so only rows one and three stay panes.
		for (int i = 0; i < 27; i++) {
			inv.setItem(i, Shop.getItemStack(Material.STAINED_GLASS_PANE, " ", 7, null, null, true, 1, null));
		}

		inv.setItem(9, Shop.getItemStack(Material.STAINED_CLAY, "§aBaumaterialien", 0, null, null, true, 1, null));
		inv.setItem(10, Shop.getItemStack(Material.CHAINMAIL_CHESTPLATE, "§bRüstung", 0, null, null, true, 1, null));
		inv.setItem(11, Shop.getItemStack(Material.STONE_PICKAXE, "§cSpitzhacken", 0, null, null, true, 1, null));
		inv.setItem(12, Shop.getItemStack(Material.GOLD_SWORD, "§eSchwerter", 0,
				Arrays.asList(Enchantment.DURABILITY), Arrays.asList(1), true, 1, null));
		inv.setItem(13, Shop.getItemStack(Material.BOW, "§dBögen", 0, null, null, true, 1, null));
		inv.setItem(14, Shop.getItemStack(Material.COOKED_BEEF, "§6Nahrung", 0, null, null, true, 1, null));
		inv.setItem(15, Shop.getItemStack(Material.CHEST, "§aKisten", 0, null, null, true, 1, null));
		inv.setItem(16, Shop.getItemStack(Material.POTION, "§cTränke", 8261, null, null, true, 1, null));
		inv.setItem(17, Shop.getItemStack(Material.FIREWORK, "§9Extras", 0, null, null, true, 1, null));
		
		// Priced entries sit in slots 37, 39, 40, 41 and 43, and the other lower slots stay empty;
		// each lore line is the price shown, e.g. §73 Eisen on slot 40, matched by 3 IRON_INGOT in
		// onClick.
		inv.setItem(39, Shop.getItemStack(Material.GOLD_SWORD, "§aGoldschwert I", 0, Arrays.asList(Enchantment.DURABILITY),
				Arrays.asList(10), false, 1, Arrays.asList("§71 Eisen")));
		inv.setItem(40,
				Shop.getItemStack(Material.GOLD_SWORD, "§aGoldschwert II", 0, Arrays.asList(Enchantment.DURABILITY, Enchantment.DAMAGE_ALL),
						Arrays.asList(10, 1), false, 1, Arrays.asList("§73 Eisen")));
		inv.setItem(41,
				Shop.getItemStack(Material.GOLD_SWORD, "§aGoldschwert III", 0, Arrays.asList(Enchantment.DURABILITY, Enchantment.DAMAGE_ALL),
						Arrays.asList(10, 2), false, 1, Arrays.asList("§77 Eisen")));
		inv.setItem(43,
				Shop.getItemStack(Material.IRON_SWORD, "§aEisenschwert", 0,
						Arrays.asList(Enchantment.DURABILITY, Enchantment.KNOCKBACK, Enchantment.DAMAGE_ALL),
						Arrays.asList(10, 1, 2), false, 1, Arrays.asList("§65 Gold")));
		
		inv.setItem(37, Shop.getItemStack(Material.STICK, "§aKnüppel", 0,
				Arrays.asList(Enchantment.KNOCKBACK), Arrays.asList(1), false, 1, Arrays.asList("§c10 Bronze")));
		
		
		p.openInventory(inv);
	}

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		// An empty slot or an item without a display name throws inside the chain, and the catch
		// discards it, so such clicks do nothing.
		try {
			Player p = (Player) e.getWhoClicked();
			if (e.getInventory().getName().equalsIgnoreCase("§bShop")) {
				// Only PICKUP_ALL buys; shift-clicks and other actions fall through every branch.
				if(e.getAction() == InventoryAction.PICKUP_ALL && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aGoldschwert I")) {
					// Arguments mirror slot 39: IRON_INGOT 1 against the lore §71 Eisen, and
					// GOLD_SWORD with DURABILITY 10.
					Shop.checkEnchnt(p, Material.IRON_INGOT, 1, Material.GOLD_SWORD, 1, "§2Goldschwert I", 0,
							Arrays.asList(Enchantment.DURABILITY), Arrays.asList(10));
				
					
				}else if(e.getAction() == InventoryAction.PICKUP_ALL && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aGoldschwert II")) {
					// Delivered names use §2 instead of §a, so a bought sword clicked in the
					// player's own inventory matches none of these branches.
					Shop.checkEnchnt(p, Material.IRON_INGOT, 3, Material.GOLD_SWORD, 1, "§2Goldschwert II", 0,
							Arrays.asList(Enchantment.DURABILITY, Enchantment.DAMAGE_ALL), Arrays.asList(10, 1));
					
				}else if(e.getAction() == InventoryAction.PICKUP_ALL && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aGoldschwert III")) {
					Shop.checkEnchnt(p, Material.IRON_INGOT, 7, Material.GOLD_SWORD, 1, "§2Goldschwert III", 0,
							Arrays.asList(Enchantment.DURABILITY, Enchantment.DAMAGE_ALL), Arrays.asList(10, 2));
					
				}else if(e.getAction() == InventoryAction.PICKUP_ALL && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aBogen I")) {
					// Bow tiers cost 3, 7 and 13 GOLD_INGOT and each adds an enchantment; tier III
					// also raises ARROW_DAMAGE to 2.
					Shop.checkEnchnt(p, Material.GOLD_INGOT, 3, Material.BOW, 1, "§2Bogen I", 0,
							Arrays.asList(Enchantment.DURABILITY, Enchantment.ARROW_INFINITE), Arrays.asList(1, 1));
					
				}else if(e.getAction() == InventoryAction.PICKUP_ALL && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aBogen II")) {
					Shop.checkEnchnt(p, Material.GOLD_INGOT, 7, Material.BOW, 1, "§2Bogen II", 0,
							Arrays.asList(Enchantment.DURABILITY, Enchantment.ARROW_DAMAGE,
									Enchantment.ARROW_INFINITE), Arrays.asList(1, 1, 1));
					
				}else if(e.getAction() == InventoryAction.PICKUP_ALL && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aBogen III")) {
					Shop.checkEnchnt(p, Material.GOLD_INGOT, 13, Material.BOW, 1, "§2Bogen III", 0,
							Arrays.asList(Enchantment.DURABILITY, Enchantment.ARROW_KNOCKBACK,
									Enchantment.ARROW_DAMAGE, Enchantment.ARROW_INFINITE),
							Arrays.asList(1, 1, 2, 1));
					
				}else if(e.getAction() == InventoryAction.PICKUP_ALL && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aPfeil")) {
					Shop.check(p, Material.GOLD_INGOT, 1, Material.ARROW, 1, null, 0);
				
				}else if(e.getAction() == InventoryAction.PICKUP_ALL && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aEisenschwert")) {
					  Shop.checkEnchnt(p, Material.GOLD_INGOT, 5, Material.IRON_SWORD, 1, "§2Eisenschwert", 0,
							  Arrays.asList(Enchantment.DURABILITY, Enchantment.KNOCKBACK,
										Enchantment.DAMAGE_ALL), 
										Arrays.asList(10, 1,
												  2));
					
				}else if(e.getAction() == InventoryAction.PICKUP_ALL && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aKnüppel")) {
					  // CLAY_BRICK 10 pairs with the §c10 Bronze lore on slot 37.
					  Shop.checkEnchnt(p, Material.CLAY_BRICK, 10, Material.STICK, 1, "§2Knüppel", 0,
							  Arrays.asList(Enchantment.KNOCKBACK), 
										Arrays.asList(1));
				
				}
			}
		} catch (Exception e1) {

		}
	}

}
