// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	boolean hasPermission(String name);

	String getName();
}
