/*
 * Turns player kills of listed mob types into random trading-card item drops built from the plugin
 * configuration. On each entity death, eDeath sorts the mob into one of four category tests
 * (isHostile, isPassive, isNeutral, isBoss) and rolls that category's chance. It then maps the mob
 * name to a rarity and picks a card name from that rarity's list. The card is a paper item whose
 * name and lore come from the card's config entries, and it drops where the mob died. The only
 * shared state is the plugin reference, read for its config on every death.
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

/**
 * Death listener; it does nothing until an instance is registered with the server's plugin
 * manager, which this class does not do itself.
 */
public class MobDrops implements Listener {
  /**
   * Held for its config field, which supplies every drop chance, the mob-to-rarity mapping, the
   * rarity card lists and the per-card lore values.
   */
  public Main plugin;

  public MobDrops(Main m) {
    plugin = m;
  }

  /**
   * Runs once per entity death and drops at most one card per death, since the category branches
   * are exclusive else-if arms.
   */
  @EventHandler
  public void eDeath(EntityDeathEvent event) {
    final EntityType et = event.getEntityType();
    // A new Random per death drives both the chance roll and the card pick.
    Random r = new Random();
    // The enum constant name, e.g. ZOMBIE, is the key suffix looked up under Drops.<Category>.
    String name = et.toString();
    // Only deaths with a player killer qualify; other deaths drop no card.
    if (event.getEntity().getKiller() != null) {
      if (isHostile(et)) {
        // Wither skeletons share the SKELETON entity type, so they are told apart through the
        // skeleton subtype.
        if (et == EntityType.SKELETON) {
          Skeleton s = (Skeleton) event.getEntity();
          if (s.getSkeletonType() == Skeleton.SkeletonType.WITHER) {
            // Renaming here makes the rarity lookup read Drops.Hostile.WITHER_SKELETON instead of
            // Drops.Hostile.SKELETON.
            name = "WITHER_SKELETON";
          }
        }
        // nextInt(100) yields 0 to 99, and the roll passes when at or below the configured chance,
        // so a chance of 50 passes on 51 of the 100 possible rolls.
        if (r.nextInt(100) <= plugin.config.getInt("Drops.Hostile.Chance")) {
          // Two-step lookup: Drops.Hostile.<mob> gives a rarity name, and Cards.Rarity.<rarity>
          // gives the list of card names of that rarity.
          List<String> cards = plugin.config.getStringList("Cards.Rarity." + plugin.config.getString("Drops.Hostile." + name));
          // An empty list means no cards are configured for this mob's rarity, and the kill drops
          // nothing even though the chance roll passed.
          if (!cards.isEmpty()) {
            // Uniform pick; a name listed twice in the rarity list is twice as likely.
            String names = cards.get(r.nextInt(cards.size()));
            // Every card is a single paper item; only its display name and lore identify which
            // card it is.
            ItemStack card = new ItemStack(Material.PAPER);
            // addUnsafeEnchantment skips the level cap check, so the level of 10 is accepted.
            card.addUnsafeEnchantment(Enchantment.ARROW_INFINITE, 10);
            ItemMeta im = card.getItemMeta();
            // The picked name is also the key under Cards.<name> for every lore value below, so
            // display name and config section must match exactly.
            im.setDisplayName(ChatColor.GOLD + names);
            List<String> lore = new ArrayList<String>();
            // The five fixed lore lines always appear in this order: type, series, ATK, DEF,
            // rarity. Each reads its value with get, so any stored type is shown through its
            // string form.
            lore.add(ChatColor.DARK_PURPLE + "Type: " + plugin.config.get("Cards." + names + ".Type"));
            lore.add(ChatColor.YELLOW + "Series: " + plugin.config.get("Cards." + names + ".Series"));
            lore.add(ChatColor.RED + "ATK: " + ChatColor.DARK_RED + plugin.config.get("Cards." + names + ".ATK"));
            lore.add(ChatColor.GREEN + "DEF: " + ChatColor.DARK_GREEN + plugin.config.get("Cards." + names + ".DEF"));
            lore.add(ChatColor.GRAY + "Rarity: " + ChatColor.DARK_GRAY + plugin.config.get("Cards." + names + ".Rarity"));
            // The separator and details lines are added only when the card has a Details entry.
            if (plugin.config.get("Cards." + names + ".Details") != null) {
              lore.add(ChatColor.DARK_PURPLE + "************");
              // Long details are wrapped over several lore lines
              if (plugin.config.getString("Cards." + names + ".Details").length() > 25) {
                // The first details line shares its width with the "Details: " label, so it takes
                // only characters 0 to 13. For example, a 50-character text becomes lines of 14,
                // 25 and 11 characters.
                lore.add(ChatColor.AQUA + "Details: " + ChatColor.BLUE + plugin.config.getString("Cards." + names + ".Details").substring(0, 14));
                // A continuation line is cut at 25 characters only while more than 25 remain;
                // otherwise the whole remainder becomes the last line.
                if (plugin.config.getString("Cards." + names + ".Details").substring(14).length() > 25) {
                  // The second line covers characters 14 to 38.
                  lore.add(ChatColor.BLUE + plugin.config.getString("Cards." + names + ".Details").substring(14, 39));
                  if (plugin.config.getString("Cards." + names + ".Details").substring(39).length() > 25) {
                    // The third line covers characters 39 to 63.
                    lore.add(ChatColor.BLUE + plugin.config.getString("Cards." + names + ".Details").substring(39, 64));
                    if (plugin.config.getString("Cards." + names + ".Details").substring(64).length() > 25) {
                      // The fourth line stops at character 88, and no later line is added, so
                      // details text past 89 characters does not appear in the lore.
                      lore.add(ChatColor.BLUE + plugin.config.getString("Cards." + names + ".Details").substring(64, 89));
                    } else {
                      // With 25 or fewer characters left after index 64, the remainder fits on
                      // this last line.
                      lore.add(ChatColor.BLUE + plugin.config.getString("Cards." + names + ".Details").substring(64));
                    }
                  } else {
                    // With 25 or fewer characters left after index 39, the remainder fits on this
                    // last line.
                    lore.add(ChatColor.BLUE + plugin.config.getString("Cards." + names + ".Details").substring(39));
                  }
                } else {
                  // A text of 26 to 39 characters ends here, split as 14 characters plus the rest.
                  lore.add(ChatColor.BLUE + plugin.config.getString("Cards." + names + ".Details").substring(14));
                }
              } else {
                // Texts of 25 characters or fewer stay on the labelled line, unsplit.
                lore.add(ChatColor.AQUA + "Details: " + ChatColor.BLUE +
                        plugin.config.getString("Cards." + names + ".Details"));
              }
            }
            // Lore and display name are set on the meta copy, and writing it back to the stack is
            // what applies them.
            im.setLore(lore);
            card.setItemMeta(im);
            // dropItemNaturally places the card at the death location, with the world adding a
            // small random offset.
            event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), card);
          }
        }
      } else if (isPassive(et)) {
        // Same flow as the hostile branch, but with the Drops.Passive chance and mapping; the
        // skeleton rename cannot apply here.
        if (r.nextInt(100) <= plugin.config.getInt("Drops.Passive.Chance")) {
          // The mob key here is the plain enum name, e.g. Drops.Passive.COW.
          List<String> cards = plugin.config.getStringList("Cards.Rarity." + plugin.config.getString("Drops.Passive." + name));
          if (!cards.isEmpty()) {
            String names = cards.get(r.nextInt(cards.size()));
            ItemStack card = new ItemStack(Material.PAPER);
            card.addUnsafeEnchantment(Enchantment.ARROW_INFINITE, 10);
            ItemMeta im = card.getItemMeta();
            im.setDisplayName(ChatColor.GOLD + names);
            List<String> lore = new ArrayList<String>();
            lore.add(ChatColor.DARK_PURPLE + "Type: " + plugin.config.get("Cards." + names + ".Type"));
            lore.add(ChatColor.YELLOW + "Series: " + plugin.config.get("Cards." + names + ".Series"));
            lore.add(ChatColor.RED + "ATK: " + ChatColor.DARK_RED + plugin.config.get("Cards." + names + ".ATK"));
            lore.add(ChatColor.GREEN + "DEF: " + ChatColor.DARK_GREEN + plugin.config.get("Cards." + names + ".DEF"));
            lore.add(ChatColor.GRAY + "Rarity: " + ChatColor.DARK_GRAY + plugin.config.get("Cards." + names + ".Rarity"));
            if (plugin.config.get("Cards." + names + ".Details") != null) {
              lore.add(ChatColor.DARK_PURPLE + "************");
              // Long details are wrapped over several lore lines
              if (plugin.config.getString("Cards." + names + ".Details").length() > 25) {
                lore.add(ChatColor.AQUA + "Details: " + ChatColor.BLUE + plugin.config.getString("Cards." + names + ".Details").substring(0, 14));
                if (plugin.config.getString("Cards." + names + ".Details").substring(14).length() > 25) {
                  lore.add(ChatColor.BLUE + plugin.config.getString("Cards." + names + ".Details").substring(14, 39));
                  if (plugin.config.getString("Cards." + names + ".Details").substring(39).length() > 25) {
                    lore.add(ChatColor.BLUE + plugin.config.getString("Cards." + names + ".Details").substring(39, 64));
                    if (plugin.config.getString("Cards." + names + ".Details").substring(64).length() > 25) {
                      lore.add(ChatColor.BLUE + plugin.config.getString("Cards." + names + ".Details").substring(64, 89));
                    } else {
                      lore.add(ChatColor.BLUE + plugin.config.getString("Cards." + names + ".Details").substring(64));
                    }
                  } else {
                    lore.add(ChatColor.BLUE + plugin.config.getString("Cards." + names + ".Details").substring(39));
                  }
                } else {
                  lore.add(ChatColor.BLUE + plugin.config.getString("Cards." + names + ".Details").substring(14));
                }
              } else {
                lore.add(ChatColor.AQUA + "Details: " + ChatColor.BLUE +
                        plugin.config.getString("Cards." + names + ".Details"));
              }
            }
            im.setLore(lore);
            card.setItemMeta(im);
            event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), card);
          }
        }
      } else if (isNeutral(et)) {
        // Neutral mobs use the Drops.Neutral section, with the same 0 to 99 roll and the same card
        // build.
        if (r.nextInt(100) <= plugin.config.getInt("Drops.Neutral.Chance")) {
          // For example, a pig zombie looks up Drops.Neutral.PIG_ZOMBIE.
          List<String> cards = plugin.config.getStringList("Cards.Rarity." + plugin.config.getString("Drops.Neutral." + name));
          if (!cards.isEmpty()) {
            String names = cards.get(r.nextInt(cards.size()));
            ItemStack card = new ItemStack(Material.PAPER);
            card.addUnsafeEnchantment(Enchantment.ARROW_INFINITE, 10);
            ItemMeta im = card.getItemMeta();
            im.setDisplayName(ChatColor.GOLD + names);
            List<String> lore = new ArrayList<String>();
            lore.add(ChatColor.DARK_PURPLE + "Type: " + plugin.config.get("Cards." + names + ".Type"));
            lore.add(ChatColor.YELLOW + "Series: " + plugin.config.get("Cards." + names + ".Series"));
            lore.add(ChatColor.RED + "ATK: " + ChatColor.DARK_RED + plugin.config.get("Cards." + names + ".ATK"));
            lore.add(ChatColor.GREEN + "DEF: " + ChatColor.DARK_GREEN + plugin.config.get("Cards." + names + ".DEF"));
            lore.add(ChatColor.GRAY + "Rarity: " + ChatColor.DARK_GRAY + plugin.config.get("Cards." + names + ".Rarity"));
            if (plugin.config.get("Cards." + names + ".Details") != null) {
              lore.add(ChatColor.DARK_PURPLE + "************");
              // Long details are wrapped over several lore lines
              if (plugin.config.getString("Cards." + names + ".Details").length() > 25) {
                lore.add(ChatColor.AQUA + "Details: " + ChatColor.BLUE + plugin.config.getString("Cards." + names + ".Details").substring(0, 14));
                if (plugin.config.getString("Cards." + names + ".Details").substring(14).length() > 25) {
                  lore.add(ChatColor.BLUE + plugin.config.getString("Cards." + names + ".Details").substring(14, 39));
                  if (plugin.config.getString("Cards." + names + ".Details").substring(39).length() > 25) {
                    lore.add(ChatColor.BLUE + plugin.config.getString("Cards." + names + ".Details").substring(39, 64));
                    if (plugin.config.getString("Cards." + names + ".Details").substring(64).length() > 25) {
                      lore.add(ChatColor.BLUE + plugin.config.getString("Cards." + names + ".Details").substring(64, 89));
                    } else {
                      lore.add(ChatColor.BLUE + plugin.config.getString("Cards." + names + ".Details").substring(64));
                    }
                  } else {
                    lore.add(ChatColor.BLUE + plugin.config.getString("Cards." + names + ".Details").substring(39));
                  }
                } else {
                  lore.add(ChatColor.BLUE + plugin.config.getString("Cards." + names + ".Details").substring(14));
                }
              } else {
                lore.add(ChatColor.AQUA + "Details: " + ChatColor.BLUE +
                        plugin.config.getString("Cards." + names + ".Details"));
              }
            }
            im.setLore(lore);
            card.setItemMeta(im);
            event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), card);
          }
        }
      } else if (isBoss(et)) {
        // Bosses read their chance from Drops.Bosses, not Drops.Boss, matching the section name
        // used for the rarity lookup below.
        if (r.nextInt(100) <= plugin.config.getInt("Drops.Bosses.Chance")) {
          // The Ender Dragon and the Wither are looked up as Drops.Bosses.ENDER_DRAGON and
          // Drops.Bosses.WITHER.
          List<String> cards = plugin.config.getStringList("Cards.Rarity." + plugin.config.getString("Drops.Bosses." + name));
          if (!cards.isEmpty()) {
            String names = cards.get(r.nextInt(cards.size()));
            ItemStack card = new ItemStack(Material.PAPER);
            card.addUnsafeEnchantment(Enchantment.ARROW_INFINITE, 10);
            ItemMeta im = card.getItemMeta();
            im.setDisplayName(ChatColor.GOLD + names);
            List<String> lore = new ArrayList<String>();
            lore.add(ChatColor.DARK_PURPLE + "Type: " + plugin.config.get("Cards." + names + ".Type"));
            lore.add(ChatColor.YELLOW + "Series: " + plugin.config.get("Cards." + names + ".Series"));
            lore.add(ChatColor.RED + "ATK: " + ChatColor.DARK_RED + plugin.config.get("Cards." + names + ".ATK"));
            lore.add(ChatColor.GREEN + "DEF: " + ChatColor.DARK_GREEN + plugin.config.get("Cards." + names + ".DEF"));
            lore.add(ChatColor.GRAY + "Rarity: " + ChatColor.DARK_GRAY + plugin.config.get("Cards." + names + ".Rarity"));
            if (plugin.config.get("Cards." + names + ".Details") != null) {
              lore.add(ChatColor.DARK_PURPLE + "************");
              // Long details are wrapped over several lore lines
              if (plugin.config.getString("Cards." + names + ".Details").length() > 25) {
                lore.add(ChatColor.AQUA + "Details: " + ChatColor.BLUE + plugin.config.getString("Cards." + names + ".Details").substring(0, 14));
                if (plugin.config.getString("Cards." + names + ".Details").substring(14).length() > 25) {
                  lore.add(ChatColor.BLUE + plugin.config.getString("Cards." + names + ".Details").substring(14, 39));
                  if (plugin.config.getString("Cards." + names + ".Details").substring(39).length() > 25) {
                    lore.add(ChatColor.BLUE + plugin.config.getString("Cards." + names + ".Details").substring(39, 64));
                    if (plugin.config.getString("Cards." + names + ".Details").substring(64).length() > 25) {
                      lore.add(ChatColor.BLUE + plugin.config.getString("Cards." + names + ".Details").substring(64, 89));
                    } else {
                      lore.add(ChatColor.BLUE + plugin.config.getString("Cards." + names + ".Details").substring(64));
                    }
                  } else {
                    lore.add(ChatColor.BLUE + plugin.config.getString("Cards." + names + ".Details").substring(39));
                  }
                } else {
                  lore.add(ChatColor.BLUE + plugin.config.getString("Cards." + names + ".Details").substring(14));
                }
              } else {
                lore.add(ChatColor.AQUA + "Details: " + ChatColor.BLUE +
                        plugin.config.getString("Cards." + names + ".Details"));
              }
            }
            im.setLore(lore);
            card.setItemMeta(im);
            event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), card);
          }
        }
      }
    }
  }

  /**
   * Tested first in eDeath, so these types never reach the other checks. SKELETON is included,
   * which is how wither skeletons reach the rename above.
   */
  public boolean isHostile(EntityType et) {
    if (et == EntityType.BLAZE || et == EntityType.CAVE_SPIDER ||
            et == EntityType.CREEPER || et == EntityType.GHAST ||
            et == EntityType.MAGMA_CUBE || et == EntityType.SILVERFISH ||
            et == EntityType.SKELETON || et == EntityType.ZOMBIE ||
            et == EntityType.SLIME || et == EntityType.SPIDER ||
            et == EntityType.WITCH) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Types in this set read their chance and rarity from the Drops.Passive section.
   */
  public boolean isPassive(EntityType et) {
    if (et == EntityType.BAT || et == EntityType.CHICKEN ||
            et == EntityType.COW || et == EntityType.MUSHROOM_COW ||
            et == EntityType.PIG || et == EntityType.SHEEP ||
            et == EntityType.SQUID || et == EntityType.VILLAGER) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Types in this set read their chance and rarity from the Drops.Neutral section.
   */
  public boolean isNeutral(EntityType et) {
    if (et == EntityType.ENDERMAN || et == EntityType.WOLF ||
            et == EntityType.PIG_ZOMBIE) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Types in this set read from the Drops.Bosses section. The entity type WITHER is the boss
   * itself, not the wither skeleton, which arrives as SKELETON.
   */
  public boolean isBoss(EntityType et) {
    if (et == EntityType.ENDER_DRAGON || et == EntityType.WITHER) {
      return true;
    } else {
      return false;
    }
  }
}
