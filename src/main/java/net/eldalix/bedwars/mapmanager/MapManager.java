/*
 * Loads arena worlds and their map data, and drives map choice and resource spawning. Map names
 * from Maps.yml fill a static list and seed VoteManager's vote counts. currentMap, which the vote
 * and scoreboard code share, is picked at random, by vote or through the admin menu handled here.
 * Once its world is loaded, loadSpawns reads team, bed, spectator and spawner locations, and
 * startSpawner then drops resource items at the spawners on fixed timers.
 */
package net.eldalix.bedwars.mapmanager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.eldalix.bedwars.Main;
import net.eldalix.bedwars.teammanager.PlayerTeam;
import net.eldalix.bedwars.teammanager.TeamManager;
import net.eldalix.bedwars.utils.ItemFactory;
import net.eldalix.bedwars.utils.ScoreBoardManager;
import net.eldalix.bedwars.utils.Spawnloc;
import net.eldalix.bedwars.utils.VoidGenerator;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.Vector;

public class MapManager implements Listener{

	/**
	 * Loaded when the class is first used, so the plugin instance must already be available
	 * through Main.getInstance().
	 */
	private static FileConfiguration cfg = YamlConfiguration.loadConfiguration(new File(Main.getInstance().getDataFolder(), "Maps.yml"));

	private static List<Map> maps = new ArrayList<>();
	public static Map currentMap;

	/**
	 * Creates or loads the world with a void generator and no structures; the player, when given,
	 * is sent to that world's spawn point.
	 */
	public static void loadMap(Player p, String mapName){
		WorldCreator w = new WorldCreator(mapName);
		w.generateStructures(false);
		w.generator(new VoidGenerator());
		w.environment(World.Environment.NORMAL);
		w.createWorld();
		if(p != null){
			p.teleport(Bukkit.getWorld(mapName).getSpawnLocation());
		}
	}

	public static void loadSpawns(){
		// currentMap must be set and its world loaded beforehand, since that world is fetched and
		// used below.
		currentMap.setSpecLoc(Spawnloc.getLoc("loc.SPEC" + currentMap.getName().toUpperCase()));
		for(PlayerTeam pt : TeamManager.getTeams()){
			// Keys join a prefix with the upper-cased team and map names: team Blue on map Mirage
			// reads loc.BLUEMIRAGE and loc.BEDBLUEMIRAGE.
			pt.setSpawnLocation(Spawnloc.getLoc("loc."+pt.getTeamName().toUpperCase()+currentMap.getName().toUpperCase()));
			pt.setBedLocation(Spawnloc.getLoc("loc.BED"+pt.getTeamName().toUpperCase()+currentMap.getName().toUpperCase()));
		}

		Bukkit.getWorld(currentMap.getName()).setGameRuleValue("doDaylightCycle", "false");
		Bukkit.getWorld(currentMap.getName()).setTime(6000);
		for(String type : Arrays.asList("BRONZE","GOLD","IRON")){
			File f = new File(Main.getInstance().getDataFolder(), "itemspawner.yml");
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(f);
			// Entries sit under keys such as BRONZEMIRAGE, with an amount and numbered sections 1
			// to amount holding world, x, y and z; a missing amount reads as 0 and adds no
			// spawners.
			int amount = cfg.getInt(type+currentMap.getName().toUpperCase()+".amount");
			for(int i = 1; i < amount+1; i++){
				String world = cfg.getString(type+currentMap.getName().toUpperCase()+"."+i+".world");
				double x = cfg.getDouble(type+currentMap.getName().toUpperCase()+"."+i+".x");
				double y = cfg.getDouble(type+currentMap.getName().toUpperCase()+"."+i+".y");
				double z = cfg.getDouble(type+currentMap.getName().toUpperCase()+"."+i+".z");
				Location loc = new Location(Bukkit.getWorld(world), x, y, z);
				if(type.equalsIgnoreCase("BRONZE")){
					currentMap.getBronze().add(loc);
					if(loc.clone().subtract(0, 1, 0).getBlock().getType() == Material.WOOL && loc.getBlock().getData() == 5){
						loc.getBlock().setType(Material.AIR);
					}
				}
				if(type.equalsIgnoreCase("GOLD")){
					currentMap.getGold().add(loc);
					if(loc.clone().subtract(0, 1, 0).getBlock().getType() == Material.WOOL && loc.getBlock().getData() == 5){
						loc.getBlock().setType(Material.AIR);
					}
				}
				if(type.equalsIgnoreCase("IRON")){
					currentMap.getIron().add(loc);
					if(loc.clone().subtract(0, 1, 0).getBlock().getType() == Material.WOOL && loc.getBlock().getData() == 5){
						loc.getBlock().setType(Material.AIR);
					}
				}
			}
		}
	}

