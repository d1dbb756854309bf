// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package net.minecraft.server.v1_8_R3;

/** Sets a line of a sidebar: name a, objective b, score c; d says change or remove. */
public class PacketPlayOutScoreboardScore implements Packet {

	public enum EnumScoreboardAction {
		CHANGE, REMOVE
	}

	private String a = "";
	private String b = "";
	private int c;
	private EnumScoreboardAction d;

	public PacketPlayOutScoreboardScore(ScoreboardScore score) {
		a = score.getPlayerName();
		b = score.getObjective().getName();
		c = score.getScore();
		d = EnumScoreboardAction.CHANGE;
	}

	public String getName() {
		return a;
	}

	public int getScore() {
		return c;
	}

	public boolean isRemove() {
		return d == EnumScoreboardAction.REMOVE;
	}
}
