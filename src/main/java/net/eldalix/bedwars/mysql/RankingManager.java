/*
 * Refreshes a top-ten leaderboard made of player heads and wall signs. A main-thread task reads
 * the ten highest POINTS rows into rang and loads the configured sign positions from spawns.yml.
 * For each position, up to the number of ranked players, it places or updates a player head one
 * block above the position. It then writes rank, name, wins and points onto the wall sign at the
 * position itself.
 */
package net.eldalix.bedwars.mysql;

import java.io.File;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.eldalix.bedwars.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.block.Skull;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class RankingManager {

    /**
     * Maps a rank, starting at 1, to a player name; the map is never cleared, so each refresh
     * overwrites ranks 1 to n and keeps any higher ranks left from before.
     */
    static HashMap<Integer, String> rang = new HashMap<Integer, String>();

    public static void set() {
        // runTask runs the work on the server's main thread, which block and sign changes need;
        // the database reads happen on that thread too.
        Bukkit.getScheduler().runTask(Main.getInstance(), new Runnable() {
            @Override
            public void run() {
                ResultSet rs = Main.m.query("SELECT * FROM BedWars_Stats ORDER BY POINTS DESC LIMIT 10");
                int i = 1;

                try {
                    while (rs.next()) {
                        String player = rs.getString("NAME");
                        rang.put(i, player);
                        i++;
                    }

                } catch (SQLException e) {
                    e.printStackTrace();
                }

                FileConfiguration cfg = YamlConfiguration.loadConfiguration(new File(Main.getInstance().getDataFolder(), "spawns.yml"));

                //Wallsign
                List<Location> locations = new ArrayList<Location>();
                // Positions are numbered STATSSIGN.1 to STATSSIGN.amount; a missing amount reads
                // as 0, and then no signs are touched.
                int amount = cfg.getInt("STATSSIGN.amount");
                for (int loc = 1; loc < amount + 1; loc++) {

                    String world = cfg.getString("STATSSIGN." + loc + ".w");
                    double x = cfg.getDouble("STATSSIGN." + loc + ".x");
                    double y = cfg.getDouble("STATSSIGN." + loc + ".y");
                    double z = cfg.getDouble("STATSSIGN." + loc + ".z");

                    Location loca = new Location(Bukkit.getWorld(world), x, y, z);
                    locations.add(loca);
                }
                for (int r = 0; r < locations.size(); r++) {

                    // Stops after the last ranked player: with 4 rows and 10 signs, signs 5 to 10
                    // are left as they are.
                    if(r == rang.size()) {
                        return;
                    }

                    // Location.add changes the stored location itself, so from here on
                    // locations.get(r) points at the block above the sign, where the head goes.
                    if(locations.get(r).add(0,1,0).getBlock().getType() == Material.SKULL) {
                        Skull s = (Skull)locations.get(r).getBlock().getState();
                        s.setSkullType(SkullType.PLAYER);
                        String name = rang.get(r+1);
                        s.setOwner(name);
                        s.update();
                    } else {
                        locations.get(r).getBlock().setType(Material.SKULL);
                        Skull s = (Skull) locations.get(r).getBlock().getState();
                        s.setSkullType(SkullType.PLAYER);
                        s.setRotation(BlockFace.SOUTH);
                        String name = rang.get(r + 1);
                        s.setOwner(name);
                        s.update();
                    }
                    // subtract moves the same stored location back down to the configured sign
                    // block.
                    Location newLoc = locations.get(r).subtract(0, 1, 0);
                    if(newLoc.getBlock().getType() == Material.WALL_SIGN) {
                            Sign s2 = (Sign)newLoc.getBlock().getState();
                            String name = rang.get(r+1);
                        s2.setLine(0, "§l- Platz #" + (r+1) + " -");
                        s2.setLine(1, "§6" + name);
                        // Wins and points are read again by name, with a separate query for each.
                        s2.setLine(2, "§e" + MySQLQuery.getSection(name, "WINS") + " Wins");
                        s2.setLine(3, "§e" + MySQLQuery.getSection(name, "POINTS") + " Points");
                            s2.update();

                    }



                }
            }
        });
    }
}
