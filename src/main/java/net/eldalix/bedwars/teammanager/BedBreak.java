/*
 * Handles block breaks for the bed game. During setup mode, any block break is allowed. Outside
 * setup, breaking a bed block is cancelled and the bed is matched to the first team whose stored
 * bed location lies within 2 blocks. That team then loses its bed, and the breaker gains one bed
 * and 50 points, stored both in their GamePlayer and through MySQLQuery. Everyone is told, the
 * team's members get a title, and all players hear a sound.
 */
package net.eldalix.bedwars.teammanager;

import net.eldalix.bedwars.Main;
import net.eldalix.bedwars.commands.MainCommand;
import net.eldalix.bedwars.mysql.MySQLQuery;
import net.eldalix.bedwars.playermanager.GamePlayer;
import net.eldalix.bedwars.playermanager.Playermanager;
import net.eldalix.bedwars.utils.PlayerUtils;
import net.eldalix.bedwars.utils.ScoreBoardManager;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BedBreak implements Listener{
	
	@EventHandler
	public void onBreak(BlockBreakEvent e){
		Player p = e.getPlayer();
		if(MainCommand.setup){
			// Setup mode clears any cancellation, so map builders can edit freely, and it returns
			// before any bed logic runs.
			e.setCancelled(false);
			return;
		}
		if(e.getBlock().getType() == Material.BED || e.getBlock().getType() == Material.BED_BLOCK){
			// Cancelling stops the normal break; the bed is only removed by the explicit setType
			// below once a team is matched.
			e.setCancelled(true);
			// Spectators break no bed, as they break no other block.
			if(Playermanager.getSpec().contains(p)){
				return;
			}
			// Distance below 2 covers both halves of a bed: the half one block away from the
			// stored location gives distance 1.
			if(TeamManager.getPlayerTeamByPlayer(p).getBedLocation().distance(e.getBlock().getLocation()) < 2){
				p.sendMessage(Main.getInstance().prefix + "§cNEIN! Warum willst du dein eigenes Bett abbauen? :(");
				return;
			}
			for(PlayerTeam pt : TeamManager.getTeams()){
				if(pt.getBedLocation().distance(e.getBlock().getLocation()) < 2){
					e.getBlock().setType(Material.AIR);
					pt.setBed(false);
					ScoreBoardManager.update();
					Bukkit.broadcastMessage(Main.getInstance().prefix + "§7Das Bett von Team " + pt.getPrefix() + pt.getTeamName() + " §7wurde von " + p.getDisplayName() + " §7zerstört");
					p.sendMessage(Main.getInstance().prefix + "§eDu hast das Bett von " + pt.getPrefix() + pt.getTeamName() + " §ezerstört");
					GamePlayer gp = Playermanager.getGamePlayer(p);
					// The stored BEDS value is the incremented count, computed before setBeds, so
					// the database and the GamePlayer end up equal.
					MySQLQuery.setStat(p, "BEDS", gp.getBeds() + 1);
					gp.setBeds(gp.getBeds() + 1);
					gp.setPoints(gp.getPoints() + 50);
					MySQLQuery.setStat(p, "POINTS", gp.getPoints());
					for(Player pp : pt.getTeamMembers()){
						PlayerUtils.sendTitle(pp, "§cDein Bett", "§cwurde zertsört", 10, 25, 10);
					}
					for(Player pp : Bukkit.getOnlinePlayers()){
						pp.playSound(pp.getLocation(), Sound.WITHER_DEATH, 1F, 1F);
					}
					// Only the first matching team loses its bed.
					break;
				}
			}
		}
	}

}
