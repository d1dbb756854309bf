/*
 * Ties placed ender chests to the placing player's team and sends right-clicks on them to that
 * team's shared inventory. Place and break handlers keep a static map from location to team up to
 * date during INGAME. The interact handler reads that map, opens the team inventory for members
 * and refuses everyone else, and closing that inventory plays a sound.
 */
package net.eldalix.bedwars.spezialitems;

import java.util.HashMap;

import net.eldalix.bedwars.GameState;
import net.eldalix.bedwars.Main;
import net.eldalix.bedwars.playermanager.Playermanager;
import net.eldalix.bedwars.teammanager.PlayerTeam;
import net.eldalix.bedwars.teammanager.TeamManager;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class Teamchest implements Listener {

	/**
	 * Static, so all instances share it; a value may be null when the placer has no team.
	 */
	private static HashMap<Location, PlayerTeam> chests = new HashMap<>();

	@EventHandler
	public void on(BlockPlaceEvent e) {
		Player p = e.getPlayer();
		if (Main.state == GameState.INGAME) {
			if (!Playermanager.getSpec().contains(p)) {
				if (e.getBlock().getType() == Material.ENDER_CHEST) {
					chests.put(e.getBlock().getLocation(), TeamManager.getPlayerTeamByPlayer(p));
				}
			}
		}
	}

	@EventHandler
	public void on(InventoryCloseEvent e) {
		if (Main.state == GameState.INGAME) {
			Player p = (Player) e.getPlayer();
			if (TeamManager.getPlayerTeamByPlayer(p) != null) {
				// Matched by title, ignoring case, against the team's chest inventory.
				if (e.getInventory().getName()
						.equalsIgnoreCase(TeamManager.getPlayerTeamByPlayer(p).getTeamChest().getName())) {
					p.playSound(p.getLocation(), Sound.CHEST_CLOSE, 1, 1);
				}
			}
		}
	}

	@EventHandler
	public void on(PlayerInteractEvent e) {
		try {
			if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
				if (!Playermanager.getSpec().contains(e.getPlayer())) {
					PlayerTeam pt = TeamManager.getPlayerTeamByPlayer(e.getPlayer());

					if (chests.containsKey(e.getClickedBlock().getLocation())) {
						// Both branches cancel, so the normal ender chest never opens on a
						// registered block. If the stored team is null this call throws, and the
						// catch ignores the click.
						if (chests.get(e.getClickedBlock().getLocation()).equals(pt)) {
							e.setCancelled(true);
							e.getPlayer().openInventory(pt.getTeamChest());
							e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.CHEST_OPEN, 1, 1);
						} else {
							e.setCancelled(true);
							e.getPlayer().sendMessage(
									Main.getInstance().prefix + "§cDu kannst nicht mit gegnerischen Teamchests interagieren");
						}
					}

				}
			}
		} catch (Exception e1) {

		}
	}

	@EventHandler
	public void on(BlockBreakEvent e) {
		Player p = e.getPlayer();
		if (Main.state == GameState.INGAME) {
			if (!Playermanager.getSpec().contains(p)) {
				if (e.getBlock().getType() == Material.ENDER_CHEST) {
					if (chests.containsKey(e.getBlock().getLocation())) {
						// Any non-spectator may break a registered chest; dropping the entry means
						// a new block at that location opens no team inventory.
						chests.remove(e.getBlock().getLocation());
					}
				}
			}
		}
	}

}
