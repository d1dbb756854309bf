/*
 * Builds five named items into static fields that listeners compare held items against. Three
 * names are taken from Main's settings and two are fixed. Every field is null until load has run.
 */
package net.eldalix.bedwars.utils;

import net.eldalix.bedwars.Main;
import net.eldalix.bedwars.shop.Shop;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * The lobby and spectator items, named as FileManager read them; load() must run after
 * FileManager.load().
 */
public class ItemFactory {

	public static ItemStack teamChooser, mapVote, lobby, teleporter, maps;

	/**
	 * Each call replaces the fields with new stacks, and comparisons still match because they go
	 * by similarity, not by identity.
	 */
	public static void load() {
		teamChooser = Shop.getItemStack(Material.BED, Main.getInstance().teamChooser, 0, null, null, false, 1, null);
		mapVote = Shop.getItemStack(Material.PAPER, Main.getInstance().mapVote, 0, null, null, false, 1, null);
		lobby = Shop.getItemStack(Material.SLIME_BALL, Main.getInstance().backToLobby, 0, null, null, false, 1, null);
		teleporter = Shop.getItemStack(Material.COMPASS, "§bTeleporter", 0, null, null, false, 1, null);
		maps = Shop.getItemStack(Material.MAP, "§cMapauswahl", 0, null, null, false, 1, null);
	}
}
