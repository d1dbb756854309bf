// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package net.minecraft.server.v1_8_R3;

/** The server handle; it holds the MOTD that the server list shows. */
public class MinecraftServer {

	private String motd = "A Minecraft Server";

	public String getMotd() {
		return motd;
	}

	public void setMotd(String motd) {
		this.motd = motd;
	}
}
