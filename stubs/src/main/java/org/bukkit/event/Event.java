// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.event;

/**
 * Base of all events; handlers are found by their parameter type. The cancelled flag lives here
 * for brevity, but only events that implement Cancellable are cancelled by the plugin.
 */
public abstract class Event {

	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
