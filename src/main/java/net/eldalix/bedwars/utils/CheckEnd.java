/*
 * Decides whether a running game has ended. With nobody online, the server shuts down. If no team
 * has a non-spectator member, the game is a draw and restarts at once. If exactly one team
 * remains, that team is announced as the winner and every member gains a win and 100 points, saved
 * through MySQLQuery. The state then switches to RESTARTING one second later.
 */
package net.eldalix.bedwars.utils;

import net.eldalix.bedwars.GameState;
import net.eldalix.bedwars.Main;
import net.eldalix.bedwars.counter.RestartingCounter;
import net.eldalix.bedwars.mysql.MySQLQuery;
import net.eldalix.bedwars.playermanager.GamePlayer;
import net.eldalix.bedwars.playermanager.Playermanager;
import net.eldalix.bedwars.teammanager.PlayerTeam;
import net.eldalix.bedwars.teammanager.TeamManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class CheckEnd {
	
	public static void checkEnd(){
		if(Main.state == GameState.INGAME){
			if(Bukkit.getOnlinePlayers().size() == 0){
				Bukkit.shutdown();
			} else if(getRemainingTeams() == 0 && Bukkit.getOnlinePlayers().size() >0){
				Main.state = GameState.RESTARTING;
				// cancelAllTasks stops every scheduled task, such as countdowns and teleporters,
				// before the restart counter schedules its own.
				Bukkit.getScheduler().cancelAllTasks();
				RestartingCounter.start();
				Bukkit.broadcastMessage(Main.getInstance().prefix + "§cDas Spiel ist unentschieden ausgegangen");
			} else if(getRemainingTeams() == 1) {
				
				// Delayed by 20 ticks (one second): the announcements and rewards below happen
				// now, and the restart follows.
				Bukkit.getScheduler().runTaskLater(Main.getInstance(), new Runnable() {
					
					@Override
					public void run() {
						Main.state = GameState.RESTARTING;
						Bukkit.getScheduler().cancelAllTasks();
						RestartingCounter.start();
					}
				}, 20);
				
				
				Bukkit.broadcastMessage(Main.getInstance().prefix + "§6Team " + getLastTeam().getPrefix() + getLastTeam().getTeamName() + " §6hat gewonnen");
				// All members are rewarded, including those already in the spectator list.
				for(Player p : getLastTeam().getTeamMembers()){
					PlayerUtils.sendTitle(p, "§6Dein Team", "§ehat gewonnen", 20, 20, 20);
					GamePlayer gp = Playermanager.getGamePlayer(p);
					gp.setWins(gp.getWins() + 1);
					gp.setPoints(gp.getPoints() + 100);
					MySQLQuery.setStat(p, "WINS", gp.getWins());
					MySQLQuery.setStat(p, "POINTS", gp.getPoints());
				}
			}
		}
		
	}
	
	/**
	 * Returns the first team with a living member, which is the only one when getRemainingTeams
	 * returns 1.
	 */
	private static PlayerTeam getLastTeam(){
		for(PlayerTeam pt : TeamManager.getTeams()){
			if(pt.getAlivePlayers() > 0){
				return pt;
			}
		}
		return null;
	}
	
	private static int getRemainingTeams(){
		int rem = 0;
		for(PlayerTeam pt : TeamManager.getTeams()){
			if(pt.getAlivePlayers() > 0){
				rem++;
			}
		}
		
		return rem;
	}
}
