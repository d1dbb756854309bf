// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.event;

public interface Cancellable {

	boolean isCancelled();

	void setCancelled(boolean cancel);
}
