// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package net.minecraft.server.v1_8_R3;

import java.util.HashMap;
import java.util.Map;

/** The server side of a scoreboard: its objectives by name. */
public class Scoreboard {

	private final Map<String, ScoreboardObjective> objectives = new HashMap<>();

	/**
	 * A name used twice replaces the objective here; the server throws instead.
	 */
	public ScoreboardObjective registerObjective(String name) {
		ScoreboardObjective o = new ScoreboardObjective(this, name);
		objectives.put(name, o);
		return o;
	}

	public ScoreboardObjective getObjective(String name) {
		return objectives.get(name);
	}
}
