package net.eldalix.bedwars.spezialitems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.eldalix.bedwars.GameState;
import net.eldalix.bedwars.Main;
import net.eldalix.bedwars.playermanager.Playermanager;
import net.eldalix.bedwars.teammanager.TeamManager;
import net.eldalix.bedwars.utils.BaseTeleporter;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;

/**
 * The bought teleporter: a right-click starts a five second BaseTeleporter to the team spawn, and
 * moving to another block cancels it.
 */
public class Teleporter implements Listener {

	/**
	 * cache holds the countdown of each player while a move can still cancel it.
	 */
	public static HashMap<Player, BaseTeleporter> cache = new HashMap<>();
	/**
	 * A name in list blocks further use; only onMove removes it.
	 */
	public static List<String> list = new ArrayList<>();

	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		ItemStack is = p.getItemInHand();
		if(Main.state != GameState.INGAME || Playermanager.getSpec().contains(p) || TeamManager.getPlayerTeamByPlayer(p) == null) {
			return;
		}
		if(e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK) {
			return;
		}
		if(is == null || is.getType() != Material.SULPHUR || !"§2Teleporter".equals(is.getItemMeta().getDisplayName())) {
			return;
		}
		e.setCancelled(true);
		// This is checked before the item is used up, so a refused click costs nothing.
		if(list.contains(p.getName())) {
			return;
		}
		if(is.getAmount() > 1) {
			is.setAmount(is.getAmount() - 1);
		}else{
			p.setItemInHand(null);
		}
		final BaseTeleporter bt = new BaseTeleporter(p, 5);
		cache.put(p, bt);
		list.add(p.getName());
		bt.start();
		// The countdown runs from the next tick every 20 ticks and teleports on its fifth run, 81
		// ticks from now; from then on a move cancels nothing.
		Bukkit.getScheduler().runTaskLater(Main.getInstance(), new Runnable() {

			@Override
			public void run() {
				// The two-argument remove only drops the entry if it still maps to this bt.
				cache.remove(p, bt);
			}
		}, 81L);
	}

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if(!cache.containsKey(p)) {
			return;
		}
		// Only a change of block cancels, so turning the head or small steps inside one block do
		// not.
		if(e.getFrom().getBlockX() == e.getTo().getBlockX() && e.getFrom().getBlockY() == e.getTo().getBlockY() && e.getFrom().getBlockZ() == e.getTo().getBlockZ()) {
			return;
		}
		// Cancels the countdown and frees the player for another use.
		cache.remove(p).cancel();
		list.remove(p.getName());
	}
}
