/*
 * Reads and writes per-player BedWars statistics in the BedWars_Stats table, keyed by UUID except
 * for one lookup by name. Loading a joining player runs off the main thread: it makes sure a row
 * exists, reads six counters into a GamePlayer, adds that to Playermanager.gamePlayers and, when a
 * hologram location is set, shows the player a stats hologram. The queue list holds players whose
 * load is still running.
 */
package net.eldalix.bedwars.mysql;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import net.eldalix.bedwars.Main;
import net.eldalix.bedwars.playermanager.GamePlayer;
import net.eldalix.bedwars.playermanager.Playermanager;
import net.eldalix.bedwars.utils.HoloAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class MySQLQuery {

    /**
     * A player is added before the async load is scheduled and removed once their GamePlayer is
     * registered, so the add and the remove happen on different threads.
     */
    public static List<Player> queue = new CopyOnWriteArrayList<Player>();


    /**
     * True only when a row matches and its UUID column is non-null; a SQLException gives false,
     * the same as a missing row.
     */
    public static boolean playerExists(UUID uuid) {
        String uid = uuid.toString();
        try {
            ResultSet rs = Main.m.query("SELECT * FROM BedWars_Stats WHERE UUID= '" + uid +"'");
            if(rs.next()) {
                return (rs.getString("UUID") == null) ?  false : true;
            } else {
                return false;
            }
        } catch (SQLException e) {
            return false;
        }
    }

    /**
     * Walks all UUIDs in descending POINTS order and counts rows up to and including the match, so
     * the top scorer gets 1 and the third gets 3.
     */
    public static Integer getUserRanking(String uuid) {
        boolean done = false;
        int i  = 0;
        try {
            ResultSet rs = Main.m.query("SELECT UUID FROM BedWars_Stats ORDER BY POINTS DESC;");
            while(rs.next() && !done) {
                i++;
                if(rs.getString(1).equalsIgnoreCase(uuid)) {
                    done = true;
                }
            }
        }catch(Exception e){

        }
        return i;
    }

    /**
     * Inserts the UUID, the name and six zero values only when playerExists finds no row, so
     * repeated calls add no duplicates.
     */
    public static void createPlayer(UUID uuid, String name) {
        if(!playerExists(uuid)) {
            Main.m.update("INSERT INTO BedWars_Stats VALUES('"+uuid+"', '"+name+"', '0', '0', '0', '0', '0', '0');");
        }
    }

    /**
     * Queued on a Bukkit async worker and returns before the write happens; the row is created
     * first so the UPDATE has something to change.
     */
    public static void setStat(Player p, String type, Object value) {
        Bukkit.getScheduler().runTaskAsynchronously(Main.getInstance(), new Runnable() {
            @Override
            public void run() {
                createPlayer(p.getUniqueId(), p.getName());
                Main.m.update("UPDATE BedWars_Stats SET " + type + "= '" + value + "' WHERE UUID= '" + p.getUniqueId().toString() + "'");
            }
        });
    }

    /**
     * Same write as setStat, but it runs on the caller's thread and blocks until the database
     * calls finish.
     */
    public static void setSection(Player p, String type, int value) {
        createPlayer(p.getUniqueId(), p.getName());
        Main.m.update("UPDATE BedWars_Stats SET " + type + "= '" + value + "' WHERE UUID= '" + p.getUniqueId().toString() + "'");

    }

    /**
     * Matches on the NAME column rather than UUID, because the ranking signs only know names.
     */
    public static Integer getSection(String name, String type) {
        int i = 0;
        try {
            ResultSet rs = Main.m.query("SELECT * FROM BedWars_Stats WHERE NAME= '" + name + "'");
            if(rs.next()) {
                if(Integer.valueOf(rs.getInt(type)) == null) {
                    i = 0;
                }
            }
            i = rs.getInt(type);
        } catch (SQLException e) {
        }
        return i;
    }

    /**
     * When no row exists, this creates one and returns 0 without querying.
     */
    public static Integer getSection(Player p, String type) {
        int i = 0;
        if(playerExists(p.getUniqueId())) {
            try {
                ResultSet rs = Main.m.query("SELECT * FROM BedWars_Stats WHERE UUID= '" + p.getUniqueId().toString() + "'");
                if(rs.next()) {
                    if(Integer.valueOf(rs.getInt(type)) == null) {
                        i = 0;
                    }
                }
                i = rs.getInt(type);
            } catch (SQLException e) {
            }
        } else {
            createPlayer(p.getUniqueId(), p.getName());
        }
        return i;
    }

    public static void loadAsyncFromCache(Player p) {
        queue.add(p);
        Bukkit.getScheduler().runTaskAsynchronously(Main.getInstance(), new Runnable() {
            @Override
            public void run() {
                // Each getSection call below repeats the existence check and runs its own SELECT.
                if (!(playerExists(p.getUniqueId()))) {
                    createPlayer(p.getUniqueId(), p.getName());
                }

                    int kills = getSection(p, "KILLS");
                    int deaths = getSection(p, "DEATHS");
                    int wins = getSection(p, "WINS");
                    int games = getSection(p, "GAMES");
                    int beds = getSection(p, "BEDS");
                    int points = getSection(p, "POINTS");


                // The constructor takes deaths before kills, which is the reverse of the read
                // order above.
                GamePlayer gp = new GamePlayer(p, deaths, kills, wins, games, beds, points);
                Playermanager.gamePlayers.add(gp);
                queue.remove(p);
                if (Main.holoLoc != null) {
                    List<String> lines = new ArrayList<>();
                    lines.add("§3Name§8: §e" + p.getName());
                    lines.add("§3Punkte§8: §e" + gp.getPoints());
                    lines.add("§3Rank§8: §e" + getUserRanking(gp.getPlayer().getUniqueId().toString()));
                    lines.add("§3Kills§8: §e" + gp.getKills());
                    lines.add("§3Tode§8: §e" + gp.getDeaths());
                    // Gives one decimal place through integer truncation: 7 kills and 3 deaths
                    // give 70/3 = 23, then 2.3; with zero deaths the divisor is 1.
                    lines.add("§3K/D§8: §e" + gp.getKills() * 10 / Math.max(gp.getDeaths(), 1) / 10.0);
                    lines.add("§3Gespielte Spiele§8: §e" + gp.getGames());
                    lines.add("§3Gewonnene Spiele§8: §e" + gp.getWins());
                    lines.add("§3Zerstörte Betten§8: §e" + gp.getBeds());
                    HoloAPI holo = new HoloAPI(Main.holoLoc, lines);
                    holo.display(p);
                }
            }
        });

    }}
