/*
 * Cleans up after a player leaves, acting by the game state. In the lobby it withdraws the
 * player's map vote and team slot. In game, spectators are dropped silently. An active player's
 * leaving is announced, counted as a death in the database and removed from the team, and it may
 * destroy the team and end the game. The player's game record is deleted last in every state.
 */
package net.eldalix.bedwars.listener;

import net.eldalix.bedwars.GameState;
import net.eldalix.bedwars.Main;
import net.eldalix.bedwars.mapmanager.VoteManager;
import net.eldalix.bedwars.mysql.MySQLQuery;
import net.eldalix.bedwars.playermanager.Playermanager;
import net.eldalix.bedwars.teammanager.PlayerTeam;
import net.eldalix.bedwars.teammanager.TeamManager;
import net.eldalix.bedwars.utils.CheckEnd;
import net.eldalix.bedwars.utils.ScoreBoardManager;
import net.eldalix.bedwars.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuit implements Listener{

	@EventHandler
	public void onQuit(PlayerQuitEvent e){
		Player p = e.getPlayer();

		if(Main.state == GameState.LOBBY){
			Utils.setMotd("§aLobby");
			if(VoteManager.voted.get(p) != null){
				String mapName = VoteManager.voted.get(p);
				// Takes back the one vote the player cast, e.g. 3 votes for the map become 2, so
				// the tally stays in line with the voted entry.
				VoteManager.votes.put(mapName, VoteManager.votes.get(mapName)-1);
				VoteManager.voted.remove(p);
			}
			if(TeamManager.getPlayerTeamByPlayer(p) != null){
				TeamManager.getPlayerTeamByPlayer(p).removeTeam(p);
			}
			ScoreBoardManager.update();
			e.setQuitMessage(Main.getInstance().playerQuit.replace("%PLAYER%", p.getDisplayName()));
		}else if(Main.state == GameState.INGAME){
			if(Playermanager.getSpec().contains(p)){
				e.setQuitMessage(null);
				Playermanager.getSpec().remove(p);
				if(TeamManager.getPlayerTeamByPlayer(p) != null){
					TeamManager.getPlayerTeamByPlayer(p).removeTeam(p);
				}
			}else{
				PlayerTeam pt = TeamManager.getPlayerTeamByPlayer(p);
				// The player is still a team member at this point, so one is subtracted: 3 alive
				// players are announced as 2 remaining.
				e.setQuitMessage(Main.getInstance().prefix +p.getDisplayName() + " §7hat das Spiel verlassen. Team " + pt.getPrefix()+pt.getTeamName()+"§7 hat noch " + pt.getPrefix() + (pt.getAlivePlayers()-1)+" §7Spieler");
				// Leaving mid-game is stored as one more death.
				MySQLQuery.setSection(p, "DEATHS", Playermanager.getGamePlayer(p).getDeaths()+1);
				pt.getTeamMembers().remove(p);
				// Checked after the removal, so a last member leaving marks the team destroyed.
				if(pt.getAlivePlayers() == 0){
					pt.setDestroyed(true);
					Bukkit.broadcastMessage(Main.getInstance().prefix + "§4Team " + pt.getPrefix()+pt.getTeamName()+" §4wurde vernichtet");
				}
				ScoreBoardManager.update();
				CheckEnd.checkEnd();
			}
		}else{
			e.setQuitMessage(null);
		}
		// Runs in every state, and after the branches, because the in-game branch still reads the
		// game record for the death count.
		if(Playermanager.getGamePlayer(p)!=null){
			Playermanager.deleteGamePlayer(Playermanager.getGamePlayer(p));
		}
	}

}
