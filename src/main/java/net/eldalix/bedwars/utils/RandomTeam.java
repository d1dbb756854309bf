package net.eldalix.bedwars.utils;

import java.util.ArrayList;
import java.util.List;

import net.eldalix.bedwars.Main;
import net.eldalix.bedwars.teammanager.PlayerTeam;
import net.eldalix.bedwars.teammanager.TeamManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Team assignment by size: fills teams from the smallest and lists the teams tied for fewest
 * members.
 */
public class RandomTeam {
	
	/**
	 * Puts every online player without a team into the current smallest team, one at a time, so
	 * sizes stay level.
	 */
	public static void rndTeam(){
		for(Player p : Bukkit.getOnlinePlayers()){
			if(!isInTeam(p)){
				PlayerTeam pt = getTeam();
				pt.addtoTeam(p);
				p.sendMessage(Main.getInstance().prefix + "§aDu bist nun in Team " + pt.getPrefix() + pt.getTeamName());
			}
		}
	}
	
	private static boolean isInTeam(Player p){
		for(PlayerTeam pt : TeamManager.getTeams()){
			if(pt.getTeamMembers().contains(p)){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Smallest team; the strict comparison picks the earliest of tied teams, and null if there are
	 * none.
	 */
	public static PlayerTeam getTeam(){
		int tempInt = Integer.MAX_VALUE;
		PlayerTeam tempTeam = null;
		for(PlayerTeam pt : TeamManager.getTeams()){
			if(pt.getTeamMembers().size() < tempInt){
				tempTeam = pt;
				tempInt = pt.getTeamMembers().size();
			}
		}
		return tempTeam;
	}
	

	
	/**
	 * All teams sharing the lowest member count, e.g. sizes 2,1,1 give the last two; an empty list
	 * if there are no teams. The player is not counted in his own team, as he would leave it.
	 */
	public static List<PlayerTeam> getLowestTeams(Player p){
		boolean first = true;
		boolean send = true;
		List<PlayerTeam> teams = new ArrayList<PlayerTeam>();
		for(PlayerTeam pt : TeamManager.getTeams()){
			if(first){
				teams.add(pt);
				first = false;
			} else {
				if(getSize(pt, p) < getSize(teams.get(0), p)){
					teams.clear();
					teams.add(pt);
				} else if(getSize(teams.get(0), p) == getSize(pt, p)){
					teams.add(pt);
				} 
			}
		}
		return teams;
	}
	
	private static int getSize(PlayerTeam pt, Player p){
		return pt.getTeamMembers().contains(p) ? pt.getTeamMembers().size() - 1 : pt.getTeamMembers().size();
	}
}
