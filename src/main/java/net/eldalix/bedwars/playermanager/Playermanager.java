/*
 * Holds the in-memory GamePlayer list filled by the stats loader and runs a teleporter menu of
 * player heads. openInv lists every online player not in the spectator list, sized from the
 * alive-player count of all teams. onClick teleports the clicker to the player whose name matches
 * the clicked item and refuses spectators.
 */
package net.eldalix.bedwars.playermanager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.md_5.bungee.api.ChatColor;
import net.eldalix.bedwars.Main;
import net.eldalix.bedwars.teammanager.PlayerTeam;
import net.eldalix.bedwars.teammanager.TeamManager;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class Playermanager implements Listener{
    private static List<Player> spec = new ArrayList<Player>();

    /**
     * Copy-on-write because MySQLQuery adds entries from async tasks while main-thread code reads
     * the list.
     */
    public static List<GamePlayer> gamePlayers = new CopyOnWriteArrayList<GamePlayer>();

    public static List<Player> getSpec() {
        return spec;
    }

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        try {
            // The menu is recognised only by its title, which must match the one openInv creates.
            if(e.getInventory().getName().equalsIgnoreCase("§bTeleporter")) {
                e.setCancelled(true);
                for (Player pp : Bukkit.getOnlinePlayers()) {
                    // Color codes are stripped from the item name before it is compared with the
                    // plain player name.
                    if (ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName()).equalsIgnoreCase(pp.getName())) {
                        Player p = (Player) e.getWhoClicked();
                        if(!getSpec().contains(pp)) {
                            p.closeInventory();
                            p.teleport(pp.getLocation());
                            return;
                        } else {
                            p.sendMessage(Main.getInstance().prefix + pp.getDisplayName() + " §cist bereits tot");
                        }
                    }
                }
            }
        } catch(Exception e1) {
        }
    }

    public static void deleteGamePlayer(GamePlayer gp) {
        gamePlayers.remove(gp);
    }

    /**
     * Linear search by player; returns null when the player has no loaded stats yet, for example
     * while they are still in MySQLQuery.queue.
     */
    public static GamePlayer getGamePlayer(Player p) {
        for(GamePlayer gp : gamePlayers) {
            if(gp.getPlayer().equals(p)) {
                return gp;
            }
        }
        return null;
    }

    public static void openInv(Player p) {
        // Bukkit chest inventories need a size that is a multiple of 9, hence the rounding.
        Inventory inv = Bukkit.createInventory(null, roundInt(getSize()), "§bTeleporter");
        for (Player pp : Bukkit.getOnlinePlayers()) {
            if(!getSpec().contains(pp)) {
                ItemStack is = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
                SkullMeta m = (SkullMeta) is.getItemMeta();
                m.setOwner(pp.getName());
                m.setDisplayName(pp.getDisplayName());
                is.setItemMeta(m);
                inv.addItem(is);
            }
        }
        p.openInventory(inv);
    }

    private static int getSize() {
        int size = 0;
        for(PlayerTeam pt : TeamManager.getTeams()) {
            size+= pt.getAlivePlayers();
        }
        return size;
    }

    /**
     * Rounds up to the next multiple of 9: 10 becomes 18, while 9 and 0 stay the same.
     */
    private static int roundInt(int toRound) {
        int tmp = toRound;
        while(tmp%9!=0) {
            tmp++;
        }
        return tmp;
    }


}
