/*
 * Runs a villager shop for players. Right-clicking a villager shows a 27-slot menu of category
 * icons. Clicks in any inventory titled "§bShop" are then routed to a category class's open
 * method, chosen by the clicked item's display name. The title and those display names are the
 * only keys that link menu items to actions, so changing one text means changing every place that
 * compares it. The static helpers build item stacks and carry out purchases: check and checkEnchnt
 * test the price, take the named currency and add the bought item.
 */
package net.eldalix.bedwars.shop;

import java.util.List;

import net.eldalix.bedwars.Main;
import net.eldalix.bedwars.playermanager.Playermanager;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Shop implements Listener {

	private Main plugin;

	public Shop(Main main) {
		this.plugin = main;
		// Registers this instance for both handlers, so each constructed Shop is registered again,
		// and building it twice would run every handler twice per event.
		plugin.getServer().getPluginManager().registerEvents(this, main);
	}

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onInteract(PlayerInteractEntityEvent e) {
		// Any villager opens the shop. The event is cancelled before the spectator test, so the
		// villager's own trade window stays shut even for players who then get nothing.
		if (e.getRightClicked().getType() == EntityType.VILLAGER) {
			e.setCancelled(true);
			Player p = e.getPlayer();
			// Players held in Playermanager.getSpec() are turned away without a message.
			if(Playermanager.getSpec().contains(p)){
				return;
			}
			open(p);
		}
	}

	@SuppressWarnings("deprecation")
	private void open(Player p) {
		// The window has no holder, and its title is the only mark onClick uses to recognise a
		// shop window, which is why the category pages reuse it.
		Inventory inv = Bukkit.createInventory(null, 27, "§bShop");
		// Every slot first gets a filler pane named " " that matches no category branch in
		// onClick. The icons below then overwrite slots 9 to 17.
		for (int i = 0; i < 27; i++) {
			inv.setItem(i, getItemStack(Material.STAINED_GLASS_PANE, " ", 7, null, null, true, 1, null));
		}
		// Block Items
		inv.setItem(9, getItemStack(Material.STAINED_CLAY, "§aBaumaterialien", 0, null, null, true, 1, null));
		// Armor Items
		inv.setItem(10, getItemStack(Material.CHAINMAIL_CHESTPLATE, "§bRüstung", 0, null, null, true, 1, null));
		// Pickaxe Items
		inv.setItem(11, getItemStack(Material.STONE_PICKAXE, "§cSpitzhacken", 0, null, null, true, 1, null));
		// Sword Items
		inv.setItem(12, getItemStack(Material.GOLD_SWORD, "§eSchwerter", 0, null, null, true, 1, null));
		// Bow Items
		inv.setItem(13, getItemStack(Material.BOW, "§dBögen", 0, null, null, true, 1, null));
		// Food Items
		inv.setItem(14, getItemStack(Material.COOKED_BEEF, "§6Nahrung", 0, null, null, true, 1, null));
		// Chest Items
		inv.setItem(15, getItemStack(Material.CHEST, "§aKisten", 0, null, null, true, 1, null));
		// Potion Items
		inv.setItem(16, getItemStack(Material.POTION, "§cTränke", 8261, null, null, true, 1, null));
		// Extra Items
		inv.setItem(17, getItemStack(Material.FIREWORK, "§9Extras", 0, null, null, true, 1, null));
		p.openInventory(inv);
	}

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		try {
			// Category pages share this title, so this handler also serves their icon row and lets
			// players switch category from any shop page.
			if (e.getInventory().getName().equalsIgnoreCase("§bShop")) {
				Player p = (Player) e.getWhoClicked();
				// Cancelling every click in a shop window, including clicks on the player's own
				// inventory part, keeps items from being moved. Purchase handlers on category
				// pages still run, because they do not test whether the event is cancelled.
				e.setCancelled(true);
				// Names are compared case-insensitively with their color codes included. Clicking
				// an empty slot or outside the window makes this chain throw on a missing item or
				// meta. The catch below swallows the exception, so the click just stays cancelled.
				if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§eSchwerter")) {
					Waffen.open(p);
				} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aBaumaterialien")) {
					Bau.open(p);
				} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§6Nahrung")) {
					Essen.open(p);
				} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§9Extras")) {
					Extras.open(p);
				} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bRüstung")) {
					Ruestung.open(p);
				} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cTränke")) {
					Traenke.open(p);
				} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aKisten")) {
					Kisten.open(p);
				} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cSpitzhacken")) {
					Spitzhacken.open(p);
				} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§dBögen")) {
					Boegen.open(p);
				}
			}
		} catch (Exception ex) {
			// nichts passiert
		}
	}

	/**
	 * Builds a display stack, with subID used as the data value. ench and lvl are parallel lists,
	 * where lvl.get(i) is the level of ench.get(i), so lvl needs at least as many entries whenever
	 * ench is given. Enchantments are added with the restriction flag set to true, so levels above
	 * the vanilla maximum are kept. hide strips the attribute, enchantment and potion-effect lines
	 * from the tooltip, and a null name or lore keeps the default.
	 */
	public static ItemStack getItemStack(Material mat, String name, int subID, List<Enchantment> ench, List<Integer> lvl, boolean hide,
			int amount, List<String> lore) {
		ItemStack is = new ItemStack(mat, amount, (short) subID);
		ItemMeta m = is.getItemMeta();
		if (name != null) {
			m.setDisplayName(name);
		}
		if(lore != null){
			m.setLore(lore);
		}
		if (ench != null) {
			for (int i = 0; i < ench.size(); i++) {
				m.addEnchant(ench.get(i), lvl.get(i), true);
			}
		}

		if (hide) {
			m.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
			m.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			m.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
		}

		is.setItemMeta(m);
		return is;
	}

	/**
	 * Sells amountResult of result for amount of currency m. contains counts m across all stacks,
	 * so three stacks of one brick each satisfy a price of 3. After the space test, the price is
	 * removed as a stack carrying the currency's display name. removeItem matches by type and
	 * meta, so only currency items bearing exactly that name are taken. The bought item is added
	 * after that.
	 */
	public static void check(Player p, Material m, int amount, Material result, int amountResult, String nameResult, int subIDResult) {
		String name = "";
		if (p.getInventory().contains(m, amount)) {
			// slots counts the occupied entries of getContents, and currency sums the amount of m
			// across them.
			int slots = 0;
			int currency = 0;
			for (ItemStack s : p.getInventory().getContents()) {
				if (s != null) {
					slots++;
					if (s.getType().equals(m)) {
						currency += s.getAmount();
					}
				}
			}
			// Treats the inventory as full when all 36 storage slots are occupied and the payment
			// leaves some of the currency. Example: 36 stacks holding 10 bricks and a price of 4
			// refuses the purchase, while a price of 10 lets it through.
			if (slots == 36 && currency > amount) {
				p.sendMessage(Main.getInstance().prefix + "§cDu hast nicht genug §efreie §cInventarplätze!");
			} else {
				if (m.equals(Material.CLAY_BRICK)) {
					name = "Bronze";
					ItemStack is = new ItemStack(Material.CLAY_BRICK, amount);
					ItemMeta me = is.getItemMeta();
					me.setDisplayName("§cBronze");
					is.setItemMeta(me);
					p.getInventory().removeItem(is);
					p.updateInventory();
				} else if (m.equals(Material.IRON_INGOT)) {
					name = "Eisen";
					ItemStack is = new ItemStack(Material.IRON_INGOT, amount);
					ItemMeta me = is.getItemMeta();
					me.setDisplayName("§7Eisen");
					is.setItemMeta(me);
					p.getInventory().removeItem(is);
					p.updateInventory();
				} else if (m.equals(Material.GOLD_INGOT)) {
					name = "Gold";
					ItemStack is = new ItemStack(Material.GOLD_INGOT, amount);
					ItemMeta me = is.getItemMeta();
					me.setDisplayName("§6Gold");
					is.setItemMeta(me);
					p.getInventory().removeItem(is);
					p.updateInventory();
				}
				// The two branches differ only in passing the name or null, and getItem skips null
				// itself.
				if (nameResult != null) {
					p.getInventory().addItem(getItem(result, amountResult, subIDResult, nameResult));
				} else {
					p.getInventory().addItem(getItem(result, amountResult, subIDResult, null));
				}
			}
		} else {
			// Not enough currency: the message names Bronze, Eisen or Gold for the three
			// currencies, and the name stays empty for any other material.
			if (m.equals(Material.CLAY_BRICK)) {
				name = "Bronze";
			} else if (m.equals(Material.IRON_INGOT)) {
				name = "Eisen";
			} else if (m.equals(Material.GOLD_INGOT)) {
				name = "Gold";
			}
			p.sendMessage(Main.getInstance().prefix + "§cDu hast nicht genug §e" + name);
		}
	}

	/**
	 * Works like getItemStack but without enchantments, lore or hidden flags. check uses it for
	 * plain purchases.
	 */
	private static ItemStack getItem(Material mat, int amount, int dmg, String name) {
		ItemStack is = new ItemStack(mat, amount, (short) dmg);
		ItemMeta m = is.getItemMeta();
		if (name != null) {
			m.setDisplayName(name);
		}
		is.setItemMeta(m);
		return is;
	}

	/**
	 * Same flow as check, but the bought item is built by getItemStack with ench and lvl applied,
	 * no lore and no hidden flags, so the enchantments show in its tooltip.
	 */
	@SuppressWarnings("deprecation")
	public static void checkEnchnt(Player p, Material m, int amount, Material result, int amountResult, String nameResult, int subIDResult,
			List<Enchantment> ench, List<Integer> lvl) {
		String name = "";
		if (p.getInventory().contains(m, amount)) {
			int slots = 0;
			int currency = 0;
			for (ItemStack s : p.getInventory().getContents()) {
				if (s != null) {
					slots++;
					if (s.getType().equals(m)) {
						currency += s.getAmount();
					}
				}
			}
			if (slots == 36 && currency > amount) {
				p.sendMessage(Main.getInstance().prefix + "§cDu hast nicht genug §efreie §cInventarplätze!");
			} else {
				if (m.equals(Material.CLAY_BRICK)) {
					name = "Bronze";
					ItemStack is = new ItemStack(Material.CLAY_BRICK, amount);
					ItemMeta me = is.getItemMeta();
					me.setDisplayName("§cBronze");
					is.setItemMeta(me);
					p.getInventory().removeItem(is);
					p.updateInventory();
				} else if (m.equals(Material.IRON_INGOT)) {
					name = "Eisen";
					ItemStack is = new ItemStack(Material.IRON_INGOT, amount);
					ItemMeta me = is.getItemMeta();
					me.setDisplayName("§7Eisen");
					is.setItemMeta(me);
					p.getInventory().removeItem(is);
					p.updateInventory();
				} else if (m.equals(Material.GOLD_INGOT)) {
					name = "Gold";
					ItemStack is = new ItemStack(Material.GOLD_INGOT, amount);
					ItemMeta me = is.getItemMeta();
					me.setDisplayName("§6Gold");
					is.setItemMeta(me);
					p.getInventory().removeItem(is);
					p.updateInventory();
				}
				if (nameResult != null) {
					p.getInventory().addItem(getItemStack(result, nameResult, subIDResult, ench, lvl, false, amountResult, null));
				} else {
					p.getInventory().addItem(getItemStack(result, null, subIDResult, ench, lvl, false, amountResult, null));
				}
			}
		} else {
			if (m.equals(Material.CLAY_BRICK)) {
				name = "Bronze";
			} else if (m.equals(Material.IRON_INGOT)) {
				name = "Eisen";
			} else if (m.equals(Material.GOLD_INGOT)) {
				name = "Gold";
			}
			p.sendMessage(Main.getInstance().prefix + "§cDu hast nicht genug §e" + name);
		}
	}
}
