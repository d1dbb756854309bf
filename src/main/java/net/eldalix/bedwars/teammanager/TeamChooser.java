/*
 * Handles clicks in the team-selection inventory opened by TeamManager.openInv. The clicked item's
 * display name is stripped of colour codes and compared with each team name. A join is rejected if
 * the player is already in that team, if the team is full, or if the team is not among
 * RandomTeam.getLowestTeams. Any exception inside the handler ends it silently.
 */
package net.eldalix.bedwars.teammanager;

import net.eldalix.bedwars.Main;
import net.eldalix.bedwars.utils.RandomTeam;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class TeamChooser implements Listener{

	@EventHandler
	public void onClick(InventoryClickEvent e){
		try {
			Player p = (Player) e.getWhoClicked();
			if(e.getInventory().getName().equalsIgnoreCase("§3Teams")){
				e.setCancelled(true);
				for(PlayerTeam pt : TeamManager.getTeams()){
					if(pt.getTeamName().equalsIgnoreCase(ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName()))){
						if(pt.getTeamMembers().contains(p)){
							p.sendMessage(Main.getInstance().prefix + "§cDu bist bereits in diesem Team");
							p.closeInventory();
							return;
						}
						// With maxTeammembers 4, a team counts as full when it already has 4 or
						// more members.
						if(pt.getTeamMembers().size() > (int) Main.settings.get("maxTeammembers") -1){
							p.sendMessage(Main.getInstance().prefix + "§cDas Team ist bereits voll");
							p.closeInventory();
							return;
						}
						
						// Keeps the teams balanced: the player can only join a team that ties for
						// the fewest members, with their own current team counted without them.
						if(RandomTeam.getLowestTeams(p).contains(pt)){
							pt.addtoTeam(p);
							p.sendMessage(Main.getInstance().prefix + "§aDu bist nun in Team " + pt.getPrefix() + pt.getTeamName());
							p.closeInventory();
						} else {
							p.sendMessage(Main.getInstance().prefix + "§cDu kannst das Team nicht betreten, da die Teams sonst unausgeglichen wären");
							p.closeInventory();
							return;
						}
	
					}
				}
			}
		} catch (Exception e1){
			return;
		}
		
	}
	
}
