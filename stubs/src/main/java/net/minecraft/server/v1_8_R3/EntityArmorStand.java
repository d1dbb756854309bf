// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package net.minecraft.server.v1_8_R3;

public class EntityArmorStand extends EntityLiving {

	public EntityArmorStand(World world) {
		super(world);
	}

	/** Nothing falls in the stand-in. */
	public void setGravity(boolean gravity) {
	}
}
