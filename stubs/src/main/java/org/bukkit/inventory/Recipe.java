// Stand-in for the Bukkit API: a crafting recipe and the item it makes.
package org.bukkit.inventory;

public interface Recipe {
	ItemStack getResult();
}
