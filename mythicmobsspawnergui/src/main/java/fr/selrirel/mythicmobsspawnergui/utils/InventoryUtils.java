package fr.selrirel.mythicmobsspawnergui.utils;

import com.cryptomorin.xseries.XMaterial;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Item helpers shared by the menus. Menus are 54 slots: 45 entries, then a control row whose
 * slot 45 is Last Page and slot 53 Next Page.
 */
public class InventoryUtils
{
	/**
	 * Filler for the unused slots of the control row.
	 */
	public static ItemStack blank = named(XMaterial.WHITE_STAINED_GLASS_PANE.parseItem(), " ", null);
	
	private static ItemStack named(ItemStack item, String name, List<String> lore)
	{
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}
	
	public static void createItem(Inventory inv, int slot, ItemStack item)
	{
		inv.setItem(slot, item);
	}
	
	public static void createItem(Inventory inv, int slot, ItemStack item, String name, String... lore)
	{
		createItem(inv, slot, item, name, Arrays.asList(lore));
	}
	
	public static void createItem(Inventory inv, int slot, ItemStack item, String name, List<String> lore)
	{
		inv.setItem(slot, named(item, name, lore));
	}
	
	/**
	 * Puts the item in the first empty slot.
	 */
	public static void addItem(Inventory inv, ItemStack item, String name, String... lore)
	{
		inv.addItem(named(item, name, Arrays.asList(lore)));
	}
	
	/**
	 * Last Page from page 2 on, and Next Page always, both with the current page as lore.
	 */
	public static void itemPage(Inventory inv, int page)
	{
		if (page > 1)
			createItem(inv, 45, new ItemStack(Material.PAPER), "Last Page", "§6Current Page: §a" + page);
		createItem(inv, 53, new ItemStack(Material.PAPER), "Next Page", "§6Current Page: §a" + page);
	}
	
	/**
	 * Last Page from page 2 on, and Next Page while the list goes on past this page of 45.
	 */
	public static void itemPage(Inventory inv, int page, List<?> list, String... lore)
	{
		if (page > 1)
			createItem(inv, 45, new ItemStack(Material.PAPER), "Last Page", lore);
		if (list.size() > page * 45)
			createItem(inv, 53, new ItemStack(Material.PAPER), "Next Page", lore);
	}
}
