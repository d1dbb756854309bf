/*
 * Routes chat by game state. In LOBBY and RESTARTING the server still sends the message, with a
 * format built from the display name. During the game the event is cancelled and the message is
 * resent by hand. The prefixes "@all ", "@a " and "@ " broadcast it to everyone, and any other
 * text goes only to the sender's team. A spectator's message reaches only spectators. The handler
 * uses the async chat event, so it may run off the main thread.
 */
package net.eldalix.bedwars.listener;

import net.eldalix.bedwars.GameState;
import net.eldalix.bedwars.Main;
import net.eldalix.bedwars.playermanager.Playermanager;
import net.eldalix.bedwars.teammanager.TeamManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChat implements Listener {

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();

        if(Main.state == GameState.LOBBY || Main.state == GameState.RESTARTING) {

            // The message goes in as %2$s so that '%' typed by players is not read as a format specifier
            e.setFormat(p.getDisplayName().replace("%", "%%") + "§8: §f%2$s");
        }else{
            e.setCancelled(true);

            if(!Playermanager.getSpec().contains(p)) {

                if(e.getMessage().startsWith("@all ")) {

                    // substring(4) drops "@all" but keeps the space after it, so "@all hi" is sent
                    // as " hi". The "@a" and "@" branches work the same way with 2 and 1.
                    Bukkit.broadcastMessage("§7[§bALL§7] " + p.getDisplayName() + "§8:§f" + e.getMessage().substring(4));
                }else if(e.getMessage().startsWith("@a ")) {

                    Bukkit.broadcastMessage("§7[§bALL§7] " + p.getDisplayName() + "§8:§f" + e.getMessage().substring(2));
                }else if(e.getMessage().startsWith("@ ")) {

                    Bukkit.broadcastMessage("§7[§bALL§7] " + p.getDisplayName() + "§8:§f" + e.getMessage().substring(1));
                }else{

                    // Team chat has no prefix and is sent to each member of the sender's team.
                    for (Player pp : TeamManager.getPlayerTeamByPlayer(p).getTeamMembers()) {
                        pp.sendMessage(p.getDisplayName() + "§8:§f " + e.getMessage());
                    }
                }
            }else{

                // Spectator chat is marked with "§7[§c✘§7]" and goes only to players on the
                // spectator list.
                for (Player pp : Playermanager.getSpec()) {

                    pp.sendMessage("§7[§c✘§7] " + p.getDisplayName() + "§8: §f" + e.getMessage());
                }
            }
        }
    }
}
