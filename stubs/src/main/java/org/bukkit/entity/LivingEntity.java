// Stand-in for the Bukkit API: a mob in a world, with the player who killed it, if any.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class LivingEntity {
	private final EntityType type;
	private final Player killer;
	private final World world;

	public LivingEntity(EntityType type, Player killer, World world) {
		this.type = type;
		this.killer = killer;
		this.world = world;
	}

	public EntityType getType() {
		return type;
	}

	public Player getKiller() {
		return killer;
	}

	public World getWorld() {
		return world;
	}

	/**
	 * Returns a new empty Location each call, where Bukkit gives the entity's position.
	 */
	public Location getLocation() {
		return new Location();
	}
}
