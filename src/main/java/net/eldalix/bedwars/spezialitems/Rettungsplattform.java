/*
 * Handles the right-click with the platform item, but only while the state is INGAME and only for
 * players who are not spectators. It takes one item from the hand, turns the air blocks of the
 * square into slime and records each one in a list. A task run later reads that list, so it only
 * touches blocks this click changed.
 */
package net.eldalix.bedwars.spezialitems;

import java.util.ArrayList;
import java.util.List;

import net.eldalix.bedwars.GameState;
import net.eldalix.bedwars.Main;
import net.eldalix.bedwars.playermanager.Playermanager;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * The bought rescue platform: a right-click puts slime blocks into the air of the 3x3 square under
 * the player's feet and takes them away again after ten seconds.
 */
public class Rettungsplattform implements Listener {

	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		ItemStack is = p.getItemInHand();
		if(Main.state != GameState.INGAME || Playermanager.getSpec().contains(p)) {
			return;
		}
		if(e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK) {
			return;
		}
		// The item is known by type and exact display name, so a blaze rod with any other name
		// does nothing here.
		if(is == null || is.getType() != Material.BLAZE_ROD || !"§2Rettungsplattform".equals(is.getItemMeta().getDisplayName())) {
			return;
		}
		e.setCancelled(true);
		// The last item is removed from the hand rather than left as a stack of zero.
		if(is.getAmount() > 1) {
			is.setAmount(is.getAmount() - 1);
		}else{
			p.setItemInHand(null);
		}
		final List<Block> blocks = new ArrayList<>();
		// Feet at y 80 give a layer at y 79, and the loops cover x and z from one less to one more
		// than the player's block, nine blocks in all.
		Location under = p.getLocation().subtract(0, 1, 0);
		for(int x = -1; x <= 1; x++) {
			for(int z = -1; z <= 1; z++) {
				Block b = under.clone().add(x, 0, z).getBlock();
				// Blocks that are not air are neither replaced nor recorded, so the task never
				// clears a block that stood there before the click.
				if(b.getType() == Material.AIR) {
					b.setType(Material.SLIME_BLOCK);
					blocks.add(b);
				}
			}
		}
		// 200 ticks are ten seconds.
		Bukkit.getScheduler().runTaskLater(Main.getInstance(), new Runnable() {

			@Override
			public void run() {
				for(Block b : blocks) {
					b.setType(Material.AIR);
				}
			}
		}, 200L);
	}
}
