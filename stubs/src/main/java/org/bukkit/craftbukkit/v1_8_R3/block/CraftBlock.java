// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.craftbukkit.v1_8_R3.block;

import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;

/** A spot of a world; its type and data are read from the world each time. */
public class CraftBlock implements Block {

	private final CraftWorld world;
	private final int x, y, z;

	public CraftBlock(CraftWorld world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public World getWorld() {
		return world;
	}

	@Override
	public int getX() {
		return x;
	}

	@Override
	public int getY() {
		return y;
	}

	@Override
	public int getZ() {
		return z;
	}

	@Override
	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	@Override
	public Material getType() {
		return world.stored(x, y, z).type;
	}

	@Override
	public int getTypeId() {
		return getType().getId();
	}

	@Override
	public byte getData() {
		return world.stored(x, y, z).data;
	}

	@Override
	public void setType(Material type) {
		world.setBlock(x, y, z, type, (byte) 0);
	}

	public void setTypeAndData(Material type, byte data) {
		world.setBlock(x, y, z, type, data);
	}

	@Override
	public BlockState getState() {
		// Only WALL_SIGN and SKULL get their own state here, while CraftBukkit also gives
		// SIGN_POST a sign state and gives chests and other tile blocks their own.
		switch (getType()) {
		case WALL_SIGN:
			return new CraftBlockState.CraftSign(this);
		case SKULL:
			return new CraftBlockState.CraftSkull(this);
		default:
			return new CraftBlockState(this);
		}
	}

	public CraftWorld.Stored stored() {
		return world.stored(x, y, z);
	}

	public void store(CraftWorld.Stored s) {
		world.store(x, y, z, s);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CraftBlock && ((CraftBlock) o).world == world && ((CraftBlock) o).x == x
				&& ((CraftBlock) o).y == y && ((CraftBlock) o).z == z;
	}

	@Override
	public int hashCode() {
		return Objects.hash(world.getName(), x, y, z);
	}
}
