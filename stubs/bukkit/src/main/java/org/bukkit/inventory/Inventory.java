// Stand-in for the Bukkit API's org.bukkit.inventory.Inventory (see README).
package org.bukkit.inventory;

import java.util.HashMap;
import org.bukkit.event.inventory.InventoryType;

public interface Inventory {
    int getSize();
    /** The item in the slot, null when it is empty. */
    ItemStack getItem(int index);
    void setItem(int index, ItemStack item);
    /** Puts each item into the first empty slot; returns the items that did not fit, by argument index. */
    HashMap<Integer, ItemStack> addItem(ItemStack... items) throws IllegalArgumentException;
    ItemStack[] getContents();
    void clear();
    InventoryType getType();
    InventoryHolder getHolder();
}
