// Stand-in for the Bukkit API's org.bukkit.inventory.PlayerInventory (see README).
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public interface PlayerInventory extends Inventory {
    /** The held stack itself (an AIR stack for an empty hand). */
    ItemStack getItemInMainHand();
    int getHeldItemSlot();
    @Override
    HumanEntity getHolder();
}
