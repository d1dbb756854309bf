/*
 * Handles /bedwars setup subcommands for players with the bw.setup permission, storing lobby,
 * hologram, team, spectator, bed and resource spawn locations. Map-specific positions need the
 * static setup flag and use MapManager.currentMap, whose upper-case name is appended to the key.
 * With no arguments it prints a usage list; only two-argument forms perform actions.
 */
package net.eldalix.bedwars.commands;

import java.util.Set;

import net.eldalix.bedwars.Main;
import net.eldalix.bedwars.mapmanager.MapManager;
import net.eldalix.bedwars.teammanager.TeamManager;
import net.eldalix.bedwars.utils.Spawnloc;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MainCommand implements CommandExecutor {

	/**
	 * Static, so it is shared by every player using the command. It is set only by "setup on", and
	 * nothing here clears it.
	 */
	public static boolean setup = false;
	
	@Override
	public boolean onCommand(CommandSender cs, Command command, String label, String[] args) {
		
		if (!(cs instanceof Player)) {
            return true;
    }

    Player p = (Player) cs;
    
    if(!(p.hasPermission("bw.setup"))){
    	return true;
    }
    
    // With no arguments only the usage list is shown.
    if(args.length == 0){
    	p.sendMessage(Main.getInstance().prefix + "§6§oCommand-Übersicht");
    		p.sendMessage("§e" + "/bw set <lobby/holo>");
			p.sendMessage("§e" + "/bw tpto map");
			p.sendMessage("§e" + "/bw set <team/spec/bronze/iron/gold> §7- benötigt §o/bw tpto map");
			p.sendMessage("§e" + "/bw setbed <team> §7- benötigt §o/bw tpto map");
			p.sendMessage("§e" + "/bw setup on");
    	return true;
    }
    
    // Argument counts other than 0 and 2 end silently at the final return.
    if(args.length == 2){
    	if(args[0].equalsIgnoreCase("set")){
    		if(args[1].equalsIgnoreCase("lobby")){
    			// Lobby and holo spawns do not depend on a map, so they work without setup mode.
    			Spawnloc.setSpawn("LOBBY", p, p.getLocation());
    			Main.lobbyLoc = p.getLocation();
    			return true;
    		}else if(args[1].equalsIgnoreCase("spec")){
    			if(setup){
    			// The key is the prefix plus the map name in upper case, e.g. map "castle" gives
    			// "SPECCASTLE".
    			Spawnloc.setSpawn("SPEC" + MapManager.currentMap.getName().toUpperCase(), p, p.getLocation());
    			return true;
    			}	
    			p.sendMessage(Main.getInstance().prefix + "§cAktiviere zuerst den Setup Modus und umportiere die Map!");
    			return true;
    		}else if(args[1].equalsIgnoreCase("bronze")){
    			if(!(setup)){
    				p.sendMessage(Main.getInstance().prefix + "§cAktiviere zuerst den Setup Modus und umportiere die Map!");
    				return true;
    			}
    				  Spawnloc s = new Spawnloc();
    				  // Uses the block the player looks at, up to 5000 blocks away, rather than
    				  // the player's position. The returned number is shown as the ordinal of the
    				  // spawn just set.
    				  int z = s.setSpawn("BRONZE" + MapManager.currentMap.getName().toUpperCase(), p.getTargetBlock((Set<Material>) null, 5000).getLocation());
    				  p.sendMessage(Main.getInstance().prefix + "§aDu hast den §e" + z +". §aSpawn gesetzt");
    		}else if(args[1].equalsIgnoreCase("iron")){
    			if(!(setup)){
    				p.sendMessage(Main.getInstance().prefix + "§cAktiviere zuerst den Setup Modus und umportiere die Map!");
    				return true;
    			}
				  Spawnloc s = new Spawnloc();
				  int z = s.setSpawn("IRON" + MapManager.currentMap.getName().toUpperCase(), p.getTargetBlock((Set<Material>) null, 5000).getLocation());
				  p.sendMessage(Main.getInstance().prefix + "§aDu hast den §e" + z +". §aSpaan gesetzt");
    				
    			
    		}else if(args[1].equalsIgnoreCase("gold")){
    			if(!(setup)){
    				p.sendMessage(Main.getInstance().prefix + "§cAktiviere zuerst den Setup Modus und umportiere die Map!");
    				return true;
    			}
    			Spawnloc s = new Spawnloc();
  				  int z = s.setSpawn("GOLD" + MapManager.currentMap.getName().toUpperCase(), p.getTargetBlock((Set<Material>) null, 5000).getLocation());
  				  p.sendMessage(Main.getInstance().prefix + "§aDu hast den §e" + z +". §aSpawn gesetzt");
    					
    		}else{
    			// Team names are checked before "holo", so a team with that name would take the
    			// team branch.
    			if(TeamManager.getPlayerTeamByName(args[1]) != null){
        			if(setup){
        				// Team spawn key is team plus map, e.g. "red" on "castle" gives
        				// "REDCASTLE".
        				Spawnloc.setSpawn(args[1].toUpperCase() + MapManager.currentMap.getName().toUpperCase(), p, p.getLocation());
        			return true;
        			}	
        			p.sendMessage(Main.getInstance().prefix + "§cAktiviere zuerst den Setup Modus und umportiere die Map!");
        			return true;
    			}
    			
    			if(args[1].equalsIgnoreCase("holo")){
    				Spawnloc.setSpawn("HOLO", p, p.getLocation());
    			}else{
    				p.sendMessage(Main.getInstance().prefix + "§cDas Team §e" + args[1] + " §cexestiert nicht");
    			}
    					
    		}
    	}else if(args[0].equalsIgnoreCase("tpto")){
    		if(args[1].equalsIgnoreCase("map")){
    			p.sendMessage(Main.getInstance().prefix + "§aImportiere Map...");
    			// Loads the current map's world for the player, which is needed before any
    			// map-specific spawn is set.
    			MapManager.loadMap(p, MapManager.currentMap.getName());
    		}else{
    			// Any other target runs the "jl" command as the player.
    			p.performCommand("jl");
    		}
    	}else if(args[0].equalsIgnoreCase("setup")){
    		if(args[1].equalsIgnoreCase("on")){
    			setup = true;
    			p.sendMessage(Main.getInstance().prefix + "§aDu hast den Setup Modus aktiviert");
    		}else{
    			p.performCommand("jl");
    		}
    	}else if(args[0].equalsIgnoreCase("setbed")){
    		if(TeamManager.getPlayerTeamByName(args[1]) != null){
    			if(setup){
    				// The bed position is the targeted block, stored as "BED" plus team plus map,
    				// e.g. "BEDREDCASTLE".
    				Spawnloc.setSpawn("BED" + args[1].toUpperCase() + MapManager.currentMap.getName().toUpperCase(), p, p.getTargetBlock((Set<Material>) null, 5000).getLocation());
    			return true;
    			}	
    			p.sendMessage(Main.getInstance().prefix + "§cAktiviere zuerst den Setup Modus und umportiere die Map!");
    			return true;
    		}
    		p.sendMessage(Main.getInstance().prefix + "§cDas Team §e" + args[1] + " §cexestiert nicht");
    		
			
    	}
    }
		return true;
	}

}
