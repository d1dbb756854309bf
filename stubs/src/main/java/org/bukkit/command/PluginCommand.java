// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.command;

/** A command of a plugin.yml, handed to the executor the plugin sets. */
public class PluginCommand extends Command {

	private CommandExecutor executor;

	public PluginCommand(String name) {
		super(name);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		// No permission test and no usage message on false here, unlike Bukkit's PluginCommand.
		return executor != null && executor.onCommand(sender, this, label, args);
	}
}
