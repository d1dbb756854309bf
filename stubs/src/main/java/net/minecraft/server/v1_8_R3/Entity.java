// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package net.minecraft.server.v1_8_R3;

public abstract class Entity {

	public final World world;
	public double locX, locY, locZ;
	private String customName = "";
	private boolean customNameVisible;

	public Entity(World world) {
		this.world = world;
	}

	/**
	 * Yaw and pitch are dropped in this stub, unlike the server's Entity, which keeps them.
	 */
	public void setLocation(double x, double y, double z, float yaw, float pitch) {
		locX = x;
		locY = y;
		locZ = z;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String name) {
		customName = name;
	}

	public boolean getCustomNameVisible() {
		return customNameVisible;
	}

	public void setCustomNameVisible(boolean visible) {
		customNameVisible = visible;
	}

	/** A client would not draw the entity; the stand-in draws none anyway. */
	public void setInvisible(boolean invisible) {
	}
}
