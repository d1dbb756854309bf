// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.block;

import org.bukkit.Material;

/** A copy of a block's state; update() writes it back. */
public interface BlockState {

	Material getType();

	boolean update();
}
