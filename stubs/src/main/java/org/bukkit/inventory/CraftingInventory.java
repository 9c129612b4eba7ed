// Stand-in for the Bukkit API: the 3x3 crafting grid, slots in reading order, and its result slot.
package org.bukkit.inventory;

public class CraftingInventory {
	private final ItemStack[] matrix;
	private ItemStack result;

	public CraftingInventory(ItemStack[] matrix) {
		this.matrix = matrix;
	}

	public ItemStack[] getMatrix() {
		return matrix;
	}

	public ItemStack getResult() {
		return result;
	}

	public void setResult(ItemStack result) {
		this.result = result;
	}
}
