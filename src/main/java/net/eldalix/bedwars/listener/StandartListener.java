/*
 * Routes a right-click with a held item to the menu or action of the matching ItemFactory item,
 * and cancels the event only when one of the four items matches, so that item's normal use does
 * not also happen.
 */
package net.eldalix.bedwars.listener;

import net.eldalix.bedwars.mapmanager.MapManager;
import net.eldalix.bedwars.playermanager.Playermanager;
import net.eldalix.bedwars.teammanager.TeamManager;
import net.eldalix.bedwars.utils.ItemFactory;
import net.eldalix.bedwars.utils.PlayerUtils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * A right-click with a lobby or spectator item does what the item stands for.
 */
public class StandartListener implements Listener {

	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		ItemStack is = e.getItem();
		// An empty hand, a left click or a physical action such as treading on a plate ends here.
		if(is == null || (e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK)) {
			return;
		}
		// isSimilar compares type and meta but not the amount, so a stack of any size matches, and
		// the first matching branch wins.
		if(is.isSimilar(ItemFactory.teamChooser)) {
			e.setCancelled(true);
			TeamManager.openInv(p);
		}else if(is.isSimilar(ItemFactory.mapVote)) {
			e.setCancelled(true);
			MapManager.openMapInventory(p);
		}else if(is.isSimilar(ItemFactory.lobby)) {
			e.setCancelled(true);
			PlayerUtils.connectLobby(p);
		}else if(is.isSimilar(ItemFactory.teleporter)) {
			e.setCancelled(true);
			Playermanager.openInv(p);
		}
	}
}
