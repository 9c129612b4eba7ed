// Stand-in for the Bukkit API: a recipe whose ingredients may lie in any slots.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class ShapelessRecipe implements Recipe {
	private final ItemStack result;
	private final List<Material> ingredients = new ArrayList<Material>();

	public ShapelessRecipe(ItemStack result) {
		this.result = new ItemStack(result);
	}

	public void addIngredient(Material ingredient) {
		ingredients.add(ingredient);
	}

	@Override
	public ItemStack getResult() {
		return new ItemStack(result);
	}

	/** The grid holds exactly the ingredients, in any slots. */
	@Override
	public boolean matches(ItemStack[] matrix) {
		List<Material> left = new ArrayList<Material>(ingredients);
		for (ItemStack item : matrix)
			if (item != null && !left.remove(item.getType()))
				return false;
		return left.isEmpty();
	}
}
