// Stand-in for the Bukkit API's org.bukkit.event.inventory.InventoryAction (see README).
package org.bukkit.event.inventory;

public enum InventoryAction { NOTHING, PICKUP_ALL, PLACE_ALL, MOVE_TO_OTHER_INVENTORY, UNKNOWN }
