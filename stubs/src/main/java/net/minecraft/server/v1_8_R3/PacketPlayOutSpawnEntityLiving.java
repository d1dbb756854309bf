// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package net.minecraft.server.v1_8_R3;

/** Shows a living entity to the one client it is sent to. */
public class PacketPlayOutSpawnEntityLiving implements Packet {

	private final EntityLiving entity;

	public PacketPlayOutSpawnEntityLiving(EntityLiving entity) {
		this.entity = entity;
	}

	public EntityLiving getEntity() {
		return entity;
	}
}
