/*
 * Builds the building-materials page of a 54-slot chest menu titled "§bShop" and reacts to clicks
 * in any inventory carrying that title. open fills the top three rows with filler panes, puts the
 * category icons in the second row and the block offers in the lower half. onClick matches the
 * clicked item's display name to an offer and charges for it, mostly through Shop.check and
 * Shop.checkEnchnt. A plain pickup buys one unit of an offer, while a shift-left click on the clay
 * or end stone offer spends bronze in bulk, and both paths read the player's team sub-ID from
 * TeamManager.
 */
package net.eldalix.bedwars.shop;

import java.util.Arrays;
import java.util.List;

import net.eldalix.bedwars.Main;
import net.eldalix.bedwars.teammanager.PlayerTeam;
import net.eldalix.bedwars.teammanager.TeamManager;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Bau implements Listener {

	/**
	 * Kept only to register this listener; no handler reads it.
	 */
	private Main plugin;
	
	/**
	 * Registers the click handler with Bukkit, so constructing this class a second time would
	 * register onClick again and each purchase would then run twice.
	 */
	public Bau(Main main) {
		this.plugin = main;
		plugin.getServer().getPluginManager().registerEvents(this, main);
	}
	
	/**
	 * Draws the page fresh on each call, so the team sub-ID shown on the clay and glass offers
	 * reflects the player's team at that moment.
	 */
	public static void open(Player p){
		
		// Players without a team still see the page; the clay and glass offers then use sub-ID 11.
		int subId = 0;
		if(TeamManager.getPlayerTeamByPlayer(p) != null){
			subId = TeamManager.getPlayerTeamByPlayer(p).getSubID();
		}else {
			subId = 11;
		}
		
		  // onClick recognises its clicks only by this exact title, so the title must match the
		  // string checked there.
		  Inventory inv = Bukkit.createInventory(null, 54, "§bShop");
		  // Fills slots 0 to 26 with filler first; the category icons written next overwrite slots
		  // 9 to 17 of that range.
		  for(int i = 0; i < 27; i++) {
		  inv.setItem(i, Shop.getItemStack(Material.STAINED_GLASS_PANE, " ", 7, null, null, true, 1, null));
		  }
		           // The enchanted icon marks the page currently open; Boegen enchants its bow
		           // icon instead.
		           inv.setItem(9, Shop.getItemStack(Material.STAINED_CLAY, "§aBaumaterialien", 0, Arrays.asList(Enchantment.DURABILITY), Arrays.asList(1), true, 1, null));
		           inv.setItem(10, Shop.getItemStack(Material.CHAINMAIL_CHESTPLATE, "§bRüstung", 0, null, null, true, 1, null));
		           inv.setItem(11, Shop.getItemStack(Material.STONE_PICKAXE, "§cSpitzhacken", 0, null, null, true, 1, null));
		           inv.setItem(12, Shop.getItemStack(Material.GOLD_SWORD, "§eSchwerter", 0, null, null, true, 1, null));
		           inv.setItem(13, Shop.getItemStack(Material.BOW, "§dBögen", 0, null, null, true, 1, null));
		           inv.setItem(14, Shop.getItemStack(Material.COOKED_BEEF, "§6Nahrung", 0, null, null, true, 1, null));
		           inv.setItem(15, Shop.getItemStack(Material.CHEST, "§aKisten", 0, null, null, true, 1, null));
		           inv.setItem(16, Shop.getItemStack(Material.POTION, "§cTränke", 8261, null, null, true, 1, null));
		           inv.setItem(17, Shop.getItemStack(Material.FIREWORK, "§9Extras", 0, null, null, true, 1, null));
		           // Offers sit on the even slots 36 to 44, and each lore line states the same
		           // price that onClick charges for that display name.
		           inv.setItem(36, Shop.getItemStack(Material.STAINED_CLAY, "§aSteine", subId, null, null, false, 2, Arrays.asList("§c1 Bronze")));
		           inv.setItem(38, Shop.getItemStack(Material.ENDER_STONE, "§aEndstein", 0, null, null, false, 1, Arrays.asList("§c5 Bronze")));
		           inv.setItem(40, Shop.getItemStack(Material.IRON_BLOCK, "§aEisenblock", 0, null, null, false, 1, Arrays.asList("§72 Eisen")));
		           inv.setItem(42, Shop.getItemStack(Material.STAINED_GLASS, "§aGlas", subId, null, null, false, 2, Arrays.asList("§c1 Bronze")));
		           inv.setItem(44, Shop.getItemStack(Material.GLOWSTONE, "§aGlowstone", 0, null, null, false, 2, Arrays.asList("§c1 Bronze")));
		           
		  
		  p.openInventory(inv);
	}
	
	@EventHandler
	public void onClick(InventoryClickEvent e){
		
		// Any exception inside, such as a click on an empty slot or on an item without a display
		// name, ends the handler with no effect.
		try{
		Player p = (Player)e.getWhoClicked();
		// The event carries no reference to this page, so the title is the only filter; a
		// different page with the same title also reaches the checks below.
		if(!e.getInventory().getName().equalsIgnoreCase("§bShop"))return;
		
		// Null for players without a team; only the clay and glass branches read it.
		PlayerTeam pt = TeamManager.getPlayerTeamByPlayer(p);
		
		// PICKUP_ALL is the ordinary left click that lifts a whole stack, so each branch buys one
		// unit at the price on its lore, e.g. 1 bronze for 2 team-coloured clay.
		if(e.getAction() == InventoryAction.PICKUP_ALL && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aSteine")){
			Shop.check(p, Material.CLAY_BRICK, 1, Material.STAINED_CLAY, 2, null, pt.getSubID());
			return;
		}else if(e.getAction() == InventoryAction.PICKUP_ALL && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aEndstein")){
			Shop.check(p, Material.CLAY_BRICK, 5, Material.ENDER_STONE, 1, null, 0);
			return;
		}else if(e.getAction() == InventoryAction.PICKUP_ALL && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aEisenblock")){
			Shop.check(p, Material.IRON_INGOT, 2, Material.IRON_BLOCK, 1, null, 0);
			return;
		}else if(e.getAction() == InventoryAction.PICKUP_ALL && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aGlas")){
			Shop.check(p, Material.CLAY_BRICK, 1, Material.STAINED_GLASS, 2, null, pt.getSubID());
			return;
		}else if(e.getAction() == InventoryAction.PICKUP_ALL && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aGlowstone")){
			Shop.check(p, Material.CLAY_BRICK, 1, Material.GLOWSTONE, 2, null, 0);
			return;
		}else if(e.getAction() == InventoryAction.PICKUP_ALL && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aSpitzhacke I")){
			// These pickaxe names do not appear on this page; they are matched here because every
			// page shares the same title.
			Shop.checkEnchnt(p, Material.CLAY_BRICK, 2, Material.WOOD_PICKAXE, 1, "§2Spitzhacke I", 0, Arrays.asList(Enchantment.DURABILITY, Enchantment.DIG_SPEED), Arrays.asList(1,1));
			return;
		}else if(e.getAction() == InventoryAction.PICKUP_ALL && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aSpitzhacke II")){
			Shop.checkEnchnt(p, Material.IRON_INGOT, 2, Material.STONE_PICKAXE, 1, "§2Spitzhacke II", 0, Arrays.asList(Enchantment.DURABILITY, Enchantment.DIG_SPEED), Arrays.asList(1,1));
			return;
		}else if(e.getAction() == InventoryAction.PICKUP_ALL && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aSpitzhacke III")){
			Shop.checkEnchnt(p, Material.GOLD_INGOT, 1, Material.IRON_PICKAXE, 1, "§2Spitzhacke III", 0, Arrays.asList(Enchantment.DURABILITY, Enchantment.DIG_SPEED), Arrays.asList(1,2));
			return;
		}else if(e.getAction() == InventoryAction.PICKUP_ALL && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aSpitzhacke IV")){
			// Goes through the local checkEnchntDur, which always builds its own gold pickaxe.
			checkEnchntDur(p, Material.GOLD_INGOT, 3, Material.GOLD_PICKAXE, 1, "§2Spitzhacke IIII", 0, Arrays.asList(Enchantment.DIG_SPEED), Arrays.asList(5));
			return;
		}

		
		// SHIFT LInks und Steine
		if(e.getClick() == ClickType.SHIFT_LEFT && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aSteine")){
			// Sums every clay brick stack as bronze and counts the non-null stacks, so 36 stacks
			// is treated as a full inventory.
			int bronze = 0;
			int occupiedSlots = 0;
			for (ItemStack s : p.getInventory().getContents())
			{
				if (s != null)
				{
					occupiedSlots++;
					if (s.getType().equals(Material.CLAY_BRICK))
					{
						bronze += s.getAmount();
					}
				}
			}
			if (bronze < 1)
			{
				p.sendMessage(Main.getInstance().prefix + "§cDu hast nicht genug §eBronze");
				return;
			}
			// With all slots full, spending 32 or fewer bronze removes every brick stack and frees
			// a slot; above 32 some bricks stay, so no slot is guaranteed.
			if (occupiedSlots == 36 && bronze > 32)
			{
				p.sendMessage(Main.getInstance().prefix + "§cDu hast nicht genug §efreie §cInventarplätze!");
				return;
			}
			
			// Below 33 bronze all bricks become clay at 2 per bronze, e.g. 10 bronze gives 20
			// clay.
			if (bronze < 33){
				p.getInventory().remove(Material.CLAY_BRICK);
				p.getInventory().addItem(new ItemStack(Material.STAINED_CLAY, bronze * 2, (short) pt.getSubID()));
			}else{
				// From 33 bronze upward exactly 32 are taken for a full stack of 64 clay.
				ItemStack s = new ItemStack(Material.CLAY_BRICK, 32);
				ItemMeta meta = s.getItemMeta();
				meta.setDisplayName("§cBronze");
				s.setItemMeta(meta);

				// removeItem matches by type and item meta, so only bricks carrying the "§cBronze"
				// display name are taken.
				p.getInventory().removeItem(s);
				p.getInventory().addItem(new ItemStack(Material.STAINED_CLAY, 64, (short) pt.getSubID()));
			}

			p.updateInventory();
			return;
		}else if(e.getClick() == ClickType.SHIFT_LEFT && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aEndstein")){
			/*Endsteine*/
			int bronze = 0;
			// Same counting as the clay branch, here at 5 bronze per end stone.
			int occupiedSlots = 0;
			for (ItemStack s : p.getInventory().getContents())
			{
				if (s != null)
				{
					occupiedSlots++;
					if (s.getType().equals(Material.CLAY_BRICK))
					{
						bronze += s.getAmount();
					}
				}
			}
			// At least one end stone must be affordable.
			if (bronze < 5)
			{
				p.sendMessage(Main.getInstance().prefix + "§cDu hast nicht genug §eBronze");
				return;
			}
			// Full inventory is only allowed when the whole bronze amount divides by 5 and is 30
			// or less, so every brick is spent and a slot frees up.
			if (occupiedSlots == 36 && (bronze > 30 || bronze % 5 != 0))
			{
				p.sendMessage(Main.getInstance().prefix + "§cDu hast nicht genug §efreie §cInventarplätze!");
				return;
			}
			 
			if (bronze < 30) {
				// Rounds down to whole purchases, e.g. 23 bronze takes 20 and yields 4 end stones,
				// leaving 3.
				ItemStack s = new ItemStack(Material.CLAY_BRICK, bronze / 5 * 5);

				ItemMeta meta = s.getItemMeta();
				meta.setDisplayName("§cBronze");
				s.setItemMeta(meta);
				p.getInventory().removeItem(s);
				
				// bronze / 5 is the count matching the 5-per-unit price taken above.
				p.getInventory().addItem(new ItemStack(Material.ENDER_STONE, bronze / 5, (short) 0));
				bronze = 0;
			} else
			{
				ItemStack s = new ItemStack(Material.CLAY_BRICK, bronze / 5 * 5);

				ItemMeta meta = s.getItemMeta();
				meta.setDisplayName("§cBronze");
				s.setItemMeta(meta);
				p.getInventory().removeItem(s);
				
				p.getInventory().addItem(new ItemStack(Material.ENDER_STONE, bronze / 5, (short) 0));
				bronze = 0;
			}
			 
			p.updateInventory();
			return;
		}
		
		
		}catch(Exception ex){
			
		}
		
	}

	/**
	 * Charges a currency and hands out a fixed gold pickaxe, checking both funds and free space
	 * first.
	 */
	public static void checkEnchntDur(Player p, Material material, int amount, Material result, int amountResult, String nameResult, int subIDResult, List<Enchantment> ench, List<Integer> lvl)
	{
		 String name = "";
		// contains with an amount is true when the matching stacks total at least that many items.
		if(p.getInventory().contains(material,amount)){
			// Same rule as the shift-click branches: 36 non-null stacks count as a full inventory.
			int occupiedSlots = 0;
			int currency = 0;
			for (ItemStack s: p.getInventory().getContents()) {
				if (s != null) {
					occupiedSlots++;
					if (s.getType().equals(material)) {
						currency += s.getAmount();
					}
				}
			}
			// With all slots full, only a payment that uses up the currency frees a slot.
			if (occupiedSlots == 36 && currency > amount) {
				p.sendMessage(Main.getInstance().prefix + "§cDu hast nicht genug §efreie §cInventarplätze!");
				return;
			}else {
				// Each currency is removed as a stack with its own display name, so only items
				// named that way pay the price.
				if(material.equals(Material.CLAY_BRICK)){
					name = "Bronze";
					ItemStack is = new ItemStack(Material.CLAY_BRICK, amount);
					ItemMeta me = is.getItemMeta();
					me.setDisplayName("§cBronze");
					is.setItemMeta(me);
					// removeItem takes up to the given count across several matching stacks.
					p.getInventory().removeItem(is);
					p.updateInventory();
				}else if(material.equals(Material.IRON_INGOT)){
					name = "Eisen";
					ItemStack is = new ItemStack(Material.IRON_INGOT, amount);
					ItemMeta me = is.getItemMeta();
					me.setDisplayName("§7Eisen");
					is.setItemMeta(me);
					p.getInventory().removeItem(is);
					p.updateInventory();
					
				}else if(material.equals(Material.GOLD_INGOT)){
					 name = "Gold";
					 ItemStack is = new  ItemStack(Material.GOLD_INGOT, amount);
					 ItemMeta me = is.getItemMeta();
					 me.setDisplayName("§6Gold");
					 is.setItemMeta(me);
					 p.getInventory().removeItem(is);
					 p.updateInventory();
				}
				// The pickaxe comes with durability 15, the display name "§aSpitzhacke IIII" and
				// its "§63 Gold" lore.
				ItemStack is = new ItemStack(Material.GOLD_PICKAXE);
				ItemMeta me = is.getItemMeta();
				is.setDurability((short) 15);
				me.setDisplayName("§aSpitzhacke IIII");
				me.setLore(Arrays.asList("§63 Gold"));
				// The true flag lets the level exceed the enchantment's normal maximum.
				me.addEnchant(Enchantment.DIG_SPEED, 6, true);
				is.setItemMeta(me);
				p.getInventory().addItem(is);
			}
		}else{
			// The currency name only feeds the message telling the player which currency is short.
			if(material.equals(Material.CLAY_BRICK)){
				name = "Bronze";
			}else if(material.equals(Material.IRON_INGOT)){
				name = "Eisen";
				
			}else if(material.equals(Material.GOLD_INGOT)){
				 name = "Gold";
			}
			p.sendMessage(Main.getInstance().prefix + "§cDu hast nicht genug §e" +name);
		}
	}

}
