/*
 * Reads and writes locations in two YAML files in the plugin folder, loading the file fresh on
 * every call, so nothing is cached between calls. Both setters store world name and coordinates
 * through write and save through save, which prints an IOException instead of throwing it. Only
 * named spawns also keep yaw and pitch, which getLoc reads back.
 */
package net.eldalix.bedwars.utils;

import java.io.File;
import java.io.IOException;

import net.eldalix.bedwars.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Named spots in spawns.yml under loc.NAME, and numbered resource spawners in itemspawner.yml
 * under NAME.amount and NAME.1, NAME.2, ...
 */
public class Spawnloc {

	public static void setSpawn(String name, Player p, Location loc) {
		File f = new File(Main.getInstance().getDataFolder(), "spawns.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(f);
		// write stores only world and coordinates, so yaw and pitch are added here for named
		// spawns.
		write(cfg, "loc." + name, loc);
		cfg.set("loc." + name + ".yaw", loc.getYaw());
		cfg.set("loc." + name + ".pitch", loc.getPitch());
		save(f, cfg);
		p.sendMessage(Main.getInstance().prefix + "§aDer Spawn §e" + name + " §awurde gesetzt");
	}

	/**
	 * Null where the spot was never set.
	 */
	public static Location getLoc(String path) {
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(new File(Main.getInstance().getDataFolder(), "spawns.yml"));
		// The world key alone marks a spot as set, and a world that is not loaded makes
		// Bukkit.getWorld return null for the Location.
		if(cfg.getString(path + ".world") == null){
			return null;
		}
		// Keys that are missing read as 0.0 from getDouble, so a spot lacking yaw faces 0.
		return new Location(Bukkit.getWorld(cfg.getString(path + ".world")), cfg.getDouble(path + ".x"), cfg.getDouble(path + ".y"), cfg.getDouble(path + ".z"), (float) cfg.getDouble(path + ".yaw"), (float) cfg.getDouble(path + ".pitch"));
	}

	/**
	 * Adds loc as the next spawner of this name and returns its number.
	 */
	public int setSpawn(String name, Location loc) {
		File f = new File(Main.getInstance().getDataFolder(), "itemspawner.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(f);
		// getInt gives 0 for a name never used, so the first spawner is numbered 1 and stored
		// under NAME.1, and the next call stores NAME.2 with amount 2.
		int amount = cfg.getInt(name + ".amount") + 1;
		cfg.set(name + ".amount", amount);
		write(cfg, name + "." + amount, loc);
		save(f, cfg);
		return amount;
	}

	private static void write(FileConfiguration cfg, String path, Location loc) {
		// loc must have a world, or getName fails before anything is saved.
		cfg.set(path + ".world", loc.getWorld().getName());
		cfg.set(path + ".x", loc.getX());
		cfg.set(path + ".y", loc.getY());
		cfg.set(path + ".z", loc.getZ());
	}

	private static void save(File f, FileConfiguration cfg) {
		try {
			cfg.save(f);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
