// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Snowball;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

/** An entity at a location; it does not move by itself. */
public class CraftEntity implements Entity {

	private final EntityType type;
	protected Location location;

	public CraftEntity(EntityType type, Location location) {
		this.type = type;
		this.location = location;
	}

	@Override
	public EntityType getType() {
		return type;
	}

	@Override
	public Location getLocation() {
		return location.clone();
	}

	@Override
	public World getWorld() {
		return location.getWorld();
	}

	@Override
	public boolean teleport(Location location) {
		if (location == null) {
			throw new IllegalArgumentException("location");
		}
		// Never fails here, while CraftBukkit returns false for a dead entity or one with a
		// passenger.
		this.location = location.clone();
		return true;
	}

	/** The players and the world's entities within the box around this one. */
	@Override
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> all = new ArrayList<>(Bukkit.getOnlinePlayers());
		all.addAll(((CraftWorld) getWorld()).getEntities());
		List<Entity> near = new ArrayList<>();
		for (Entity e : all) {
			Location l = e.getLocation();
			// Only positions are compared here, while CraftBukkit tests bounding boxes against
			// this entity's box grown by x, y and z.
			if (e != this && l.getWorld() == getWorld() && Math.abs(l.getX() - location.getX()) <= x
					&& Math.abs(l.getY() - location.getY()) <= y && Math.abs(l.getZ() - location.getZ()) <= z) {
				near.add(e);
			}
		}
		return near;
	}

	public static class CraftItem extends CraftEntity implements Item {

		private final ItemStack stack;

		public CraftItem(Location location, ItemStack stack) {
			super(EntityType.DROPPED_ITEM, location);
			this.stack = stack;
		}

		@Override
		public ItemStack getItemStack() {
			return stack;
		}

		/**
		 * The velocity is ignored here.
		 */
		@Override
		public void setVelocity(Vector velocity) {
		}
	}

	public static class CraftSnowball extends CraftEntity implements Snowball {

		public CraftSnowball(Location location) {
			super(EntityType.SNOWBALL, location);
		}
	}
}
