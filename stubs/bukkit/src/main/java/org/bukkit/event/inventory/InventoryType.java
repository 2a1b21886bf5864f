// Stand-in for the Bukkit API's org.bukkit.event.inventory.InventoryType (see README).
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST, PLAYER, CRAFTING;

    public enum SlotType { RESULT, CRAFTING, ARMOR, CONTAINER, QUICKBAR, OUTSIDE, FUEL }
}
