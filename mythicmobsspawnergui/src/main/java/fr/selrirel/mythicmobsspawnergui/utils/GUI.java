/*
 * Contract for plugin menus: each one is its inventory's holder, fills its slots in setItems and
 * reacts to a clicked slot in click.
 */
package fr.selrirel.mythicmobsspawnergui.utils;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public interface GUI extends InventoryHolder
{
	@Override
	public Inventory getInventory();
	
	void setItems();
	
	void click(Player p, int slot, ItemStack item, ClickType click);
}
