/*
 * Handles /forcemap, which lets a player with the forcemap permission pick the map during the
 * lobby phase. A map change is allowed only while the lobby countdown is above 10 and the forced
 * flag is false. With a name it switches MapManager.currentMap and refreshes the scoreboard;
 * without one it opens the map selection inventory.
 */
package net.eldalix.bedwars.commands;

import net.eldalix.bedwars.GameState;
import net.eldalix.bedwars.Main;
import net.eldalix.bedwars.counter.LobbyCounter;
import net.eldalix.bedwars.mapmanager.MapManager;
import net.eldalix.bedwars.utils.ScoreBoardManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ForcemapCommand implements CommandExecutor {

	/**
	 * Per instance; while true, every attempt gets the "already fixed" reply.
	 */
	boolean forced = false;
	
	@Override
	public boolean onCommand(CommandSender cs, Command command, String label, String[] args) {
		
		
		if(!(cs instanceof Player)){
			return true;
		}
		
		Player p = (Player) cs;
		
		if(!p.hasPermission("bedwars.forcemap")){
			return true;
		}
		
		if(Main.state == GameState.LOBBY){
			// At 10 or fewer seconds left the map counts as fixed, e.g. time 10 is refused but 11
			// is allowed.
			if(LobbyCounter.time > 10){
				if(!forced){
					if(args.length > 0){
						if(MapManager.getMapByName(args[0]) != null){
							// Picking the map that is already current is refused, so the
							// scoreboard is not refreshed for no change.
							if(!MapManager.getMapByName(args[0]).equals(MapManager.currentMap)) {
								MapManager.currentMap = MapManager.getMapByName(args[0]);
								p.sendMessage(Main.getInstance().prefix + "§aDu hast die Map auf §e" + args[0] + " §ageändert");
								ScoreBoardManager.update();
								MapManager.removeItem();
							}else{
								p.sendMessage(Main.getInstance().prefix + "§cDie map §e" + args[0] + " §cist bereits aktiv");
							}
						
					}else{
						p.sendMessage(Main.getInstance().prefix + "§cDie Map §e" + args[0] + " §cexestiert nicht");
					}
				
				}else{
					// With no name given, the player chooses from the selection inventory instead.
					MapManager.openInventory(p);
				}
					
			}else{
				p.sendMessage(Main.getInstance().prefix + "§cDie Map wurde bereits festgelegt");
			}
		
		}else{
			p.sendMessage(Main.getInstance().prefix + "§cDie Map wurde bereits festgelegt");
		}
		}else{
			// RESTARTING gets its own reply; STARTING and INGAME both fall through to the "already
			// fixed" message.
			if(Main.state == GameState.RESTARTING){
				p.sendMessage(Main.getInstance().prefix + "§cDas Spiel ist bereits beendet");
				return true;
			}
			p.sendMessage(Main.getInstance().prefix + "§cDie Map wurde bereits festgelegt");
		}
		return true;	

}
}
