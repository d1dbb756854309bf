/*
 * Sets up joining players. Every joiner is first reset (inventory, armor, health, food, XP, fire,
 * effects), stats are requested through MySQLQuery, and the join scoreboard is set. In LOBBY the
 * player gets the team chooser, lobby and map-vote items, the MOTD is refreshed, and the player is
 * teleported to the lobby and given a rank team and display name. In any other state the joiner
 * silently becomes an invisible, flying spectator at the current map's spectator location. onLogin
 * runs before the join and turns players away while the server is starting (only when a lobby
 * location is set) or restarting.
 */
package net.eldalix.bedwars.listener;

import net.eldalix.bedwars.GameState;
import net.eldalix.bedwars.Main;
import net.eldalix.bedwars.mapmanager.MapManager;
import net.eldalix.bedwars.mysql.MySQLQuery;
import net.eldalix.bedwars.playermanager.Playermanager;
import net.eldalix.bedwars.serverteam.ServerTeam;
import net.eldalix.bedwars.serverteam.ServerTeamManager;
import net.eldalix.bedwars.utils.ItemFactory;
import net.eldalix.bedwars.utils.ScoreBoardManager;
import net.eldalix.bedwars.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Team;

public class PlayerJoin implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();

        p.getInventory().clear();
        p.getInventory().setArmorContents(null);
        p.setHealth(20);
        p.setFoodLevel(20);
        p.setExp(0);
        p.setFireTicks(0);
        p.setLevel(0);
        for(PotionEffect effect : p.getActivePotionEffects()){
            p.removePotionEffect(effect.getType());
        }

        load(p);
        p.setGameMode(GameMode.SURVIVAL);

        ScoreBoardManager.setJoinScoreboard(p);

        if(Main.state == GameState.LOBBY) {

            p.getInventory().setItem(0, ItemFactory.teamChooser);
            p.getInventory().setItem(8, ItemFactory.lobby);
            p.getInventory().setItem(4, ItemFactory.mapVote);

            // The MOTD turns "§6Lobby" only when the count exactly equals maxplayers, which must
            // be stored as an Integer.
            if(Bukkit.getOnlinePlayers().size() == (int) Main.settings.get("maxplayers")) {

                Utils.setMotd("§6Lobby");
            }else{

                Utils.setMotd("§aLobby");
            }

            p.teleport(Main.lobbyLoc);

            // Picks the first server team whose permission is "spieler" or held by the player. The
            // join message is built before setDisplayName, so it shows the display name the player
            // had before the rank prefix was added.
            loop: for(ServerTeam st : ServerTeamManager.getTeams()) {

                if(st.getPerm().equalsIgnoreCase("spieler")) {
                    e.setJoinMessage(st.getJoin() + Main.getInstance().playerJoin.replace("%PLAYER%", p.getDisplayName()));
                    Team t = ScoreBoardManager.sc.getTeam(st.getName());
                    p.setDisplayName(st.getJoin() + p.getName());

                    t.addPlayer(p);
                    break loop;
                }else if(p.hasPermission(st.getPerm())) {

                    e.setJoinMessage(st.getJoin() + Main.getInstance().playerJoin.replace("%PLAYER%", p.getDisplayName()));
                    Team t = ScoreBoardManager.sc.getTeam(st.getName());
                    p.setDisplayName(st.getJoin() + p.getName());

                    t.addPlayer(p);

                    break loop;
                }
            }
        }else{
            // Joins outside LOBBY are silent and make the joiner a spectator.
            e.setJoinMessage(null);
            Playermanager.getSpec().add(p);
            p.spigot().setCollidesWithEntities(false);
            p.getInventory().clear();
            p.getInventory().setArmorContents(null);
            p.setAllowFlight(true);
            p.setFlying(true);

            p.getInventory().setItem(8, ItemFactory.lobby);
            p.getInventory().setItem(0, ItemFactory.teleporter);
            Team t = ScoreBoardManager.sc.getTeam("SPEC");
            t.addPlayer(p);

            // Invisibility is added 10 ticks after the join instead of immediately.
            Bukkit.getScheduler().runTaskLater(Main.getInstance(), new Runnable() {

                @Override
                public void run() {
                    p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 99999, 1, false, false));
                }
            }, 10);
            // Hides the new spectator from every non-spectator. The inner check is always true
            // here, so the spectator sees all online players.
            for(Player pp : Bukkit.getOnlinePlayers()) {

                if(!Playermanager.getSpec().contains(pp)) {
                    pp.hidePlayer(p);
                }
                if(Playermanager.getSpec().contains(p)) {
                    p.showPlayer(pp);
                }
            }
            p.teleport(MapManager.currentMap.getSpecLoc());

        }
    }

    @EventHandler
    public void onLogin(PlayerLoginEvent e) {

        // STARTING only blocks logins while Main.lobbyLoc is set.
        if(Main.state == GameState.STARTING && Main.lobbyLoc != null) {

            e.disallow(PlayerLoginEvent.Result.KICK_OTHER, "§cDer Server startet gerade!");
            return;
        }
        if(Main.state == GameState.RESTARTING) {
            e.disallow(PlayerLoginEvent.Result.KICK_OTHER, "§cDas Spiel ist bereits zuende!");
            return;
        }
    }

    /**
     * Delegates stat loading to MySQLQuery.loadAsyncFromCache. onJoin calls it before the
     * scoreboard is set.
     */
    private static void load(Player p) {

        MySQLQuery.loadAsyncFromCache(p);
    }
}
