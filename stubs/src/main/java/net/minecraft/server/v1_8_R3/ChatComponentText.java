// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package net.minecraft.server.v1_8_R3;

public class ChatComponentText implements IChatBaseComponent {

	private final String text;

	public ChatComponentText(String text) {
		this.text = text;
	}

	@Override
	public String getText() {
		return text;
	}
}
