// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.command;

public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
