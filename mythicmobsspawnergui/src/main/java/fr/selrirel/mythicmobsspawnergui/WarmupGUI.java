/*
 * Shows a paged 54-slot chest menu of numbered blaze powder items for picking a spawner's warmup
 * in seconds. The constructor refills a shared list of 0 to 9999, draws page 1 and opens it. A
 * click on the paper items in slots 45 and 53 moves between pages. A click on any other non-bottom
 * slot parses the item's name as the new warmup. The spawner is looked up again by the inventory
 * title, which the constructor sets to the spawner's name.
 */
package fr.selrirel.mythicmobsspawnergui;

import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class WarmupGUI implements GUI {

	Inventory inv;
	int page;
	/**
	 * Static, so every instance shares one list, and each constructor clears and refills it.
	 */
	private static final List<Integer> numbers = new ArrayList<>();
	
	public static void fillNumbers() {
		numbers.clear();
		for(int i= 0; i < 10000; ++i) {
			numbers.add(i);
		}
	}
	
	@Override
	public Inventory getInventory() {
		
		return inv;
		
	}

	public void itemMenu(int i) { 

		ItemStack valueItem = new ItemStack(Material.BLAZE_POWDER);
		ItemMeta valueMeta = valueItem.getItemMeta();

		valueItem.setAmount(1);
		valueMeta.setDisplayName(i + "");
		valueItem.setItemMeta(valueMeta);
		inv.addItem(valueItem);
	}

	public void itemPage() {
		
		if (page > 1) {
			ItemStack last = new ItemStack(Material.PAPER);
			ItemMeta lastmeta = last.getItemMeta();

			last.setAmount(1);
			lastmeta.setDisplayName("Last Page");
			ArrayList<String> lastLore = new ArrayList<>();
			lastLore.add("Current Page: " + page);
			lastmeta.setLore(lastLore);
			last.setItemMeta(lastmeta);
			inv.setItem(45, last);
		}

		ItemStack item = new ItemStack(Material.PAPER);
		ItemMeta meta = item.getItemMeta();

		item.setAmount(1);
		meta.setDisplayName("Next Page");
		ArrayList<String> nextLore = new ArrayList<>();
		nextLore.add("Current Page: " + page);
		meta.setLore(nextLore);
		item.setItemMeta(meta);
		inv.setItem(53, item);
	}

	public void setItems() {
		
		inv.clear();

		// Page p shows up to 45 entries from index (p-1)*45, so page 3 shows values 90 to 134.
		// Past the end of the list, only the bottom row is drawn.
		if (numbers.size() > ((page - 1) * 45)) {
			int count = 0;
			for (int i = (page - 1) * 45; i < numbers.size(); i++) {
				itemMenu(numbers.get(i));
				count++;
				if (count == 45) {
					break;
				}
			}
		}

		// Filler goes in slots 45 to 52 first, so itemPage can then overwrite slot 45 with the
		// back item when page > 1.
		for (int i = 45; i < 53; i++) {
			inv.setItem(i, SpawnersListGUI.blank);
		}
		itemPage();
	}
	
	public WarmupGUI(Player p, MythicSpawner spawner) {
		
		inv = Bukkit.createInventory(this, 54, spawner.getName());
		this.page = 1;
		fillNumbers();
		setItems();
		p.openInventory(inv);
		
	}

	@Override
	public void click(Player p, int slot, ItemStack item) {
		
		// Next Page is always present, so the page count has no upper bound.
		if(slot == 53) {
			page++;
			setItems();
			return;
		}
		
		if(slot == 45 && page != 1) {
			page--;
			setItems();
			return;
		}
		
		// On page 1 slot 45 holds filler, so that click stops here.
		if(slot == 45 || slot == 53 || slot == 46 || slot == 47 || slot == 48
				|| slot == 49 || slot == 50 || slot == 51 || slot == 52) {
			return;
		}
		
		// The inventory title is the spawner's name; the clicked item's name is the new value
		MythicSpawner spawner = MythicMobs.inst().getSpawnerManager().getSpawnerByName(p.getOpenInventory().getTitle());
		String s = item.getItemMeta().getDisplayName();
		int i = Integer.parseInt(s);
		spawner.setWarmupSeconds(i);
		new SpawnerGUI(p, spawner);
		
	}

}
