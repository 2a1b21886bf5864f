/*
 * Lets a player set a spawner's mob level to a number from 0 to 9999, shown as experience bottle
 * items named by the number, 45 per page. The 54-slot inventory is titled with the spawner's name.
 * The constructor fills the shared number list, then setItems draws the page and the navigation
 * row. A click on slot 53 or 45 changes page. A click in slots 0 to 44 finds the spawner by the
 * inventory title, applies the clicked level and reopens SpawnerGUI.
 */
package fr.selrirel.mythicmobsspawnergui;

import com.cryptomorin.xseries.XMaterial;

import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner;
import io.lumine.xikage.mythicmobs.util.types.RandomInt;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MobsLevelGUI implements GUI {

	Inventory inv;
	int page;

	/**
	 * Static and shared across every instance; rebuilt by each constructor through fillNumbers.
	 */
	private final static List<Integer> numbers = new ArrayList<>();

	public static void fillNumbers() {
		numbers.clear();
		for (int i = 0; i < 10000; i ++) {
			numbers.add(i);
		}
	}
	
	@Override
	public Inventory getInventory() {
		return inv;
	}

	public void itemMenu(int i) {
		Material material = XMaterial.EXPERIENCE_BOTTLE.parseMaterial(true);
		ItemStack entry = new ItemStack(material);
		ItemMeta entryMeta = entry.getItemMeta();
		entry.setAmount(1);
		entryMeta.setDisplayName(i + "");
		entry.setItemMeta(entryMeta);
		inv.addItem(entry);
	}

	public void itemPage() {

		if(page > 1) {
			ItemStack last = new ItemStack(Material.PAPER);
			ItemMeta lastmeta = last.getItemMeta();
			last.setAmount(1);
			lastmeta.setDisplayName("Last Page");
			ArrayList<String> pageLore = new ArrayList<String>();
			pageLore.add("Current Page: " + page);
			lastmeta.setLore(pageLore);
			last.setItemMeta(lastmeta);
			inv.setItem(45, last);
		}

		ItemStack item = new ItemStack(Material.PAPER);
		ItemMeta meta = item.getItemMeta();
		item.setAmount(1);
		meta.setDisplayName("Next Page");
		ArrayList<String> pageLore = new ArrayList<String>();
		pageLore.add("Current Page: " + page);
		meta.setLore(pageLore);
		item.setItemMeta(meta);
		inv.setItem(53, item);
		
	}

	public void setItems() {

		inv.clear();
		
		if(numbers.size() > (page - 1) * 45) {
			int count = 0;
			// For page 2 the loop starts at index 45 and breaks after 45 entries, showing 45 to
			// 89.
			for(int i = (page - 1) * 45; i < numbers.size(); i++) {
				itemMenu(numbers.get(i));
				count++;
				if(count == 45) break;
			}
		}
		
		for(int slot = 45; slot < 53; slot++) {
			inv.setItem(slot, SpawnersListGUI.blank);
		}
		
		itemPage();
		
	}

	public MobsLevelGUI(Player p, MythicSpawner spawner) {
		inv = Bukkit.createInventory(this, 54, spawner.getName());
		page = 1;
		// Must run before setItems, which reads the list to draw the page.
		fillNumbers();
		setItems();
		p.openInventory(inv);
	}

	@Override
	public void click(Player p, int slot, ItemStack item) {

		if(slot == 53) {
			page = page + 1;
			setItems();
			return;
		}
		
		// The page only moves back when it is above 1, so it never drops below 1.
		if(slot == 45 && !(page == 1)) {
			page = page - 1;
			setItems();
			return;
		}

		// slots 45 to 53 form the navigation row
		if(!(slot == 45) && !(slot == 53) && !(slot == 46) && !(slot == 47) && !(slot == 48) && !(slot == 49) && !(slot == 50) && !(slot == 51) && !(slot == 52)) {
			MythicSpawner spawner = MythicMobs.inst().getSpawnerManager().getSpawnerByName(p.getOpenInventory().getTitle());
			String s = item.getItemMeta().getDisplayName();
			int i = Integer.parseInt(s);
			// setMobLevel takes a RandomInt, so the chosen number is wrapped in one built from
			// that single value.
			RandomInt level = new RandomInt(i);
			spawner.setMobLevel(level);
			new SpawnerGUI(p, spawner);
		}
		
	}

}
