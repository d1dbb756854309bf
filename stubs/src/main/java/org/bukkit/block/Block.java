// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public interface Block {

	World getWorld();

	int getX();

	int getY();

	int getZ();

	Location getLocation();

	Material getType();

	int getTypeId();

	byte getData();

	void setType(Material type);

	BlockState getState();
}