	public static void startSpawner(){

		final ItemStack bronze = getItem(Material.CLAY_BRICK, "§cBronze");
		final ItemStack iron = getItem(Material.IRON_INGOT, "§7Eisen");
		final ItemStack gold = getItem(Material.GOLD_INGOT, "§6Gold");

		// Each task reads currentMap on every run, so the spawners follow the map in use at that
		// moment; periods of 20, 300 and 600 ticks give bronze each second, iron every 15 and gold
		// every 30 seconds at 20 ticks per second.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {

			@Override
			public void run() {
				for(Location l : currentMap.getBronze()){
					Item br = l.getWorld().dropItem(l, bronze.clone());
					// Velocity is zeroed so the drop starts motionless at the spawner location.
					br.setVelocity(new Vector(0,0,0));
				}
			}
		},20,20);

		Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {

			@Override
			public void run() {
				for(Location l : currentMap.getIron()){
					Item br = l.getWorld().dropItem(l, iron.clone());
					br.setVelocity(new Vector(0,0,0));
				}
			}
		},300,300);

		Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {

			@Override
			public void run() {
				for(Location l : currentMap.getGold()){
					Item br = l.getWorld().dropItem(l, gold.clone());
					br.setVelocity(new Vector(0,0,0));
				}
			}
		},600,600);
	}

	private static ItemStack getItem(Material ma, String name){
		ItemStack s = new ItemStack(ma);
		ItemMeta m = s.getItemMeta();
		m.setDisplayName(name);
		s.setItemMeta(m);
		return s;
	}

	public static List<Map> getMaps() {
		return maps;
	}

	/**
	 * Case-insensitive linear search returning the first match, or null when no loaded map has
	 * that name.
	 */
	public static Map getMapByName(String name){
		for(Map map : maps){
			if(map.getName().equalsIgnoreCase(name)){
				return map;
			}
		}

		return null;
	}

	public static void loadMapFile(){
		cfg.options().copyDefaults(true);
		// The default list is written only when the file has no Maps entry; each listed name then
		// gets a vote count of 0, which the vote handler's increment needs.
		cfg.addDefault("Maps", Arrays.asList("Mirage"));
		try {
			cfg.save(new File(Main.getInstance().getDataFolder(), "Maps.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		for(String map : cfg.getStringList("Maps")){
			Map m = new Map(map);
			maps.add(m);
			VoteManager.votes.put(map, 0);
		}
	}

	public static void openMapInventory(Player p) {
		// Title must match what VoteManager's click handler checks; size is rounded up to whole
		// rows of 9.
		Inventory inv = Bukkit.createInventory(null, roundInt(maps.size()), "§3Maps");
		for (Map m : maps) {
			ItemStack is = new ItemStack(Material.MAP);
			ItemMeta me = is.getItemMeta();
			me.setDisplayName("§3" + m.getName());
			me.addItemFlags(ItemFlag.values());
			me.setLore(Arrays.asList("§7Aktuelle votes: §e" + VoteManager.votes.get(m.getName())));
			is.setItemMeta(me);
			inv.addItem(is);
		}
		p.openInventory(inv);
	}

	public static void openInventory(Player p){
		Inventory inv = Bukkit.createInventory(null, roundInt(maps.size()), "§cMapauswahl");
		for(Map m : maps){
			ItemStack is = new ItemStack(Material.MAP);
			ItemMeta me = is.getItemMeta();
			me.setDisplayName("§3"+m.getName());
			if(m.equals(currentMap)){
				me.setLore(Arrays.asList("§cAktuell aktiv"));
			}
			me.addItemFlags(ItemFlag.values());
			is.setItemMeta(me);
			inv.addItem(is);
		}
		p.openInventory(inv);
	}

	public static void setRandomMap(){
		// Uniform pick among the loaded maps; with none loaded, nextInt(0) throws
		// IllegalArgumentException.
		currentMap = maps.get(new Random().nextInt(maps.size()));
	}

	// Rounds up to the next multiple of 9 (inventory row size)
	private static Integer roundInt(int toRound){
		// Counts up until divisible by 9: 10 maps give 18 slots, 9 give 9, 0 gives 0.
		int tmp = toRound;
		for(;tmp % 9 != 0; tmp++);
		return tmp;
	}

	@EventHandler
	public void onClick(InventoryClickEvent e){
		// Any exception thrown in the handler is discarded.
		try{
			if(e.getInventory().getName().equalsIgnoreCase("§cMapauswahl")){
				e.setCancelled(true);
				Player p = (Player)e.getWhoClicked();
				// The clicked item's name, stripped of colour codes, is looked up as a map name;
				// items matching no map are ignored.
				if(getMapByName(ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName())) != null){
					if(getMapByName(ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName())).equals(currentMap)){
						p.sendMessage(Main.getInstance().prefix + "§cDie Map §e"+currentMap.getName()+" §cist bereits aktiv");
						p.closeInventory();
					}else{
						currentMap = getMapByName(ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName()));
						p.sendMessage(Main.getInstance().prefix + "§aDu hast die Map zu §e"+currentMap.getName()+" §ageändert");
						ScoreBoardManager.update();
						p.closeInventory();
						// After a successful change, the selection item and open selection menus
						// are taken away from every permitted player.
						removeItem();
					}
				}
			}
		}catch(Exception e1){
			
		}
	}

	/**
	 * Only players with the forcemap permission are touched, and an open view is matched by its
	 * title alone.
	 */
	public static void removeItem(){
		for(Player p : Bukkit.getOnlinePlayers()){
			if(p.hasPermission("forcemap")){
				if(p.getInventory().contains(ItemFactory.maps)){
					p.getInventory().remove(ItemFactory.maps);
				}
				if(p.getOpenInventory() != null){
					if(p.getOpenInventory().getTitle().equalsIgnoreCase("§cMapauswahl")){
						p.closeInventory();
					}
				}
			}
		}
	}
}
