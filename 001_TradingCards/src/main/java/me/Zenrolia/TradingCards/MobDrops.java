/*
 * Drops a trading card, a named and enchanted paper item, when a player kills a mob. On each
 * death, eDeath sorts the mob's type into one of four categories with the is* helpers, rolls
 * against that category's configured chance, reads which rarity the mob maps to, picks a random
 * card name from that rarity's list and builds the lore from the card's own config entries. Every
 * lookup goes through the config of the plugin passed in at construction, so config changes apply
 * from the next kill on.
 */
package me.Zenrolia.TradingCards;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Skeleton;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MobDrops implements Listener {

	/**
	 * Only its config field is read here, for drop chances, mob-to-rarity mappings and card data.
	 */
	public Main plugin;

	public MobDrops(Main mainClass) {
		this.plugin = mainClass;
	}

	/**
	 * Runs on every entity death. The four branches differ only in the config section they read
	 * (Hostile, Passive, Neutral or Boss), and a mob in none of the four lists drops nothing.
	 */
	@EventHandler
	public void eDeath(EntityDeathEvent ent) {
		EntityType type = ent.getEntityType();
		Random random = new Random();

		// The enum name, such as ZOMBIE, becomes the last part of the key Drops.<Category>.<name>.
		String mob = type.toString();
		if (ent.getEntity().getKiller() != null) { // Mob must be killed by a
													// player
			if (isHostile(type)) {
				// Wither skeletons share the SKELETON entity type, so the subtype is checked and
				// the key switched to WITHER_SKELETON, letting them map to their own rarity.
				if (type == EntityType.SKELETON) {
					Skeleton skele = (Skeleton) ent.getEntity();
					if (skele.getSkeletonType() == Skeleton.SkeletonType.WITHER)
						mob = "WITHER_SKELETON";
				}
				// nextInt(100) yields 0 to 99 and the test is inclusive, so a configured chance of
				// 25 passes on rolls 0 through 25, which is 26 of the 100 values.
				if (random.nextInt(100) <= plugin.config.getInt("Drops.Hostile.Chance")) {
					// The mob's entry names a rarity: with Drops.Hostile.ZOMBIE set to Common, the
					// list Cards.Rarity.Common is read, and each element is a card name that also
					// keys that card's own section.
					List<String> rarity = plugin.config.getStringList("Cards.Rarity."
							+ plugin.config.getString("Drops.Hostile." + mob));
					// An empty list means no card drops even after the chance roll passes.
					if (!rarity.isEmpty()) {
						// Uniform pick: with 4 names, nextInt(4) gives an index from 0 to 3, so
						// each card has a one-in-four chance.
						String card = rarity.get(random.nextInt(rarity.size()));

						ItemStack item = new ItemStack(Material.PAPER);
						// addUnsafeEnchantment skips the usual item and level limits, which lets
						// paper carry Infinity at level 10.
						item.addUnsafeEnchantment(Enchantment.ARROW_INFINITE, 10);
						ItemMeta meta = item.getItemMeta();
						meta.setDisplayName(ChatColor.GOLD + card);
						List<String> lore = new ArrayList<String>();
						// Each lore line reads Cards.<card>.<field>, and a field absent from
						// config is joined into the text as null.
						lore.add(ChatColor.DARK_PURPLE + "Type: " + plugin.config.get("Cards." + card + ".Type"));
						lore.add(ChatColor.YELLOW + "Series: " + plugin.config.get("Cards." + card + ".Series"));
						lore.add(ChatColor.RED + "ATK: " + ChatColor.DARK_RED + plugin.config.get("Cards." + card + ".ATK"));
						lore.add(ChatColor.GREEN + "DEF: " + ChatColor.DARK_GREEN + plugin.config.get("Cards." + card + ".DEF"));
						lore.add(ChatColor.GRAY + "Rarity: " + ChatColor.DARK_GRAY + plugin.config.get("Cards." + card + ".Rarity"));
						// Details is optional: only when it is set does the card get a separator
						// and a details line, making 7 lore lines instead of 5.
						if (plugin.config.get("Cards." + card + ".Details") != null) {
							lore.add(ChatColor.DARK_PURPLE + "************");
							lore.add(ChatColor.AQUA + "Details: " + ChatColor.BLUE + plugin.config.get("Cards." + card + ".Details"));
						}
						// The meta is edited on its own and only takes effect once setItemMeta
						// writes it back onto the item.
						meta.setLore(lore);
						item.setItemMeta(meta);
						// The card is spawned in the world at the death spot rather than added to
						// the event's drop list, so other listeners editing that list do not touch
						// it.
						ent.getEntity().getWorld().dropItemNaturally(ent.getEntity().getLocation(), item);
					}
				}
			} else if (isPassive(type)) {
				// Same steps as the hostile branch, reading Drops.Passive.Chance and
				// Drops.Passive.<mob>.
				if (random.nextInt(100) <= plugin.config.getInt("Drops.Passive.Chance")) {
					List<String> rarity = plugin.config.getStringList("Cards.Rarity."
							+ plugin.config.getString("Drops.Passive." + mob));
					if (!rarity.isEmpty()) {
						String card = rarity.get(random.nextInt(rarity.size()));

						ItemStack item = new ItemStack(Material.PAPER);
						item.addUnsafeEnchantment(Enchantment.ARROW_INFINITE, 10);
						ItemMeta meta = item.getItemMeta();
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
						item.setItemMeta(meta);
						ent.getEntity().getWorld().dropItemNaturally(ent.getEntity().getLocation(), item);
					}
				}
			} else if (isNeutral(type)) {
				// Same steps, reading Drops.Neutral.Chance and Drops.Neutral.<mob>.
				if (random.nextInt(100) <= plugin.config.getInt("Drops.Neutral.Chance")) {
					List<String> rarity = plugin.config.getStringList("Cards.Rarity."
							+ plugin.config.getString("Drops.Neutral." + mob));
					if (!rarity.isEmpty()) {
						String card = rarity.get(random.nextInt(rarity.size()));

						ItemStack item = new ItemStack(Material.PAPER);
						item.addUnsafeEnchantment(Enchantment.ARROW_INFINITE, 10);
						ItemMeta meta = item.getItemMeta();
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
						item.setItemMeta(meta);
						ent.getEntity().getWorld().dropItemNaturally(ent.getEntity().getLocation(), item);
					}
				}
			} else if (isBoss(type)) {
				// Same steps, reading Drops.Boss.Chance and Drops.Boss.<mob>.
				if (random.nextInt(100) <= plugin.config.getInt("Drops.Boss.Chance")) {
					List<String> rarity = plugin.config.getStringList("Cards.Rarity."
							+ plugin.config.getString("Drops.Boss." + mob));
					if (!rarity.isEmpty()) {
						String card = rarity.get(random.nextInt(rarity.size()));

						ItemStack item = new ItemStack(Material.PAPER);
						item.addUnsafeEnchantment(Enchantment.ARROW_INFINITE, 10);
						ItemMeta meta = item.getItemMeta();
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
						item.setItemMeta(meta);
						ent.getEntity().getWorld().dropItemNaturally(ent.getEntity().getLocation(), item);
					}
				}
			}
		}
	}

	/**
	 * Checked first in eDeath. No type appears in more than one of the four category lists, so the
	 * order of the checks does not change which section is read.
	 */
	public boolean isHostile(EntityType type) {
		if (type == EntityType.BLAZE || type == EntityType.CAVE_SPIDER || type == EntityType.CREEPER
				|| type == EntityType.GHAST || type == EntityType.MAGMA_CUBE || type == EntityType.SILVERFISH
				|| type == EntityType.SKELETON || type == EntityType.ZOMBIE || type == EntityType.SLIME
				|| type == EntityType.SPIDER || type == EntityType.WITCH || type == EntityType.ZOMBIE)
			return true;
		return false;
	}

	/**
	 * Villagers count as passive here, so they use the Drops.Passive settings.
	 */
	public boolean isPassive(EntityType type) {
		if (type == EntityType.BAT || type == EntityType.CHICKEN || type == EntityType.COW
				|| type == EntityType.MUSHROOM_COW || type == EntityType.PIG || type == EntityType.SHEEP
				|| type == EntityType.SQUID || type == EntityType.VILLAGER)
			return true;
		return false;
	}

	public boolean isNeutral(EntityType type) {
		if (type == EntityType.ENDERMAN || type == EntityType.WOLF || type == EntityType.PIG_ZOMBIE)
			return true;
		return false;
	}

	/**
	 * WITHER is the boss mob; wither skeletons come in as SKELETON and are handled as hostile.
	 */
	public boolean isBoss(EntityType type) {
		if (type == EntityType.ENDER_DRAGON || type == EntityType.WITHER)
			return true;
		return false;
	}
}
