// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class ProjectileHitEvent extends Event {

	private final Entity projectile;

	public ProjectileHitEvent(Entity projectile) {
		this.projectile = projectile;
	}

	/**
	 * Bukkit returns a Projectile here; this stub returns a plain Entity.
	 */
	public Entity getEntity() {
		return projectile;
	}
}
