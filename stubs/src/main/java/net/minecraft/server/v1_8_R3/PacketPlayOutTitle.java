// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package net.minecraft.server.v1_8_R3;

/** Sets a title's times, its subtitle, or shows its title. */
public class PacketPlayOutTitle implements Packet {

	public enum EnumTitleAction {
		TITLE, SUBTITLE, TIMES
	}

	private final EnumTitleAction a;
	private final IChatBaseComponent b;

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text) {
		a = action;
		b = text;
	}

	/**
	 * The three times are dropped in this stub; the server's packet keeps and sends them.
	 */
	public PacketPlayOutTitle(int fadeIn, int stay, int fadeOut) {
		a = EnumTitleAction.TIMES;
		b = null;
	}

	public EnumTitleAction getAction() {
		return a;
	}

	public IChatBaseComponent getText() {
		return b;
	}
}
