/*
 * Builds the armor page of the shop menu and sells the items on it. open fills a 54-slot inventory
 * titled "§bShop", with category buttons in the second row and armor offers below. Leather pieces
 * are tinted in the viewer's team color, or gray when the player has no team. The onClick listener
 * is registered when an instance is constructed. It identifies a clicked offer only by its display
 * name and sends leather purchases to check and chainmail purchases to Shop.checkEnchnt.
 * getItemStack builds the dyed pieces for both open and check.
 */
package net.eldalix.bedwars.shop;

import java.util.Arrays;
import java.util.List;

import net.eldalix.bedwars.Main;
import net.eldalix.bedwars.teammanager.TeamManager;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class Ruestung implements Listener {
	
	private Main plugin;
	
	/**
	 * Registering in the constructor wires onClick to the server per instance, so a second
	 * instance would register a second listener and handle each click twice.
	 */
	public Ruestung (Main main) {
		this.plugin = main;
		this.plugin.getServer().getPluginManager().registerEvents(this, main);
	}
	
	public static void open(Player p) {
		
		Inventory inv = Bukkit.createInventory(null, 54, "§bShop");
		
        // Slots 0 to 26 start as filler panes, and slots 9 to 17 are then overwritten by the
        // category buttons, leaving the first and third rows as filler.
        for(int i = 0; i < 27; i++) {
        	inv.setItem(i, Shop.getItemStack(Material.STAINED_GLASS_PANE, " ", 7, null, null, true, 1, null));
        }
        
        // Gray is the tint used when the player has no team; the team lookup runs twice, once to
        // test for null and once to read the color.
        Color c = Color.GRAY;
        if (TeamManager.getPlayerTeamByPlayer(p) != null) {
			c = TeamManager.getPlayerTeamByPlayer(p).getColor();
		}
        
        inv.setItem(9, Shop.getItemStack(Material.STAINED_CLAY, "§aBaumaterialien", 0, null, null, true, 1, null));
        inv.setItem(10, Shop.getItemStack(Material.CHAINMAIL_CHESTPLATE, "§bRüstung", 0, Arrays.asList(Enchantment.DURABILITY), Arrays.asList(1), true, 1, null));
        inv.setItem(11, Shop.getItemStack(Material.STONE_PICKAXE, "§cSpitzhacken", 0, null, null, true, 1, null));
        inv.setItem(12, Shop.getItemStack(Material.GOLD_SWORD, "§eSchwerter", 0, null, null, true, 1, null));
        inv.setItem(13, Shop.getItemStack(Material.BOW, "§dBögen", 0, null, null, true, 1, null));
        inv.setItem(14, Shop.getItemStack(Material.COOKED_BEEF, "§6Nahrung", 0, null, null, true, 1, null));
        inv.setItem(15, Shop.getItemStack(Material.CHEST, "§aKisten", 0, null, null, true, 1, null));
        inv.setItem(16, Shop.getItemStack(Material.POTION, "§cTränke", 8261, null, null, true, 1, null));
        inv.setItem(17, Shop.getItemStack(Material.FIREWORK, "§9Extras", 0, null, null, true, 1, null));
        
        
        // Leather offers sit on slots 28, 30, 32 and 34. Their display names must match the
        // strings onClick compares, because a purchase is recognised by name alone.
        inv.setItem(28, getItemStack(Material.LEATHER_HELMET, "§aHelm", 0, Arrays.asList(Enchantment.DURABILITY), Arrays.asList(1), false, 1, Arrays.asList("§c1 Bronze"), c));
        inv.setItem(30, getItemStack(Material.LEATHER_CHESTPLATE, "§aBrustplatte", 0, Arrays.asList(Enchantment.DURABILITY), Arrays.asList(1), false, 1, Arrays.asList("§c2 Bronze"), c));
        inv.setItem(32, getItemStack(Material.LEATHER_LEGGINGS, "§aHose", 0, Arrays.asList(Enchantment.DURABILITY), Arrays.asList(1), false, 1, Arrays.asList("§c2 Bronze"), c));
        inv.setItem(34, getItemStack(Material.LEATHER_BOOTS, "§aSchuhe", 0, Arrays.asList(Enchantment.DURABILITY), Arrays.asList(1), false, 1, Arrays.asList("§c1 Bronze"), c));
        
        // Chainmail offers go through Shop.getItemStack with no color, since only leather armor
        // meta can be dyed.
        inv.setItem(38, Shop.getItemStack(Material.CHAINMAIL_CHESTPLATE, "§aBrustplatte I", 0, Arrays.asList(Enchantment.DURABILITY), Arrays.asList(1), false, 1, Arrays.asList("§71 Eisen")));
        inv.setItem(40, Shop.getItemStack(Material.CHAINMAIL_CHESTPLATE, "§aBrustplatte II", 0, Arrays.asList(Enchantment.DURABILITY, Enchantment.PROTECTION_ENVIRONMENTAL), Arrays.asList(1, 1), false, 1, Arrays.asList("§73 Eisen")));
        inv.setItem(42, Shop.getItemStack(Material.CHAINMAIL_CHESTPLATE, "§aBrustplatte III", 0, Arrays.asList(Enchantment.DURABILITY, Enchantment.PROTECTION_ENVIRONMENTAL), Arrays.asList(1, 2), false, 1, Arrays.asList("§77 Eisen")));
        
        p.openInventory(inv);
		
	}
	/**
	 * Works like Shop.getItemStack but casts the meta to LeatherArmorMeta to set the color c, so m
	 * must be leather armor or the cast throws ClassCastException. ench and lvl are read in pairs
	 * by index, so lvl needs at least as many entries as ench. visi true hides attributes,
	 * enchantments and potion effects from the tooltip.
	 */
	public static ItemStack getItemStack(Material m, String displayname, int subID, List<Enchantment> ench, List<Integer> lvl, boolean visi, int amount, List<String> li, Color c) {
		
		ItemStack is = new ItemStack(m, amount, (short) subID);
		LeatherArmorMeta me = (LeatherArmorMeta) is.getItemMeta();
		me.setDisplayName(displayname);
		me.setColor(c);
		
		if (li != null) {
			me.setLore(li);
		}
		if (ench != null) {
			for (int i = 0; i < ench.size(); i++) {
				// The third argument true lets a level go beyond the enchantment's usual maximum.
				me.addEnchant(ench.get(i), lvl.get(i), true);
			}
		}
		if (visi) {
			me.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
			me.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			me.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
		}
		
		is.setItemMeta(me);
		
		return is;
	}
	
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		// Any exception is caught and dropped. Examples are a ClassCastException when the clicker
		// is not a Player, or a NullPointerException from an item without meta or display name. In
		// those cases the click simply ends here.
		try {
			Player p = (Player) e.getWhoClicked();
			
			Color c = Color.GRAY;
	        if (TeamManager.getPlayerTeamByPlayer(p) != null) {
				c = TeamManager.getPlayerTeamByPlayer(p).getColor();
			}
			
			// Title and item names are compared case-insensitively.
			if (e.getInventory().getName().equalsIgnoreCase("§bShop")) {
				// Only a whole-stack pickup starts a purchase. Names are compared exactly, so
				// "§aBrustplatte" never matches "§aBrustplatte I" and the order of these branches
				// does not matter.
				if ((e.getAction() == InventoryAction.PICKUP_ALL) && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aHelm")) {
					// The bought piece gets a "§2" name instead of the offer's "§a", so clicking
					// it later in this inventory matches no branch.
					check(p, Material.CLAY_BRICK, 1, Material.LEATHER_HELMET, 1, "§2Helm", 0, c, Arrays.asList(Enchantment.DURABILITY), Arrays.asList(1));
				}else if ((e.getAction() == InventoryAction.PICKUP_ALL) && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aBrustplatte")) {
					check(p, Material.CLAY_BRICK, 2, Material.LEATHER_CHESTPLATE, 1, "§2Brustplatte", 0, c, Arrays.asList(Enchantment.DURABILITY), Arrays.asList(1));
				}else if ((e.getAction() == InventoryAction.PICKUP_ALL) && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aHose")) {
					check(p, Material.CLAY_BRICK, 2, Material.LEATHER_LEGGINGS, 1, "§2Hose", 0, c, Arrays.asList(Enchantment.DURABILITY), Arrays.asList(1));
				}else if ((e.getAction() == InventoryAction.PICKUP_ALL) && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aSchuhe")) {
					check(p, Material.CLAY_BRICK, 1, Material.LEATHER_BOOTS, 1, "§2Schuhe", 0, c, Arrays.asList(Enchantment.DURABILITY), Arrays.asList(1));
				}else if ((e.getAction() == InventoryAction.PICKUP_ALL) && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aBrustplatte I")) {
					// Chainmail goes to Shop.checkEnchnt rather than check, because check always
					// builds through getItemStack, whose leather cast would fail for chainmail.
					Shop.checkEnchnt(p, Material.IRON_INGOT, 1, Material.CHAINMAIL_CHESTPLATE, 1, "§2Brustplatte I", 0, Arrays.asList(Enchantment.DURABILITY), Arrays.asList(1));
				}else if ((e.getAction() == InventoryAction.PICKUP_ALL) && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aBrustplatte II")) {
					Shop.checkEnchnt(p, Material.IRON_INGOT, 3, Material.CHAINMAIL_CHESTPLATE, 1, "§2Brustplatte II", 0, Arrays.asList(Enchantment.DURABILITY, Enchantment.PROTECTION_ENVIRONMENTAL), Arrays.asList(1, 1));
				}else if ((e.getAction() == InventoryAction.PICKUP_ALL) && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aBrustplatte III")) {
					Shop.checkEnchnt(p, Material.IRON_INGOT, 7, Material.CHAINMAIL_CHESTPLATE, 1, "§2Brustplatte III", 0, Arrays.asList(Enchantment.DURABILITY, Enchantment.PROTECTION_ENVIRONMENTAL), Arrays.asList(1, 2));
				}
			}
			
		}catch(Exception e1) {
			
		}
	}
	
	/**
	 * Trades amount of currency m for amountResult of result, dyed with c. contains(m, amount)
	 * adds up that material across all stacks. On failure, the player gets a message that names
	 * the currency.
	 */
	public static void check(Player p, Material m, int amount, Material result, int amountResult, String nameResult, int subIDResult, Color c, List<Enchantment> ench, List<Integer> lvl) {
		
		String name = "";
		
		if (p.getInventory().contains(m, amount)) {
			
			int slots = 0;
			int bronze = 0;

			// count occupied slots and bronze held to see whether the purchase fits
			for (ItemStack s : p.getInventory().getContents()) {
				if (s != null) {
					slots += 1;
					if (s.getType().equals(Material.CLAY_BRICK)) {
						bronze += s.getAmount();
					}
				}
			}
			// Refuses only when all 36 counted slots are full and the bronze held is more than the
			// price. For example, with 36 full slots and 3 bronze, a 2-bronze chestplate is
			// refused, but with exactly 2 bronze the purchase goes ahead.
			if (slots == 36 && bronze > amount) {
				p.sendMessage(Main.getInstance().prefix+ "§cDu hast nicht genug §efreie §cInventarplätze!");
			}else {
				
				if (m.equals(Material.CLAY_BRICK)) {
					name = "Bronze";
					// removeItem compares meta as well as type, so the price stack carries the
					// currency's display name and only matching stacks are taken.
					ItemStack is = new ItemStack(Material.CLAY_BRICK, amount);
					ItemMeta me = is.getItemMeta();
					me.setDisplayName("§cBronze");
					is.setItemMeta(me);
					p.getInventory().removeItem(is);
					// Sends the changed inventory to the client so the removed currency disappears
					// from view at once.
					p.updateInventory();
				}else if (m.equals(Material.IRON_INGOT)) {
					name = "Eisen";
					ItemStack is = new ItemStack(Material.IRON_INGOT, amount);
					ItemMeta me = is.getItemMeta();
					me.setDisplayName("§7Eisen");
					is.setItemMeta(me);
					p.getInventory().removeItem(is);
					p.updateInventory();
				}else if (m.equals(Material.GOLD_INGOT)) {
					name = "Gold";
					ItemStack is = new ItemStack(Material.GOLD_INGOT, amount);
					ItemMeta me = is.getItemMeta();
					me.setDisplayName("§6Gold");
					is.setItemMeta(me);
					p.getInventory().removeItem(is);
					p.updateInventory();
				}
				
				if (nameResult != null) {
					// The item handed out has no lore and visible enchantments, because visi is
					// false.
					p.getInventory().addItem(getItemStack(result, nameResult, subIDResult, ench, lvl, false, amountResult, null, c));
				}else {
					p.getInventory().addItem(getItemStack(result, nameResult, subIDResult, ench, lvl, false, amountResult, null, c));
				}
			}
		}else {
			
			// Only these three materials give the message a currency name.
			if (m.equals(Material.CLAY_BRICK)) {
				name = "Bronze";
			}else if (m.equals(Material.IRON_INGOT)) {
				name = "Eisen";
			}else if (m.equals(Material.GOLD_INGOT)) {
				name = "Gold";
			}
			p.sendMessage(Main.getInstance().prefix+ "§cDu hast nicht genug §e"+name);
		}
		
		
	}
}
