// Stand-in for the Bukkit API: a crafting recipe and the item it makes.
package org.bukkit.inventory;

public interface Recipe {
	ItemStack getResult();

	/** Whether the 3x3 grid, slots in reading order, holds this recipe; the server stand-in asks. */
	boolean matches(ItemStack[] matrix);
}
