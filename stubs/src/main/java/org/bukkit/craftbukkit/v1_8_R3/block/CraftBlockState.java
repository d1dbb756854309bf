// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.craftbukkit.v1_8_R3.block;

import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.block.Skull;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;

/** A copy of a block as it stood when asked for; update() puts it back into the world. */
public class CraftBlockState implements BlockState {

	protected final CraftBlock block;
	protected final CraftWorld.Stored copy;

	public CraftBlockState(CraftBlock block) {
		this.block = block;
		this.copy = block.stored().copy();
	}

	@Override
	public Material getType() {
		return copy.type;
	}

	@Override
	public boolean update() {
		// Always writes back and returns true, while CraftBukkit returns false once the block's
		// type has changed.
		block.store(copy.copy());
		return true;
	}

	public static class CraftSign extends CraftBlockState implements Sign {

		public CraftSign(CraftBlock block) {
			super(block);
		}

		@Override
		public String getLine(int index) {
			return copy.lines[index];
		}

		@Override
		public void setLine(int index, String line) {
			copy.lines[index] = line;
		}
	}

	public static class CraftSkull extends CraftBlockState implements Skull {

		public CraftSkull(CraftBlock block) {
			super(block);
		}

		@Override
		public String getOwner() {
			return copy.owner;
		}

		@Override
		public boolean setOwner(String name) {
			if (name == null || name.length() > 16) {
				return false;
			}
			copy.owner = name;
			return true;
		}

		/**
		 * The type is ignored here, while CraftBukkit keeps it in the state.
		 */
		@Override
		public void setSkullType(SkullType type) {
		}

		@Override
		public void setRotation(BlockFace rotation) {
		}
	}
}
