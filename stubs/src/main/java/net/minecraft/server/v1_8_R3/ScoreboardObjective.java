// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package net.minecraft.server.v1_8_R3;

public class ScoreboardObjective {

	private final String name;

	public ScoreboardObjective(Scoreboard scoreboard, String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
