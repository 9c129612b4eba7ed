// Stand-in for the Bukkit API: a recipe whose ingredients lie in a 3x3 shape, a space for an empty slot.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe implements Recipe {
	private final ItemStack result;
	private final Map<Character, Material> ingredients = new HashMap<Character, Material>();
	private String[] shape;

	public ShapedRecipe(ItemStack result) {
		this.result = new ItemStack(result);
	}

	public void shape(String... shape) {
		this.shape = shape;
	}

	public void setIngredient(char key, Material ingredient) {
		ingredients.put(key, ingredient);
	}

	@Override
	public ItemStack getResult() {
		return new ItemStack(result);
	}

	@Override
	public boolean matches(ItemStack[] matrix) {
		for (int i = 0; i < 9; i++) {
			// Shapes smaller than 3x3, valid in Bukkit, throw here.
			Material wanted = ingredients.get(shape[i / 3].charAt(i % 3));
			if (wanted != (matrix[i] == null ? null : matrix[i].getType()))
				return false;
		}
		return true;
	}
}
