// Stand-in for the Bukkit API's org.bukkit.inventory.InventoryView (see README).
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

/** A player's open window: the top inventory, then the player's own (raw slots count across both). */
public abstract class InventoryView {
    public static final int OUTSIDE = -999;

    public abstract Inventory getTopInventory();
    public abstract Inventory getBottomInventory();
    public abstract HumanEntity getPlayer();
    public abstract InventoryType getType();
    public abstract String getTitle();

    public ItemStack getItem(int slot) {
        Inventory inv = getInventory(slot);
        return inv == null ? null : inv.getItem(convertSlot(slot));
    }

    /** The inventory holding the raw slot, null outside the window. */
    public Inventory getInventory(int rawSlot) {
        if (rawSlot == OUTSIDE || rawSlot < 0 || rawSlot >= countSlots()) return null;
        return rawSlot < getTopInventory().getSize() ? getTopInventory() : getBottomInventory();
    }

    /** Raw slot to the slot of its inventory: top slots unchanged; below, main rows 9..35 then hotbar 0..8. */
    public int convertSlot(int rawSlot) {
        int top = getTopInventory().getSize();
        if (rawSlot < top) return rawSlot;
        int slot = rawSlot - top;
        return slot >= 27 ? slot - 27 : slot + 9;
    }

    public int countSlots() { return getTopInventory().getSize() + 36; }
}
