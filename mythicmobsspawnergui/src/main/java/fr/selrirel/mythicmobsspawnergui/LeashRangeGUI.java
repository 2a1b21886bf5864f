/*
 * Lets a player set a spawner's leash range to a number from 0 to 9999, listed as lead items named
 * by the number, 45 per page. The 54-slot inventory is titled with the spawner's name. setItems
 * redraws the current page and the bottom navigation row, and click moves between pages through
 * slots 53 and 45. A click in slots 0 to 44 re-fetches the spawner by that title, sets the chosen
 * range and opens SpawnerGUI.
 */
package fr.selrirel.mythicmobsspawnergui;

import com.cryptomorin.xseries.XMaterial;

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

public class LeashRangeGUI implements GUI {

	Inventory inv;
	int page;

	/**
	 * Shared by all instances; fillNumbers clears before adding, so repeated openings keep exactly
	 * 10000 entries, 0 to 9999.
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
		// The lead material is resolved through XMaterial rather than taken directly from
		// Material.
		Material material = XMaterial.LEAD.parseMaterial(true);
		ItemStack entry = new ItemStack(material);
		ItemMeta entryMeta = entry.getItemMeta();
		entry.setAmount(1);
		entryMeta.setDisplayName(i + "");
		entry.setItemMeta(entryMeta);
		inv.addItem(entry);
	}

	public void itemPage() {

		// Page 1 gets no back button, so slot 45 keeps the filler placed by setItems.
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
		
		// Skips drawing entries once the page's first index, (page - 1) * 45, reaches 10000, which
		// happens from page 224 on.
		if(numbers.size() > (page - 1) * 45) {
			int count = 0;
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

	public LeashRangeGUI(Player p, MythicSpawner spawner) {
		inv = Bukkit.createInventory(this, 54, spawner.getName());
		page = 1;
		fillNumbers();
		setItems();
		p.openInventory(inv);
	}

	@Override
	public void click(Player p, int slot, ItemStack item) {

		// Slot 53 always holds the forward button, so a click there moves ahead one page and
		// redraws.
		if(slot == 53) {
			page = page + 1;
			setItems();
			return;
		}
		
		if(slot == 45 && !(page == 1)) {
			page = page - 1;
			setItems();
			return;
		}

		// slots 45 to 53 form the navigation row
		if(!(slot == 45) && !(slot == 53) && !(slot == 46) && !(slot == 47) && !(slot == 48) && !(slot == 49) && !(slot == 50) && !(slot == 51) && !(slot == 52)) {
			// The spawner is looked up again by the open inventory's title, which the constructor
			// set to spawner.getName().
			MythicSpawner spawner = MythicMobs.inst().getSpawnerManager().getSpawnerByName(p.getOpenInventory().getTitle());
			String s = item.getItemMeta().getDisplayName();
			int i = Integer.parseInt(s);
			spawner.setLeashRange(i);
			new SpawnerGUI(p, spawner);
		}
		
	}

}
