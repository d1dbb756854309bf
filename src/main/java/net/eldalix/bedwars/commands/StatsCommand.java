/*
 * Handles /stats, showing a player's points, rank, kills, deaths, K/D, games, wins and destroyed
 * beds. Without arguments it uses the caller's in-memory GamePlayer, unless the caller is still in
 * MySQLQuery's loading queue. With a name it reads each value from the database on a scheduler
 * thread. A static map remembers whether each name exists, so unknown names are answered at once.
 */
package net.eldalix.bedwars.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.eldalix.bedwars.Main;
import net.eldalix.bedwars.mysql.MySQLQuery;
import net.eldalix.bedwars.playermanager.GamePlayer;
import net.eldalix.bedwars.playermanager.Playermanager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StatsCommand implements CommandExecutor {

	/**
	 * Maps a looked-up name to whether it exists in the database; false entries stop repeat
	 * lookups, true entries only skip the "loading" notice.
	 */
	private static ConcurrentHashMap<String,Boolean> cachedPlayers = new ConcurrentHashMap<>();
	
	@Override
	public boolean onCommand(CommandSender cs, Command command, String label, String[] args) {
		if(!(cs instanceof Player)){
			return true;
		}
		
		Player p = (Player) cs;
		
		if(args.length == 0){
			// While the caller is in the queue the GamePlayer values would not be ready yet, so
			// only a waiting message is sent.
			if(MySQLQuery.queue.contains(p)){
				p.sendMessage(Main.getInstance().prefix + "§cDeine Stats werden geladen...");
				return true;
			}
			
			GamePlayer gp = Playermanager.getGamePlayer(p);
			
			List<String> lines = new ArrayList<>();
			
			lines.add("§8§l--------------------------");
			lines.add("§3Name§8: §e" + p.getName());
			lines.add("§3Punkte§8: §e" + gp.getPoints());
			// The rank is looked up by UUID string.
			lines.add("§3Rank§8: §e" + MySQLQuery.getUserRanking(gp.getPlayer().getUniqueId().toString()));
			lines.add("§3Kills§8: §e" + gp.getKills());
			lines.add("§3Tode§8: §e" + gp.getDeaths());
			// K/D is cut to one decimal, e.g. 7/3 shows 2.3; zero deaths count as one.
			lines.add("§3K/D§8: §e" + gp.getKills() * 10 / Math.max(gp.getDeaths(), 1) / 10.0);
			lines.add("§3Gespielte Spiele§8: §e" + gp.getGames());
			lines.add("§3Gewonnene Spiele§8: §e" + gp.getWins());
			lines.add("§3Zerstörte Betten§8: §e" + gp.getBeds());
			lines.add("§8§l--------------------------");
			
			for(String s : lines){
				p.sendMessage(s);
			}

			return true;
			
		}else{
			
			final String name = args[0];

			
			// Names cached as unknown get the "never played" reply without a database query.
			if(cachedPlayers.containsKey(name)) {
				if(!cachedPlayers.get(name)) {
					p.sendMessage(Main.getInstance().prefix + "§e" + name + " §chat noch nie BedWars gespielt");
					return true;
				}
			}
			
			// The loading notice is shown only on the first lookup of a name, e.g. a second /stats
			// for a known name prints the stats without it.
			if(!cachedPlayers.containsKey(name)) p.sendMessage(Main.getInstance().prefix + "§cStats von §e" + name + " §cwerden geladen...");
			
			Bukkit.getScheduler().runTaskAsynchronously(Main.getInstance(), new Runnable() {
		           public void run()
		           {

		        		// The name is resolved to a UUID through the server's offline-player
		        		// lookup before the existence check.
		        		UUID uuid = Bukkit.getOfflinePlayer(name).getUniqueId();
		        		
		        		// Unknown players are cached as false, so later calls for that name stay
		        		// off the database.
		        		if(!MySQLQuery.playerExists(uuid)){
		        			p.sendMessage(Main.getInstance().prefix + "§e" + name + " §chat noch nie BedWars gespielt");
		        			cachedPlayers.put(name, false);
		        			return;
		        		}
		        		
		        		cachedPlayers.put(name, true);
		        		
		        		// Each statistic is fetched with its own query by name, while the
		        		// existence check and the rank use the UUID.
		        		int kills = MySQLQuery.getSection(name, "KILLS");
		        		int deaths = MySQLQuery.getSection(name, "DEATHS");
		        		int wins = MySQLQuery.getSection(name, "WINS");
		        		int games = MySQLQuery.getSection(name, "GAMES");
		        		int beds = MySQLQuery.getSection(name, "BEDS");
		        		int points = MySQLQuery.getSection(name, "POINTS");
		    			
		        		List<String> lines = new ArrayList<>();
		        		
		        		lines.add("§8§l--------------------------");
		        		lines.add("§3Name§8: §e" + name);
		        		lines.add("§3Punkte§8: §e" + points);
		        		lines.add("§3Rank§8: §e" + MySQLQuery.getUserRanking(uuid.toString()));
		        		lines.add("§3Kills§8: §e" + kills);
		        		lines.add("§3Tode§8: §e" + deaths);
		        		// Same one-decimal K/D as for the caller's own stats, e.g. 10 kills and 0
		        		// deaths show 10.0.
		        		lines.add("§3K/D§8: §e" + kills * 10 / Math.max(deaths, 1) / 10.0);
		        		lines.add("§3Gespielte Spiele§8: §e" + games);
		        		lines.add("§3Gewonnene Spiele§8: §e" + wins);
		        		lines.add("§3Zerstörte Betten§8: §e" + beds);
		        		lines.add("§8§l--------------------------");
		        		
		        		for(String s : lines){
		        			p.sendMessage(s);
		        		}
		           }
			});

		}
		return true;
	}
	


}
