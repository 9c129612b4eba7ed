/*
 * Rewrites crafting output while the grid changes, before the player takes the result. When the
 * matched recipe yields a book named Card Binder, the output is renamed one number above the
 * numbered binder found in the grid, or cleared if there is none. When it yields a single paper,
 * the material in the centre slot selects a rarity from config and the output becomes a random
 * card of that rarity.
 */
package me.Zenrolia.TradingCards;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Precraft implements Listener {

	public Main plugin;

	public Precraft(Main mainClass) {
		this.plugin = mainClass;
	}

	@EventHandler
	public void precraft(PrepareItemCraftEvent ev) {
		// The matched recipe's result decides the branch; the real output is set separately
		// through the crafting inventory.
		ItemStack item = ev.getRecipe().getResult();

		if (item.getType() == Material.BOOK && item.getItemMeta().hasDisplayName() && item.getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.RED + "Card Binder")) {
			// done keeps only the first numbered binder found in the grid, so later ones are
			// skipped.
			boolean done = false;
			for (ItemStack spot : ev.getInventory().getMatrix()) {
				// The trailing space in the prefix means only numbered binders match, not a plain
				// Card Binder.
				if (spot != null && spot.getType() == Material.BOOK && spot.getItemMeta().hasDisplayName() && spot.getItemMeta().getDisplayName().startsWith(ChatColor.RED + "Card Binder ") && !done) {
					done = true;
					ItemStack r = new ItemStack(item);
					ItemMeta rm = r.getItemMeta();
					// ChatColor.RED takes two characters and Card Binder with its space takes
					// twelve, so substring(14) is the number: Card Binder 3 yields Card Binder 4.
					// A suffix that is not a number throws NumberFormatException.
					rm.setDisplayName(ChatColor.RED + "Card Binder " + (Integer.valueOf((spot.getItemMeta().getDisplayName().substring(14))) + 1));
					r.setItemMeta(rm);
					ev.getInventory().setResult(r);
				}
			}
			// Without a numbered binder in the grid there is no output, so the binder recipe
			// cannot complete.
			if (!done)
				ev.getInventory().setResult(null);
		}

		else if (item.getType() == Material.PAPER && item.getAmount() == 1) {
			Random random = new Random();
			// Slot 4 is the centre of the 3 by 3 grid. Its material name is recased to match
			// config, so DIAMOND becomes Diamond and GOLD_INGOT becomes Gold_ingot, and that name
			// is read from Crafting.<category>.
			String ct = ev.getInventory().getMatrix()[4].getType().toString().substring(0, 1);
			String category = ct + ev.getInventory().getMatrix()[4].getType().toString().substring(1).toLowerCase();
			List<String> rarity = plugin.config.getStringList("Cards.Rarity."
					+ plugin.config.getString("Crafting." + category));
			if (!rarity.isEmpty()) {
				// A new card is drawn each time the event fires, so the card shown can change as
				// the grid is updated.
				String card = rarity.get(random.nextInt(rarity.size()));

				ItemStack it = new ItemStack(Material.PAPER);
				it.addUnsafeEnchantment(Enchantment.ARROW_INFINITE, 10);
				ItemMeta meta = it.getItemMeta();
				meta.setDisplayName(ChatColor.GOLD + card);
				List<String> lore = new ArrayList<String>();
				lore.add(ChatColor.DARK_PURPLE + "Type: " + plugin.config.get("Cards." + card + ".Type"));
				lore.add(ChatColor.YELLOW + "Series: " + plugin.config.get("Cards." + card + ".Series"));
				lore.add(ChatColor.RED + "ATK: " + ChatColor.DARK_RED + plugin.config.get("Cards." + card + ".ATK"));
				lore.add(ChatColor.GREEN + "DEF: " + ChatColor.DARK_GREEN + plugin.config.get("Cards." + card + ".DEF"));
				lore.add(ChatColor.GRAY + "Rarity: " + ChatColor.DARK_GRAY + plugin.config.get("Cards." + card + ".Rarity"));
				if (plugin.config.get("Cards." + card + ".Details") != null) {
					lore.add(ChatColor.DARK_PURPLE + "************");
					lore.add(ChatColor.AQUA + "Details: " + ChatColor.BLUE + plugin.config.get("Cards." + card + ".Details"));
				}
				meta.setLore(lore);
				it.setItemMeta(meta);
				ev.getInventory().setResult(it);
			} else {
				// An empty rarity list clears the output, so the craft yields nothing.
				ev.getInventory().setResult(null);
			}
		}
	}
}
