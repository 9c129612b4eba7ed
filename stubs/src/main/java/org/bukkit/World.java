// Stand-in for the Bukkit API: a world that keeps the items dropped in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class World {
	final List<ItemStack> dropped = new ArrayList<ItemStack>();

	/**
	 * Records the item instead of spawning it, and returns no Item, unlike Bukkit.
	 */
	public void dropItemNaturally(Location location, ItemStack item) {
		dropped.add(item);
	}
}
