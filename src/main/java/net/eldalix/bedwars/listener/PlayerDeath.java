/*
 * Handles deaths and respawns for the game. On death it clears the drops and the vanilla message,
 * forces a respawn and broadcasts its own death message for team members. If the team has lost its
 * bed, the player becomes a spectator, any killer is rewarded, and the team is announced as
 * destroyed once no members are alive. It then updates the scoreboard and calls CheckEnd. The
 * respawn handler reads the spectator list filled here, so spectators respawn at the map's
 * spectator location with a spectator kit and everyone else at their team spawn.
 */
package net.eldalix.bedwars.listener;

import net.eldalix.bedwars.Main;
import net.eldalix.bedwars.mapmanager.MapManager;
import net.eldalix.bedwars.mysql.MySQLQuery;
import net.eldalix.bedwars.playermanager.GamePlayer;
import net.eldalix.bedwars.playermanager.Playermanager;
import net.eldalix.bedwars.teammanager.PlayerTeam;
import net.eldalix.bedwars.teammanager.TeamManager;
import net.eldalix.bedwars.utils.CheckEnd;
import net.eldalix.bedwars.utils.ItemFactory;
import net.eldalix.bedwars.utils.PlayerUtils;
import net.eldalix.bedwars.utils.ScoreBoardManager;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Team;

public class PlayerDeath implements Listener {

    @EventHandler
    public void on(PlayerDeathEvent e) {

        Player p = e.getEntity();

        e.getDrops().clear();
        e.setDeathMessage(null);
        PlayerUtils.performRespawn(p);
        if (TeamManager.getPlayerTeamByPlayer(p) != null) {

            PlayerTeam pt = TeamManager.getPlayerTeamByPlayer(p);
            if (p.getKiller() != null) {
                // %PLAYER% and %KILLER% in the configured messages are replaced with display
                // names.
                Bukkit.broadcastMessage(Main.getInstance().prefix + Main.getInstance().playerDeathByKiller.replace("%PLAYER%", p.getDisplayName()).replace("%KILLER%", p.getKiller().getDisplayName()));
            } else {
                Bukkit.broadcastMessage(Main.getInstance().prefix + Main.getInstance().playerDeath.replace("%PLAYER%", p.getDisplayName()));
            }
            // While the bed stands, nothing more happens here and the player simply respawns at
            // the team spawn.
            if (!pt.hasBed()) {
                Playermanager.getSpec().add(p);
                p.setDisplayName("§7" + p.getName());
                p.setPlayerListName("§7" + p.getName());
                // Rewards only apply to a final kill that has a killer: +1 kill and +20 points,
                // both stored via setStat. The victim's death count also rises only in this case,
                // written as current+1 before the in-memory value is updated.
                if (p.getKiller() != null) {
                    p.getKiller().playSound(p.getKiller().getLocation(), Sound.LEVEL_UP, 1, 1);
                    GamePlayer gp = Playermanager.getGamePlayer(p.getKiller());
                    gp.setKills(gp.getKills() + 1);
                    gp.setPoints(gp.getPoints() + 20);
                    MySQLQuery.setStat(p.getKiller(),"KILLS", gp.getKills());
                    MySQLQuery.setStat(p.getKiller(), "POINTS", gp.getPoints());
                    MySQLQuery.setSection(p, "DEATHS", Playermanager.getGamePlayer(p).getDeaths() + 1);
                    Playermanager.getGamePlayer(p).setDeaths(Playermanager.getGamePlayer(p).getDeaths() + 1);

                }
                // The isDestroyed guard makes sure a team is announced as destroyed only once.
                if ((!pt.isDestroyed()) && pt.getAlivePlayers() == 0) {
                    pt.setDestroyed(true);
                    Bukkit.broadcastMessage(Main.getInstance().prefix + "§4Team " + pt.getPrefix() + pt.getTeamName() + " §4wurde vernichtet");
                }
                ScoreBoardManager.update();
                CheckEnd.checkEnd();
            }
        }else{

            // A player with no team becomes a spectator on any death.
            Playermanager.getSpec().add(p);
        }
    }
    @EventHandler
    public void on(PlayerRespawnEvent e) {
        Player p = e.getPlayer();

        if (Playermanager.getSpec().contains(p)) {
            e.setRespawnLocation(MapManager.currentMap.getSpecLoc());
            PlayerUtils.sendTitle(p, "§cDu wurdest vernichtet", "", 20, 20, 20);
            p.getInventory().clear();
            p.getInventory().setArmorContents(null);
            p.spigot().setCollidesWithEntities(false);
            p.setAllowFlight(true);
            p.setFlying(true);
            Team t = ScoreBoardManager.sc.getTeam("SPEC");
            t.addPlayer(p);

            p.getInventory().setItem(8, ItemFactory.lobby);
            p.getInventory().setItem(0, ItemFactory.teleporter);
            // Invisibility (99999 ticks, amplifier 1, no particles) is applied 10 ticks later
            // rather than inside the respawn event.
            Bukkit.getScheduler().runTaskLater(Main.getInstance(), new Runnable() {

                @Override
                public void run() {
                    p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 99999, 1, false, false));
                }
            }, 10);
            // Hides p from every non-spectator. The second check always holds in this branch, so p
            // sees every online player, other spectators included.
            for (Player pp : Bukkit.getOnlinePlayers()) {

                if (!Playermanager.getSpec().contains(pp)) {
                    pp.hidePlayer(p);
                }
                if (Playermanager.getSpec().contains(p)) {
                    p.showPlayer(pp);
                }
            }
        }else{
        // Non-spectators return to their team spawn, or to the spectator location if they have no
        // team.
        if (TeamManager.getPlayerTeamByPlayer(p) != null) {
            e.setRespawnLocation(TeamManager.getPlayerTeamByPlayer(p).getSpawnLocation());
        }else{

            e.setRespawnLocation(MapManager.currentMap.getSpecLoc());
        }
    }
}
}
