// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class EntityPlayer extends EntityLiving {

	public final PlayerConnection playerConnection = new PlayerConnection(this);
	private final CraftPlayer bukkitEntity;

	public EntityPlayer(World world, CraftPlayer bukkitEntity) {
		super(world);
		this.bukkitEntity = bukkitEntity;
	}

	public CraftPlayer getBukkitEntity() {
		return bukkitEntity;
	}
}
