// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {

	private String format = "<%1$s> %2$s";
	/**
	 * Bukkit lets handlers replace the message; this stub keeps it fixed.
	 */
	private final String message;

	public AsyncPlayerChatEvent(Player who, String message) {
		super(who);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}
}
