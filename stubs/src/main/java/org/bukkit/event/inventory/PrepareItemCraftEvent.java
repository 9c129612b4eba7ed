// Stand-in for the Bukkit API: a recipe matches the crafting grid, before its result is shown.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Recipe;

public class PrepareItemCraftEvent extends Event {
	private final CraftingInventory inventory;
	private final Recipe recipe;

	public PrepareItemCraftEvent(CraftingInventory inventory, Recipe recipe) {
		this.inventory = inventory;
		this.recipe = recipe;
	}

	public Recipe getRecipe() {
		return recipe;
	}

	public CraftingInventory getInventory() {
		return inventory;
	}
}
