/*
 * Loads staff ranks from TeamManager.yml into a static list of ServerTeam objects. load first
 * writes a default Owner rank into the file for any missing keys, then builds one ServerTeam for
 * each name in the Teams list, turning & color codes into real ones.
 */
package net.eldalix.bedwars.serverteam;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.eldalix.bedwars.Main;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ServerTeamManager {

    private static List<ServerTeam> teams = new ArrayList<ServerTeam>();

    public static void load() {
        File f = new File(Main.getInstance().getDataFolder(), "TeamManager.yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(f);
        // With copyDefaults on, save writes the defaults below into the file for any keys it
        // lacks, so the first run creates a usable file.
        cfg.options().copyDefaults(true);
        cfg.addDefault("Teams", Arrays.asList("0Owner"));
        cfg.addDefault("0Owner.Prefix", "&4Owner |");
        cfg.addDefault("0Owner.Perm", "*");
        cfg.addDefault("0Owner.Join", "&4");


        try {
            cfg.save(f);
        } catch (IOException e) {
            e.printStackTrace();
        }

        List<String> t = cfg.getStringList("Teams");
        // Each call appends to teams without clearing it, so calling load twice lists every rank
        // twice.
        for(String s : t) {
            ServerTeam st = new ServerTeam(s, cfg.getString(s+".Perm"), ChatColor.translateAlternateColorCodes('&', cfg.getString(s+".Prefix")), ChatColor.translateAlternateColorCodes('&', cfg.getString(s+".Join")));
            teams.add(st);
        }
    }

    public static List<ServerTeam> getTeams() {
        return teams;
    }
}
