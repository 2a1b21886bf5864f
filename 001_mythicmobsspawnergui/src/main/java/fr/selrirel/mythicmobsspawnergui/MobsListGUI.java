package fr.selrirel.mythicmobsspawnergui;

import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.mobs.MythicMob;
import io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Paged picker of all MythicMobs types; choosing one sets it as the spawner's mob type.
 */
public class MobsListGUI implements GUI {

	Inventory inv;

	private final static List<String> mobNames = new ArrayList<>();
	/**
	 * Parallel to mobNames: index i in both lists refers to the same mob.
	 */
	private final static List<MythicMob> mobs = new ArrayList<>();
	int page;

	@Override
	public Inventory getInventory() {
		return inv;
	}

	public void itemMenu(MythicMob mm) {
		Material material = XMaterial.SHEEP_SPAWN_EGG.parseMaterial(true);
		ItemStack entry = new ItemStack(material);
		ItemMeta entryMeta = entry.getItemMeta();
		entry.setAmount(1);
		// The internal name goes in the display name because click resolves the mob by it.
		entryMeta.setDisplayName(mm.getInternalName());
		entry.setItemMeta(entryMeta);
		inv.addItem(entry);
	}

	public static void sendMythicMobsList() {
		mobNames.clear();
		for (MythicMob mm : MythicMobs.inst().getMobManager().getMobTypes()) {
			mobNames.add(mm.getInternalName());
		}
	}

	/**
	 * Needs sendMythicMobsList to run first; it resolves the names in the same order, which keeps
	 * both lists aligned.
	 */
	public static void getMythicMobsList() {
		mobs.clear();
		for (int i = 0; i < mobNames.size(); i ++) {
			mobs.add(MythicMobs.inst().getMobManager().getMythicMob(mobNames.get(i)));
		}
	}

	public void itemPage() {

		if(page > 1) {
			ItemStack last = new ItemStack(Material.PAPER);
			ItemMeta lastmeta = last.getItemMeta();
			last.setAmount(1);
			lastmeta.setDisplayName("Last Page");
			ArrayList<String> L = new ArrayList<String>();
			L.add("Current Page: " + page);
			lastmeta.setLore(L);
			last.setItemMeta(lastmeta);
			inv.setItem(45, last);
		}

		ItemStack item = new ItemStack(Material.PAPER);
		ItemMeta meta = item.getItemMeta();
		item.setAmount(1);
		meta.setDisplayName("Next Page");
		ArrayList<String> L = new ArrayList<String>();
		L.add("Current Page: " + page);
		meta.setLore(L);
		item.setItemMeta(meta);
		inv.setItem(53, item);
		
	}

	public void setItems() {

		inv.clear();
		
		// The bounds come from mobNames while the entries come from mobs, so the two lists must
		// have equal length.
		if(mobNames.size() > (page - 1) * 45) {
			int count = 0;
			for(int i = (page - 1) * 45; i < mobNames.size(); i++) {
				itemMenu(mobs.get(i));
				count++;
				if(count == 45) break;
			}
		}
		
		for(int slot = 45; slot < 53; slot++) {
			inv.setItem(slot, SpawnersListGUI.blank);
		}
		
		itemPage();
		
	}

	public MobsListGUI(Player p, MythicSpawner spawner) {
		inv = Bukkit.createInventory(this, 54, spawner.getName());
		page = 1;
		sendMythicMobsList();
		getMythicMobsList();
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
		
		if(slot == 45 && !(page == 1)) {
			page = page - 1;
			setItems();
			return;
		}

		// slots 45 to 53 form the navigation row
		if(!(slot == 45) && !(slot == 53) && !(slot == 46) && !(slot == 47) && !(slot == 48) && !(slot == 49) && !(slot == 50) && !(slot == 51) && !(slot == 52)) {
			MythicSpawner spawner = MythicMobs.inst().getSpawnerManager().getSpawnerByName(p.getOpenInventory().getTitle());
			// Resolved again by name, so the current mob registry decides what is set, not the
			// cached list.
			MythicMob mob = MythicMobs.inst().getMobManager().getMythicMob(item.getItemMeta().getDisplayName());
			spawner.setType(mob);
			new SpawnerGUI(p, spawner);
		}
		
	}

}
