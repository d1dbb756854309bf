// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {

	EntityType getType();

	Location getLocation();

	World getWorld();

	boolean teleport(Location location);

	List<Entity> getNearbyEntities(double x, double y, double z);
}
