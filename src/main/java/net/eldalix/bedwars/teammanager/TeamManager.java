/*
 * Keeps the static list of all teams. loadTeams reads teams.yml, adds defaults for two teams,
 * saves the file, then creates one PlayerTeam per listed name. Each team gets a '&'-translated
 * prefix, a wool sub-id and an RGB leather colour. openInv builds the chooser inventory that
 * TeamChooser handles. The lookups scan the list in order and return the first match or null.
 */
package net.eldalix.bedwars.teammanager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.eldalix.bedwars.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class TeamManager {

	private static List<PlayerTeam> teams = new ArrayList<PlayerTeam>();

	public static void loadTeams() {

		FileConfiguration cfg = YamlConfiguration.loadConfiguration(new File(Main.getInstance().getDataFolder(), "teams.yml"));
		// copyDefaults makes the save below write the defaults for every key missing from the
		// file.
		cfg.options().copyDefaults(true);

		List<String> teams = new ArrayList<String>();
		teams.add("Blau");
		teams.add("Rot");

		cfg.addDefault("Teams", teams);

		// Defaults are only added for the two built-in names; other names added to the Teams list
		// need their keys written into the file.
		for(String s : teams) {
			cfg.addDefault(s + ".TeamPrefix", "&c");
			cfg.addDefault(s +".SubIDForItem", 14);
			cfg.addDefault(s +".LeatherColorRot", 1);
			cfg.addDefault(s +".LeatherColorGrün", 1);
			cfg.addDefault(s +".LeatherColorBlau", 1);

		}

		try {
			cfg.save(new File(Main.getInstance().getDataFolder(), "teams.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}

		for(String s : cfg.getStringList("Teams")){
			String c = ChatColor.translateAlternateColorCodes('&', cfg.getString(s+".TeamPrefix")); 
			// Color.fromRGB accepts 0 to 255 per channel; the defaults give the colour (1,1,1).
			createTeam(s, c, cfg.getInt(s +".SubIDForItem"), Color.fromRGB(cfg.getInt(s +".LeatherColorRot"), cfg.getInt(s +".LeatherColorGrün"), cfg.getInt(s +".LeatherColorBlau")));
		}

	}

	public static void openInv(Player p){
		// The inventory size is rounded up to a whole number of 9-slot rows, as chest inventories
		// need.
		Inventory inv = Bukkit.createInventory(null, roundInt(TeamManager.teams.size()), "§3Teams");
		for(PlayerTeam pt : getTeams()){	
			ItemStack is = new ItemStack(Material.WOOL, 1, (short) pt.getSubID());
			ItemMeta m = is.getItemMeta();
			m.setDisplayName(pt.getPrefix() + pt.getTeamName());
			List<String> lore = new ArrayList<String>();
			int id = 1;
			for(Player pp : pt.getTeamMembers()){

				lore.add(pt.getPrefix() + "#" + id + " "+ pp.getDisplayName());
				id++;
				if(id > pt.getTeamMembers().size()){
					id = 0;
				}
			}
			// Pads the lore to maxTeammembers lines.
			while(lore.size() < (int) Main.settings.get("maxTeammembers")){
				lore.add("§7#"+ id+ " §8Leer");
				id++;
			}
			m.setLore(lore);
			is.setItemMeta(m);
			inv.addItem(is);
		}
		p.openInventory(inv);
	}

	/**
	 * Examples: 2 becomes 9, 10 becomes 18, and 9 stays 9.
	 */
	private static int roundInt(int toRound) {
		int tmp = toRound;
		while (tmp % 9 != 0) {
			tmp++;
		}
		return tmp;

	}



	/**
	 * A name that is already used returns null and adds nothing, so repeated names in teams.yml
	 * create only one team.
	 */
	public static PlayerTeam createTeam(String team, String c, int subID, Color color){
		if(getPlayerTeamByName(team) == null){
			teams.add(new PlayerTeam(team, c, subID ,color));
			return getPlayerTeamByName(team);
		} else {
			return null;
		}
	}

	public static PlayerTeam getPlayerTeamByName(String team){
		for(PlayerTeam teams : TeamManager.teams){
			if(teams.getTeamName().equals(team)){
				return teams;
			}
		}
		return null;
	}

	/**
	 * Returns null for a player who is in no team.
	 */
	public static PlayerTeam getPlayerTeamByPlayer(Player p){
		for(PlayerTeam teams : TeamManager.teams){
			if(teams.getTeamMembers().contains(p)){
				return teams;
			}
		}
		return null;
	}

	public static List<PlayerTeam> getTeams(){
		return teams;
	}


}
