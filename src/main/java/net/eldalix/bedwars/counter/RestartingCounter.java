/*
 * Runs the end-of-game countdown as a repeating task that fires every 20 ticks and is never
 * cancelled. Every tick it strips all potion effects from online players. At 11 it returns each
 * player to a lobby-like state: it moves them to the lobby location, heals them, clears spectator
 * status and visibility, and reassigns their rank team. It broadcasts the restart at 10 and from 5
 * to 1. At 0 it hands every player to PlayerUtils.connectLobby, and at -2 it shuts the server
 * down.
 */
package net.eldalix.bedwars.counter;

import net.eldalix.bedwars.Main;
import net.eldalix.bedwars.playermanager.Playermanager;
import net.eldalix.bedwars.serverteam.ServerTeam;
import net.eldalix.bedwars.serverteam.ServerTeamManager;
import net.eldalix.bedwars.utils.PlayerUtils;
import net.eldalix.bedwars.utils.ScoreBoardManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.Team;

public class RestartingCounter {

    private static int startid;

    /**
     * Starts at 14 with a first run at delay 0. The lobby reset therefore happens on the 4th run,
     * the lobby transfer on the 15th and the shutdown on the 17th.
     */
    private static int time = 14;

    public static void start() {

        startid = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {

            @Override
            public void run() {

                // Runs every second, so an effect such as spectator invisibility is gone again
                // within a second, even after the reset at 11.
                for(Player p : Bukkit.getOnlinePlayers()) {
                    for(PotionEffect effect : p.getActivePotionEffects()){
                        p.removePotionEffect(effect.getType());
                    }
                }

                // At 11 each player is put back into normal, non-flying, unarmored, full-health
                // shape at the lobby location.
                if(time == 11) {

                    for(Player p : Bukkit.getOnlinePlayers()) {

                        p.setFlying(false);
                        p.setAllowFlight(false);
                        p.teleport(Main.lobbyLoc);
                        p.getInventory().clear();
                        p.setHealth(20);
                        p.setFoodLevel(20);
                        p.getInventory().setArmorContents(null);
                        p.spigot().setCollidesWithEntities(true);
                        // Spectators are taken off the spectator list and the SPEC scoreboard
                        // team, so they are treated as normal players again.
                        if(Playermanager.getSpec().contains(p)) {
                            Playermanager.getSpec().remove(p);
                            Team t = ScoreBoardManager.sc.getTeam("SPEC");
                            t.removePlayer(p);
                        }
                        // Makes every online player visible to p again, undoing the hidePlayer
                        // calls made for spectators.
                        for(Player ap : Bukkit.getOnlinePlayers()) {
                            p.showPlayer(ap);
                        }
                        // Takes the first server team, in getTeams order, whose permission is
                        // "spieler" (any case) or is held by the player. If none matches, the
                        // display name and scoreboard team stay as they were.
                        loop: for (ServerTeam st : ServerTeamManager.getTeams()) {

                            if (st.getPerm().equalsIgnoreCase("spieler")) {

                                Team t = ScoreBoardManager.sc.getTeam(st.getName());
                                p.setDisplayName(st.getJoin() + p.getName());
                                t.addPlayer(p);

                                break loop;
                            } else if (p.hasPermission(st.getPerm())) {

                                Team t = ScoreBoardManager.sc.getTeam(st.getName());
                                p.setDisplayName(st.getJoin() + p.getName());
                                t.addPlayer(p);

                                break loop;
                            }
                        }
                    }
                }

                if(time == 10 || (time < 6 && time > 0) ) {
                    Bukkit.broadcastMessage(Main.getInstance().prefix + "§cDer Server startet in §e" + time + " §cSekunden neu");
                }

                if(time == 0) {

                    for(Player p : Bukkit.getOnlinePlayers()) {

                        PlayerUtils.connectLobby(p);
                    }

                }

                // The server stops two seconds after the players were sent to the lobby.
                if(time == -2) {

                    Bukkit.shutdown();
                }

                time--;
            }
        }, 0, 20);
    }
}
