/*
 * Controls block breaking and placing. During a running game each placed block is recorded as a
 * string key in `changes`. Breaking is then allowed only for recorded keys, chests and a few plant
 * types. Setup mode allows everything. LOBBY and RESTARTING allow breaking for non-spectators but
 * cancel every placement. Spectators can never break blocks outside setup mode.
 */
package net.eldalix.bedwars.listener;

import java.util.LinkedList;
import java.util.List;

import net.eldalix.bedwars.GameState;
import net.eldalix.bedwars.Main;
import net.eldalix.bedwars.commands.MainCommand;
import net.eldalix.bedwars.playermanager.Playermanager;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockBreak implements Listener {

    // Blocks placed during the game; only these (and some plants) may be broken
    public static List<String> changes = new LinkedList<>();

    @EventHandler
    public void onBreak(BlockBreakEvent e) {

        Player p = e.getPlayer();

        if(MainCommand.setup) {

            e.setCancelled(false);
            return;
        }

        // The key has the form "typeId,data,world,x,y,z", e.g. "35,14,world,10,-3" style with all
        // six parts. Type and data are part of it, so a placed block only matches while it keeps
        // the same type and data.
        String blockString = e.getBlock().getTypeId() + "," + e.getBlock().getData() + ",";
        blockString += e.getBlock().getWorld().getName() + "," + e.getBlock().getX() + ",";
        blockString += e.getBlock().getY() + "," + e.getBlock().getZ();

        // Checked before the state checks, so spectators cannot break blocks even in the lobby.
        if(Playermanager.getSpec().contains(p)) {

            e.setCancelled(true);
            return;
        }

        if(Main.state == GameState.LOBBY || Main.state == GameState.RESTARTING) {

            e.setCancelled(false);
            return;
        }

        if(MainCommand.setup) {

            e.setCancelled(false);
            return;
        }

        if(e.getBlock().getType() == Material.CHEST) {

            e.setCancelled(false);
            return;
        }

        // Recorded keys are not removed on breaking, so the list only grows while the game runs,
        // and contains() scans it linearly.
        if(changes.contains(blockString) || e.getBlock().getType() == Material.LONG_GRASS || e.getBlock().getType() == Material.RED_ROSE || e.getBlock().getType() == Material.YELLOW_FLOWER || e.getBlock().getType() == Material.VINE || e.getBlock().getType() == Material.DOUBLE_PLANT) {

            e.setCancelled(false);
        }else{

            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onPlace(BlockPlaceEvent e) {

        if(MainCommand.setup) {

            e.setCancelled(false);
            return;
        }

        if(Main.state != GameState.RESTARTING && Main.state != GameState.LOBBY) {

            e.setCancelled(false);

            if(MainCommand.setup) {

                return;
            }

            String blockString = e.getBlock().getTypeId() + "," + e.getBlock().getData() + ",";
            blockString += e.getBlock().getWorld().getName() + "," + e.getBlock().getX() + ",";
            blockString += e.getBlock().getY() + "," + e.getBlock().getZ();
            // The key uses the same format as in onBreak, so a later break of this block matches.
            // Placing the same block twice at one spot adds the key twice.
            changes.add(blockString);
        }else{
            e.setCancelled(true);
        }
    }
}
