/*
 * Boots the BedWars plugin and holds the game-wide state that the other classes read and write
 * through static fields. On enable it stores the singleton and starts the database setup on
 * another thread. It sets the state to STARTING, loads files, maps, teams, server team, scoreboard
 * and items, then registers event listeners, shop handlers and commands, and starts the lobby
 * countdown. Forty ticks later a delayed task sets the state to LOBBY, picks a random map and
 * fixes the lobby world's time.
 */
package net.eldalix.bedwars;

import java.util.HashMap;

import net.eldalix.bedwars.commands.ForcemapCommand;
import net.eldalix.bedwars.commands.MainCommand;
import net.eldalix.bedwars.commands.StartCommand;
import net.eldalix.bedwars.commands.StatsCommand;
import net.eldalix.bedwars.counter.LobbyCounter;
import net.eldalix.bedwars.listener.BlockBreak;
import net.eldalix.bedwars.listener.PlayerChat;
import net.eldalix.bedwars.listener.PlayerDeath;
import net.eldalix.bedwars.listener.PlayerJoin;
import net.eldalix.bedwars.listener.PlayerQuit;
import net.eldalix.bedwars.listener.StandartListener;
import net.eldalix.bedwars.mapmanager.MapManager;
import net.eldalix.bedwars.mapmanager.VoteManager;
import net.eldalix.bedwars.mysql.MySQL;
import net.eldalix.bedwars.mysql.RankingManager;
import net.eldalix.bedwars.playermanager.Playermanager;
import net.eldalix.bedwars.serverteam.ServerTeamManager;
import net.eldalix.bedwars.shop.Bau;
import net.eldalix.bedwars.shop.Essen;
import net.eldalix.bedwars.shop.Extras;
import net.eldalix.bedwars.shop.Kisten;
import net.eldalix.bedwars.shop.Ruestung;
import net.eldalix.bedwars.shop.Shop;
import net.eldalix.bedwars.shop.Traenke;
import net.eldalix.bedwars.shop.Waffen;
import net.eldalix.bedwars.spezialitems.Rauchgranate;
import net.eldalix.bedwars.spezialitems.Rettungsplattform;
import net.eldalix.bedwars.spezialitems.Teamchest;
import net.eldalix.bedwars.spezialitems.Teleporter;
import net.eldalix.bedwars.teammanager.BedBreak;
import net.eldalix.bedwars.teammanager.TeamChooser;
import net.eldalix.bedwars.teammanager.TeamManager;
import net.eldalix.bedwars.utils.FileManager;
import net.eldalix.bedwars.utils.ItemFactory;
import net.eldalix.bedwars.utils.ScoreBoardManager;
import net.eldalix.bedwars.utils.Spawnloc;
import net.eldalix.bedwars.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * Set at the start of onEnable; getInstance returns null before that, so nothing may call it
	 * earlier.
	 */
	private static Main instance;
	/**
	 * Shared game phase, checked by the commands to decide whether map changes, starts or stats
	 * actions are allowed.
	 */
	public static GameState state;
	public static Location lobbyLoc,holoLoc;
	/**
	 * Loose settings map; StartCommand reads "playersToStart" from it and casts it to Integer, so
	 * that entry must hold an Integer.
	 */
	public static HashMap<String, Object> settings = new HashMap<>();
	/**
	 * Stays null until the asynchronous task in connect has run, so code running right after
	 * enable cannot rely on it.
	 */
	public static MySQL m;
	/**
	 * Per-instance texts and credentials; connect reads host, database, user and password, and the
	 * commands prepend prefix to every chat reply.
	 */
	public String host,password,database,user,prefix,playerJoin,playerQuit,playerDeath,playerDeathByKiller,teamChooser,mapVote,backToLobby,lobbyServerName,scoreboardPrefix;
	
	@Override
	public void onEnable() {
		// Must come before connect and init, because both schedule tasks through getInstance.
		instance = this;

		// Runs on a scheduler thread, so the loading steps below do not wait for the database.
		connect();
		getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
		
		// Setzt den Start Status vom Spiel
		state = GameState.STARTING;
		
		//lädt die Files
		FileManager.load();
		
		// Setzt die Maps
		MapManager.loadMapFile();
		
		// Setzt die Teams
		TeamManager.loadTeams();
		
		ServerTeamManager.load();
		
		// Lädt das Scoreboard
		ScoreBoardManager.load();
		
		// Lädt die Items
		ItemFactory.load();
		
		// Turns off automatic saving for every world loaded at this point.
		for(World w : Bukkit.getWorlds()){
			w.setAutoSave(false);
		}
		
		//Worlds, Time, State
		init();
		
		PluginManager pm = Bukkit.getPluginManager();
		
		//Listener
		pm.registerEvents(new PlayerJoin(), this);
		pm.registerEvents(new StandartListener(), this);
		pm.registerEvents(new MapManager(), this);
		pm.registerEvents(new TeamChooser(), this);
		pm.registerEvents(new PlayerQuit(), this);
		pm.registerEvents(new BlockBreak(), this);
		pm.registerEvents(new BedBreak(), this);
		pm.registerEvents(new PlayerDeath(), this);
		pm.registerEvents(new PlayerChat(), this);
		pm.registerEvents(new Playermanager(), this);
		pm.registerEvents(new VoteManager(), this);
		pm.registerEvents(new Rauchgranate(), this);
		pm.registerEvents(new Teamchest(), this);
		pm.registerEvents(new Teleporter(), this);
		pm.registerEvents(new Rettungsplattform(), this);
		

		
		//Inventory
		new Shop(this);
		
		//Shops/Käufe
		new Bau(this);
		new Essen(this);
		new Extras(this);
		new Ruestung(this);
		new Traenke(this);
		new Waffen(this);
		new Kisten(this);
		
		//Commands
		getCommand("bedwars").setExecutor(new MainCommand());
		getCommand("forcemap").setExecutor(new ForcemapCommand());
		getCommand("start").setExecutor(new StartCommand());
		getCommand("stats").setExecutor(new StatsCommand());
		
		// Started while the state is still STARTING; the switch to LOBBY happens only in the
		// delayed task from init.
		LobbyCounter.startLobby();
		
		//Lade lobbyLoc
		lobbyLoc = Spawnloc.getLoc("loc.LOBBY");
		
		//Lade Hololoc
		holoLoc = Spawnloc.getLoc("loc.HOLO");
		

		
		
		
	}
	
	private void connect(){
		 // Asynchronous, so creating the connection and table runs off the main server thread.
		 Bukkit.getScheduler().runTaskAsynchronously(Main.getInstance(), new Runnable()	{
			 
		     public void run(){
		     	// The stats table keeps one row per player with kills, wins, games, beds, deaths
		     	// and points.
		     	m = new MySQL(host, database, user, password);
		     	m
		     	.update("CREATE TABLE IF NOT EXISTS BedWars_Stats(UUID text, NAME text, KILLS int, WINS int, GAMES int, BEDS int, DEATHS int, POINTS int);");
		     }
		 });
	}
	
	private static void init(){
		// The delay of 40 ticks is about two seconds at the usual 20 ticks per second, after the
		// loading steps in onEnable have run.
		Bukkit.getScheduler().runTaskLater(Main.getInstance(), new Runnable() {
			
			@Override
			public void run() {
				// Settet GameState zu LOBBY
					state = GameState.LOBBY;
					MapManager.setRandomMap();
					
					Utils.setMotd("§aLobby");
					
					// Feste Tageszeit
					Bukkit.getWorld("world").setGameRuleValue("doDaylightCycle", "false");
					// 6000 ticks is midday; with the daylight cycle off the world stays at noon.
					// Expects a world named "world", otherwise getWorld returns null.
					Bukkit.getWorld("world").setTime(6000);
					  
					RankingManager.set();
					}
		}, 40L);
	}
	
	//Return Plugin von überall
	public static Main getInstance() {
			return instance;
	}
}
