// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/** Fired with the block already placed; a cancelled place is undone by the server. */
public class BlockPlaceEvent extends BlockEvent implements Cancellable {

	public BlockPlaceEvent(Block block, Player player) {
		super(block, player);
	}
}
