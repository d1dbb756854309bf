// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.block;

import org.bukkit.SkullType;

public interface Skull extends BlockState {

	String getOwner();

	boolean setOwner(String name);

	void setSkullType(SkullType type);

	void setRotation(BlockFace rotation);
}
