/*
 * Runs the pre-game countdown as a repeating task that fires every 20 ticks on the main server
 * thread. The task only acts while the state is LOBBY and setup mode is off. While enough players
 * are online it counts `time` down and shows it on each player's level and XP bar. It announces
 * selected seconds, picks and loads the voted map at 5, and starts the match at 0. With too few
 * players it holds `time` at 120 and uses `curInt` to space out broadcasts of how many players are
 * still missing. At zero it switches the state to INGAME and cancels its own task.
 */
package net.eldalix.bedwars.counter;

import net.eldalix.bedwars.GameState;
import net.eldalix.bedwars.Main;
import net.eldalix.bedwars.commands.MainCommand;
import net.eldalix.bedwars.mapmanager.MapManager;
import net.eldalix.bedwars.mapmanager.VoteManager;
import net.eldalix.bedwars.mysql.MySQLQuery;
import net.eldalix.bedwars.playermanager.GamePlayer;
import net.eldalix.bedwars.playermanager.Playermanager;
import net.eldalix.bedwars.teammanager.PlayerTeam;
import net.eldalix.bedwars.teammanager.TeamManager;
import net.eldalix.bedwars.utils.PlayerUtils;
import net.eldalix.bedwars.utils.RandomTeam;
import net.eldalix.bedwars.utils.ScoreBoardManager;
import net.eldalix.bedwars.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class LobbyCounter {

    /**
     * Scheduler task id, kept so the task can cancel itself when the match starts.
     */
    private static int startid;

    /**
     * Seconds left until the start. It is public and static, so other code can read or set it, and
     * it is reset to 120 on every tick that has too few players.
     */
    public static int time = 120;
    /**
     * Ticks left until the next "waiting for players" broadcast. It only counts down while too few
     * players are online and is not reset when the threshold is reached.
     */
    private static int curInt = 45;

    public static void startLobby() {

        // A delay of 0 and a period of 20 ticks make run() fire at once and then about once per
        // second.
        startid = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {

            @Override
            public void run() {

                // Outside the lobby or in setup mode the task keeps running but leaves `time`
                // untouched.
                if(Main.state == GameState.LOBBY && !MainCommand.setup) {

                    // Same as size >= playersToStart. The setting is cast straight to int, so it
                    // must be stored as an Integer.
                    if(Bukkit.getOnlinePlayers().size() > (int) Main.settings.get("playersToStart") - 1) {

                        for(Player p : Bukkit.getOnlinePlayers()) {
                            p.setLevel(time);
                            // The XP bar fills in proportion to the time left: 120 gives 1.0, 60
                            // gives 0.5 and 0 gives 0.0.
                            p.setExp(time / 120f);
                        }

                        // Announces at 120, 90, 60, 30, 15, 10 and each second from 5 to 1. No
                        // countdown message is sent at 0.
                        if(time == 120 || time == 90 || time == 60 || time == 30 || time == 15 || time == 10 || (time < 6 && time > 0)) {

                            for(Player p : Bukkit.getOnlinePlayers()) {

                                p.playSound(p.getLocation(), Sound.NOTE_PLING, 1, 1);
                                PlayerUtils.sendTitle(p, "§e" + time, "", 20, 20, 20);
                            }
                            Bukkit.broadcastMessage(Main.getInstance().prefix + "§7Das Spiel startet in §e" + (time == 1 ? "1 §7Sekunde" : time + " §7Sekunden"));
                        }
                        if(time == 5) {

                            // The vote result is resolved to a map at 5 seconds. Its name then
                            // drives the titles, the broadcast and loadMap, so getMapByName must
                            // find a map for the result.
                            MapManager.currentMap = MapManager.getMapByName(VoteManager.getResult());
                            for(Player p : Bukkit.getOnlinePlayers()) {

                                if(p.getOpenInventory() != null) {
                                    p.getOpenInventory().close();
                                }
                                PlayerUtils.sendTitle(p, "§e" + MapManager.currentMap.getName(), "", 20, 20, 20);
                            }
                            MapManager.removeItem();
                            Bukkit.broadcastMessage(Main.getInstance().prefix + "§7Map: §e"  + MapManager.currentMap.getName());
                            MapManager.loadMap(null, MapManager.currentMap.getName());
                            for(Player p : Bukkit.getOnlinePlayers()) {
                                // Paper is removed and any open "§3Maps" window is closed right
                                // after the vote result has been taken.
                                p.getInventory().remove(Material.PAPER);
                                if(p.getOpenInventory().getTitle().equalsIgnoreCase("§3Maps")) {
                                    p.closeInventory();
                                }
                            }

                        }
                        if(time == 0) {

                            // Order matters here. Spawns are loaded and RandomTeam assigns teams
                            // before the loop below reads each player's team spawn location.
                            MapManager.loadSpawns();
                            MapManager.startSpawner();
                            Utils.setMotd("§cIngame");
                            RandomTeam.rndTeam();

                            Bukkit.broadcastMessage(Main.getInstance().prefix + "§eAlle werden auf die Map teleportiert");
                            for(Player p : Bukkit.getOnlinePlayers()) {
                                p.getInventory().clear();
                                // Players still without a team after the random assignment are
                                // sent to the map's spectator location.
                                if(TeamManager.getPlayerTeamByPlayer(p) != null) {
                                    p.teleport(TeamManager.getPlayerTeamByPlayer(p).getSpawnLocation());
                                }else{

                                    p.teleport(MapManager.currentMap.getSpecLoc());
                                }
                                GamePlayer gp = Playermanager.getGamePlayer(p);
                                // Each player's game count goes up by one in memory, and the new
                                // value is written as the GAMES stat.
                                gp.setGames(gp.getGames() + 1);
                                MySQLQuery.setStat(p, "GAMES", gp.getGames());
                            }
                            // A team with no alive players after assignment is marked destroyed
                            // from the first second.
                            for(PlayerTeam pt : TeamManager.getTeams()) {
                                if(pt.getAlivePlayers() == 0) {
                                    pt.setDestroyed(true);
                                }
                            }
                            Main.state = GameState.INGAME;
                            ScoreBoardManager.update();
                            // Cancelling stops later runs, but the time-- below still executes
                            // once, which leaves `time` at -1.
                            Bukkit.getScheduler().cancelTask(startid);
                        }
                        time--;
                    }else{

                        // Any drop below the threshold restarts the countdown from 120, including
                        // one mid-countdown when a player leaves.
                        time = 120;
                        for(Player p : Bukkit.getOnlinePlayers()) {
                            p.setLevel(time);
                            p.setExp(1);
                        }

                        // Example: with curInt at 45, the first message comes on the 46th
                        // under-filled tick. After that, resetting to 45 and then decrementing to
                        // 44 gives one message every 45 ticks.
                        if(curInt == 0) {

                            curInt = 45;
                            // The number of missing players, e.g. playersToStart 4 with 1 online
                            // gives 3.
                            int needed = (int) Main.settings.get("playersToStart") - Bukkit.getOnlinePlayers().size();
                            Bukkit.broadcastMessage(Main.getInstance().prefix + "§7Warten auf §e" + needed + " §7weitere Spieler...");

                        }

                        curInt--;
                    }
                }
            }
        }, 0, 20);
    }
}
