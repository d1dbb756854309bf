/*
 * Holds one team's data: its name, colour prefix, wool sub-id, leather colour, spawn and bed
 * locations, bed and destroyed flags, a shared chest and a live member list. addtoTeam moves a
 * player out of any previous team through TeamManager, joins them to the scoreboard team of the
 * same name and prefixes their names. getAlivePlayers counts members who are not spectators, and
 * CheckEnd uses that count to find the remaining teams.
 */
package net.eldalix.bedwars.teammanager;

import java.util.ArrayList;
import java.util.List;

import net.eldalix.bedwars.playermanager.Playermanager;
import net.eldalix.bedwars.utils.ScoreBoardManager;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.scoreboard.Team;

public class PlayerTeam {
	
	private String teamName;
	private List<Player> teamMembers;
	private String prefix;
	private int subID;
	private Color color;
	private Location spawnLocation;
	private Location bedLocation;
	private boolean hasBed;
	private boolean destroyed;
	private Inventory teamChest;
	
	public PlayerTeam(String teamName, String prefix, int subID, Color color){
		this.teamName = teamName;
		this.prefix = prefix;
		this.subID = subID;
		this.color = color;
		teamMembers = new ArrayList<Player>();
		hasBed = true;
		destroyed = false;
		// The chest has 27 slots, three rows, titled with the coloured team name and shared by
		// every member.
		teamChest = Bukkit.createInventory(null, 27, prefix + teamName); 
	}
	
	public Inventory getTeamChest(){
		return teamChest;
	}
	
	public Color getColor(){
		return color;
	}
	
	public boolean isDestroyed(){
		return destroyed;
	}
	
	public void setDestroyed(boolean destroyed){
		this.destroyed = destroyed;
	}
	
	public void setBed(boolean hasBed){
		this.hasBed = hasBed;
	}

	public void setBedLocation(Location bedLocation) {
		this.bedLocation = bedLocation;
	}
	
	public Location getBedLocation() {
		return bedLocation;
	}
	
	public Location getSpawnLocation(){
		return spawnLocation;
	}
	
	public boolean hasBed(){
		return hasBed;
	}
	
	public void setSpawnLocation(Location spawnLocation){
		this.spawnLocation = spawnLocation;
	}
	
	public String getPrefix(){
		return prefix;
	}
	
	public int getSubID(){
		return subID;
	}
	
	public String getTeamName(){
		return teamName;
	}
	
	/**
	 * This returns the live list, so the member counts that TeamChooser and RandomTeam read always
	 * reflect the latest joins and leaves.
	 */
	public List<Player> getTeamMembers(){
		return teamMembers;
	}
	
	public void removeTeam(Player p){
		if(teamMembers.contains(p)){
			teamMembers.remove(p);
		}
	}
	
	public void addtoTeam(Player p){
		if(!teamMembers.contains(p)){
			// Removing the player from the old team first keeps them in at most one list, which
			// getPlayerTeamByPlayer relies on because it returns the first match.
			if(TeamManager.getPlayerTeamByPlayer(p) != null){
				TeamManager.getPlayerTeamByPlayer(p).removeTeam(p);
			}
			teamMembers.add(p);
			// Requires a scoreboard team named exactly like this team on ScoreBoardManager.sc;
			// Bukkit's getTeam returns null if none exists.
			Team t = ScoreBoardManager.sc.getTeam(teamName);
			t.addPlayer(p);
			p.setPlayerListName(getPrefix()+ p.getName());
			p.setDisplayName(getPrefix() + p.getName());
		} 
	}
	
	/**
	 * Example: with 4 members, 3 of them in the spectator list, the result is 1.
	 */
	public int getAlivePlayers(){
		int am = 0;
		for(Player p : teamMembers){
			if(!Playermanager.getSpec().contains(p)){
				am++;
			}
		}
		return am;
	}
	
}
