/*
 * Handles /start, which lets a player with the start permission shorten the lobby countdown to 10
 * seconds once enough players are online. It works only in LOBBY, and the started flag allows it
 * only once per command instance. Other states get a reply naming whether the game has begun or
 * has already ended.
 */
package net.eldalix.bedwars.commands;

import net.eldalix.bedwars.GameState;
import net.eldalix.bedwars.Main;
import net.eldalix.bedwars.counter.LobbyCounter;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StartCommand implements CommandExecutor {

	/**
	 * Once set, every later /start is refused with "already started".
	 */
	boolean started = false;
	
	@Override
	public boolean onCommand(CommandSender cs, Command command, String label, String[] args) {
		
		if(!(cs instanceof Player)){
			return true;
		}
		
		Player p = (Player) cs;
		
		if(!(p.hasPermission("bedwars.start"))){
			return true;
		}
		
		if(Main.state == GameState.LOBBY){
			// "more than playersToStart minus 1" means at least playersToStart, e.g. a setting of
			// 4 needs 4 online players.
			if(Bukkit.getOnlinePlayers().size() > (Integer) Main.settings.get("playersToStart")-1){
				if(!started){
				// Jumping to 10 also ends map forcing, since ForcemapCommand only allows changes
				// above 10.
				LobbyCounter.time = 10;
				started = true;
				p.sendMessage(Main.getInstance().prefix + "§aDu hast das Spiel gestartet");
				return true;
				}
				p.sendMessage(Main.getInstance().prefix + "§cDas Spiel wurde bereits gestartet");
			}else{
				p.sendMessage(Main.getInstance().prefix + "§cEs sind nicht genügend Spieler online");
			}
				
			}else{
				if(Main.state == GameState.RESTARTING){
					p.sendMessage(Main.getInstance().prefix + "§cDas Spiel ist bereits beendet");
					return true;
				}
				p.sendMessage(Main.getInstance().prefix + "§cDas Spiel hat bereits begonnen");
				}
		
		return true;
	}

}
