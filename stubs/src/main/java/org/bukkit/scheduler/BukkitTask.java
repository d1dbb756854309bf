// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.scheduler;

public interface BukkitTask {

	int getTaskId();
}
