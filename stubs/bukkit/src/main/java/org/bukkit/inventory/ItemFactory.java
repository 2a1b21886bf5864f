// Stand-in for the Bukkit API's org.bukkit.inventory.ItemFactory (see README).
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public interface ItemFactory {
    /** A new empty meta for the material, null for AIR. */
    ItemMeta getItemMeta(Material material);
    boolean equals(ItemMeta first, ItemMeta second);
}
