// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.block;

public interface Sign extends BlockState {

	String getLine(int index);

	void setLine(int index, String line);
}
