/*
 * Loads three YAML files from the plugin folder: the main settings, the chat messages and the
 * lobby item names. load adds defaults, copies each value into Main.settings or fields on the Main
 * instance, then saves so missing keys are written out. The defaults must be added before the
 * reads, so that absent keys fall back to them.
 */
package net.eldalix.bedwars.utils;

import java.io.File;
import java.io.IOException;

import net.eldalix.bedwars.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {
	
	/**
	 * These fields are set when the class is first used, so Main.getInstance() must already return
	 * the plugin by then.
	 */
	public static File f = new File(Main.getInstance().getDataFolder(), "config.yml");
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(f);

	public static File f2 = new File(Main.getInstance().getDataFolder(), "Messages.yml");
	public static FileConfiguration cfg2 = YamlConfiguration.loadConfiguration(f2);
	

	public static File f3 = new File(Main.getInstance().getDataFolder(), "LobbyItems.yml");
	public static FileConfiguration cfg3 = YamlConfiguration.loadConfiguration(f3);

	
	
	public static void load(){
		// copyDefaults makes each save write every default that the file lacks.
		cfg.options().copyDefaults(true);
		cfg2.options().copyDefaults(true);
		cfg3.options().copyDefaults(true);
		
		// config
		cfg.addDefault("Settings.maxplayers", 12);
		cfg.addDefault("Settings.maxTeammembers", 4);
		cfg.addDefault("Settings.playersToStart", 4);
		cfg.addDefault("username", "yourUsername");
		cfg.addDefault("password", "yourPassword");
		cfg.addDefault("database", "yourDatabase");
		cfg.addDefault("host", "localhost");
		
		// The values are stored as Integer; TeamChooser and TeamManager read maxTeammembers with
		// an (int) cast.
		Main.settings.put("maxplayers", cfg.getInt("Settings.maxplayers"));
		Main.settings.put("maxTeammembers", cfg.getInt("Settings.maxTeammembers"));
		Main.settings.put("playersToStart", cfg.getInt("Settings.playersToStart"));
		// Database login values; the defaults are placeholders until the config is edited.
		Main.getInstance().user = cfg.getString("username");
		Main.getInstance().host = cfg.getString("host");
		Main.getInstance().password = cfg.getString("password");
		Main.getInstance().database = cfg.getString("database");
		// config
		
		// Messages
		cfg2.addDefault("prefix", "§7[§bBedWars§7] ");
		cfg2.addDefault("scoreboardPrefix", "§bBedWars");
		cfg2.addDefault("playerJoin", "%PLAYER% §7has joined the Servver");
		cfg2.addDefault("playerQuit", "%PLAYER% §7has quit the Servver");
		cfg2.addDefault("playerDeathByKiller", "%PLAYER% was killed by %KILLER%");
		cfg2.addDefault("playerDeath", "%PLAYER% died");
		
		
		// The prefix starts every chat message the plugin sends.
		Main.getInstance().prefix = cfg2.getString("prefix");
		Main.getInstance().scoreboardPrefix = cfg2.getString("scoreboardPrefix");
		Main.getInstance().playerJoin = cfg2.getString("playerJoin");
		Main.getInstance().playerQuit = cfg2.getString("playerQuit");
		Main.getInstance().playerDeathByKiller = cfg2.getString("playerDeathByKiller");
		Main.getInstance().playerDeath = cfg2.getString("playerDeath");
		
		// Messages
		
		// Items
		
		cfg3.addDefault("teamChooser", "§eTeam chooser ");
		cfg3.addDefault("mapVote", "§eMap vote");
		cfg3.addDefault("backToLobby", "§cBack to lobby");
		cfg3.addDefault("lobbyServerName", "LOBBY-1");
		
		Main.getInstance().teamChooser = cfg3.getString("teamChooser");
		Main.getInstance().mapVote = cfg3.getString("mapVote");
		Main.getInstance().backToLobby = cfg3.getString("backToLobby");
		Main.getInstance().lobbyServerName = cfg3.getString("lobbyServerName");
		// Items
		saveFile(f, cfg);
		saveMessages(f, cfg2);
		saveLobby(f, cfg3);
	}
	
	/**
	 * An IOException is printed and swallowed, so load goes on with the values already read.
	 */
	public static void saveFile(File f, FileConfiguration cfg){
		try {
			cfg.save(f);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static void saveMessages(File f, FileConfiguration cfg2){
		try {
			cfg2.save(f2);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static void saveLobby(File f, FileConfiguration cfg3){
		try {
			cfg3.save(f3);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	

}
