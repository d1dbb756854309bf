// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** An event about a block, here always one a player breaks or places. */
public abstract class BlockEvent extends Event {

	private final Block block;
	/**
	 * Bukkit's BlockEvent holds no player; there only the break and place events carry one.
	 */
	private final Player player;

	public BlockEvent(Block block, Player player) {
		this.block = block;
		this.player = player;
	}

	public Block getBlock() {
		return block;
	}

	public Player getPlayer() {
		return player;
	}
}
