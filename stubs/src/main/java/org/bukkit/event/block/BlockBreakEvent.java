// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/** Fired with the block still standing; unless cancelled, the server then breaks it. */
public class BlockBreakEvent extends BlockEvent implements Cancellable {

	public BlockBreakEvent(Block block, Player player) {
		super(block, player);
	}
}
