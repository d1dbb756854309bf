// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package net.minecraft.server.v1_8_R3;

/** One line of an objective: a name and its score. */
public class ScoreboardScore {

	private final ScoreboardObjective objective;
	private final String playerName;
	private int score;

	public ScoreboardScore(Scoreboard scoreboard, ScoreboardObjective objective, String playerName) {
		this.objective = objective;
		this.playerName = playerName;
	}

	public ScoreboardObjective getObjective() {
		return objective;
	}

	public String getPlayerName() {
		return playerName;
	}

	/**
	 * Always 0 in this stub, which has no setScore; the server's scores can change.
	 */
	public int getScore() {
		return score;
	}
}
