/*
 * Contract for menus that hold their own inventory and handle a player's click on a slot.
 */
package fr.selrirel.mythicmobsspawnergui;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public interface GUI extends InventoryHolder {
	
	Inventory getInventory();

	void click(Player p, int slot, ItemStack item);
	
}
