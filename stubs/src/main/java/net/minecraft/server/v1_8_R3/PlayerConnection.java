// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package net.minecraft.server.v1_8_R3;

/** A player's connection: what is sent over it reaches that player's client alone. */
public class PlayerConnection {

	public final EntityPlayer player;

	public PlayerConnection(EntityPlayer player) {
		this.player = player;
	}

	public void sendPacket(Packet packet) {
		player.getBukkitEntity().receive(packet);
	}
}
