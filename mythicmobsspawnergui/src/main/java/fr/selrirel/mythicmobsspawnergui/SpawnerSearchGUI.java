/*
 * Builds a paged 54-slot chest menu that lists the MythicMobs spawners whose names begin with a
 * search prefix, and handles clicks in it. The constructor uses the MythicMobs 5 API if its class
 * loads and otherwise the legacy API. It filters and sorts the spawners into the spawners field,
 * creates the inventory, fills it through setItems and opens it for the player. Slots 0 to 44 show
 * one page of spawners and the bottom row holds page controls. A click either changes page,
 * redrawing the same inventory, or opens a SpawnerGUI for the chosen spawner.
 */
package fr.selrirel.mythicmobsspawnergui;

import fr.selrirel.mythicmobsspawnergui.utils.ArrayUtils;
import fr.selrirel.mythicmobsspawnergui.utils.GUI;
import fr.selrirel.mythicmobsspawnergui.utils.InventoryUtils;
import fr.selrirel.mythicmobsspawnergui.utils.Utils;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.mythic.core.spawning.spawners.MythicSpawner;
import io.lumine.xikage.mythicmobs.MythicMobs;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

@SuppressWarnings("deprecation")
public class SpawnerSearchGUI implements GUI {
	/**
	 * Created once in the constructor and kept across page changes; this object is its holder, so
	 * the inventory can be traced back to this GUI.
	 */
	private Inventory inv;
	/**
	 * 1-based page number; page n covers list indices (n-1)*45 to n*45-1, so page 2 starts at
	 * index 45.
	 */
	private int page;
	/**
	 * Every spawner from the spawner manager, typed by whichever API loaded.
	 */
	private List<?> allSpawners;
	/**
	 * Spawners matching the search, in sorted order; setItems and click index into it by page and
	 * slot.
	 */
	private List<?> spawners = new ArrayList<>();
	/**
	 * Name prefix to match; matching is case-sensitive because the filter uses String.startsWith,
	 * and an empty prefix matches every spawner.
	 */
	private String search;

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public SpawnerSearchGUI(Player p, int page, String search) {
		this.page = page;
		this.search = search;
		// Any exception thrown in this block, including the ClassNotFoundException from the probe
		// below, sends control to the legacy branch.
		try {
			// Uses the MythicMobs 5 API when present, otherwise the legacy API
			Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
			allSpawners = new ArrayList<MythicSpawner>(MythicBukkit.inst().getSpawnerManager().getSpawners());
		    List<MythicSpawner> matches = new ArrayList<MythicSpawner>();
		    MythicSpawner spawner = null;
		    String[] nameOfSpawner;
		    String part;
		    String[] split;
		    int partLength;
		    int i;
		    for (int spawnerIndex = 0; spawnerIndex < allSpawners.size(); ++spawnerIndex) {
		       spawner = (MythicSpawner)allSpawners.get(spawnerIndex);
		       // The name is wrapped in a one-element array, so the inner loop runs exactly once
		       // per spawner.
		       nameOfSpawner = new String[]{spawner.getName()};
		       split = nameOfSpawner;
		       partLength = nameOfSpawner.length;

		       for(i = 0; i < partLength; ++i) {
		          part = split[i];
		          if (part.startsWith(search)) {
		             // A matching spawner is fetched again by name rather than added directly from
		             // the list.
		             matches.add(MythicBukkit.inst().getSpawnerManager().getSpawnerByName(part));
		          }
		       }
		    }
			spawners = matches;
		    // Reorders the matches through ArrayUtils.sortList with the spawner name as key; the
		    // raw cast lets the wildcard list be passed.
		    spawners = ArrayUtils.sortList((List)spawners, MythicSpawner::getName);
		}catch(Exception e) {
			// Same filter and sort as above, run against the legacy io.lumine.xikage classes.
			allSpawners = new ArrayList<io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner>(MythicMobs.inst().getSpawnerManager().getSpawners());
		    List<io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner> matches = new ArrayList<io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner>();
		    io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner spawner = null;
		    String[] nameOfSpawner;
		    String part;
		    String[] split;
		    int partLength;
		    int i;
		    for (int spawnerIndex = 0; spawnerIndex < allSpawners.size(); ++spawnerIndex) {
		       spawner = (io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner)allSpawners.get(spawnerIndex);
		       nameOfSpawner = new String[]{spawner.getName()};
		       split = nameOfSpawner;
		       partLength = nameOfSpawner.length;

		       for(i = 0; i < partLength; ++i) {
		          part = split[i];
		          if (part.startsWith(search)) {
		             matches.add(MythicMobs.inst().getSpawnerManager().getSpawnerByName(part));
		          }
		       }
		    }
			spawners = matches;
		    spawners = ArrayUtils.sortList((List)spawners, io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner::getName);
		}

		// The holder is this GUI, and 54 slots give six rows: five for spawners and one for
		// controls.
		inv = Bukkit.createInventory(this, 54, "MythicMobsSpawnerGui");

		setItems();

		p.openInventory(inv);
	}

	@Override
	public void setItems() {
		// Cleared first because click calls this method again on the same inventory after a page
		// change.
		inv.clear();

		// Skips filling when the page starts past the end of the list; for example, page 3 with 80
		// spawners would start at index 90.
		if (spawners.size() > (page - 1) * 45) {
			int index = 0;
			for (int i = (page - 1) * 45; i < spawners.size(); i++) {
				try {
					// The API is probed again for each entry; a failed probe falls back to the
					// legacy class, which reads level and max mobs through Utils instead.
					Class.forName("io.lumine.mythic.core.spawning.spawners.MythicSpawner");
					MythicSpawner mythickSpawner = (MythicSpawner) spawners.get(i);
					InventoryUtils.addItem(inv, XMaterial.SPAWNER.parseItem(), mythickSpawner.getName(),
							"§6X: §a" + mythickSpawner.getBlockX() + " §6Y: §a" + mythickSpawner.getBlockY() + " §6Z: §a" + mythickSpawner.getBlockZ() + " §6World: §a" + mythickSpawner.getWorldName(),
							"§6Mobs: §a" + mythickSpawner.getTypeName(), "§6MobsLevel: §a" + mythickSpawner.getMobLevel(), "§6MaxMobs: §a" + mythickSpawner.getMaxMobs(), "§6MobPerSpawn: §a" + mythickSpawner.getMobsPerSpawn(),
							"§6SpawnRadius: §a" + mythickSpawner.getSpawnRadius(), "§6SpawnRadiusY: §a" + mythickSpawner.getSpawnRadiusY(),
							"§6SpawnerGroup: §a" + mythickSpawner.getGroup(), "§6HealOnLeash: §a" + mythickSpawner.isHealOnLeash(), "§6LeashResetsThreat: §a" + mythickSpawner.isLeashResetsThreat(),
							"§6LeashRange: §a" + mythickSpawner.getLeashRange(), "§6ShowFlames: §a" + mythickSpawner.isShowFlames(), "§6OnCooldown: §a" + mythickSpawner.isOnCooldown(),
							"§6RemainingCooldown: §a" + mythickSpawner.getRemainingCooldownSeconds(), "§6ActivationRange: §a" + mythickSpawner.getActivationRange(),
							"§6OnWarmup: §a" + mythickSpawner.isOnWarmup(), "§6Warmup: §a" + mythickSpawner.getWarmupSeconds(),
							"§6RemainingWarmup: §a" + mythickSpawner.getRemainingWarmupSeconds(),
							"§6Breakable: §a" + mythickSpawner.isBreakable(), "§6Conditions: §a" + mythickSpawner.getConditionList());
					index++;
				}catch(Exception e) {
					io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner mythickSpawner = (io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner) spawners.get(i);
					InventoryUtils.addItem(inv, XMaterial.SPAWNER.parseItem(), mythickSpawner.getName(),
							"§6X: §a" + mythickSpawner.getBlockX() + " §6Y: §a" + mythickSpawner.getBlockY() + " §6Z: §a" + mythickSpawner.getBlockZ() + " §6World: §a" + mythickSpawner.getWorldName(),
							"§6Mobs: §a" + mythickSpawner.getTypeName(), "§6MobsLevel: §a" + Utils.getMobLevel(mythickSpawner), "§6MaxMobs: §a" + Utils.getMaxMobs(mythickSpawner), "§6MobPerSpawn: §a" + mythickSpawner.getMobsPerSpawn(),
							"§6SpawnRadius: §a" + mythickSpawner.getSpawnRadius(), "§6SpawnRadiusY: §a" + mythickSpawner.getSpawnRadiusY(),
							"§6SpawnerGroup: §a" + mythickSpawner.getGroup(), "§6HealOnLeash: §a" + mythickSpawner.isHealOnLeash(), "§6LeashResetsThreat: §a" + mythickSpawner.isLeashResetsThreat(),
							"§6LeashRange: §a" + mythickSpawner.getLeashRange(), "§6ShowFlames: §a" + mythickSpawner.isShowFlames(), "§6OnCooldown: §a" + mythickSpawner.isOnCooldown(),
							"§6RemainingCooldown: §a" + mythickSpawner.getRemainingCooldownSeconds(), "§6ActivationRange: §a" + mythickSpawner.getActivationRange(),
							"§6OnWarmup: §a" + mythickSpawner.isOnWarmup(), "§6Warmup: §a" + mythickSpawner.getWarmupSeconds(),
							"§6RemainingWarmup: §a" + mythickSpawner.getRemainingWarmupSeconds(),
							"§6Breakable: §a" + mythickSpawner.isBreakable(), "§6Conditions: §a" + mythickSpawner.getConditionList());
					index++;
					
				}
		
				// Caps a page at 45 entries: with 100 spawners on page 2, the loop adds indices 45
				// to 89 and stops.
				if (index == 45) {
					break;
				}
			}
		}
		
		// Fills the control row after the spawners, so slots 45 to 53 hold blanks before itemPage
		// is called with the page and count text.
		for(int i = 45; i < 54; i++) {
			InventoryUtils.createItem(inv, i, InventoryUtils.blank);
		}
		
		InventoryUtils.itemPage(inv, page, spawners, "§6Current Page: §a" + page, "§6Number of Spawners can be selected: §a" + spawners.size());
	}

	@Override
	public Inventory getInventory() {
		return inv;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void click(Player p, int slot, ItemStack item, ClickType clickType) {
		MythicSpawner mythickSpawner = null;
		io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner legacyMythickSpawner = null;
		// Slot 45 goes back a page and slot 53 goes forward; the other control-row slots do
		// nothing.
		switch(slot) {
		case 45:
			// Page 1 has no previous page, so the click is ignored.
			if (page != 1) {
				page--;
				setItems();
			}
			break;
		case 46:
			break;
		case 47:
			break;
		case 48:
			break;
		case 49:
			break;
		case 50:
			break;
		case 51:
			break;
		case 52:
			break;
		case 53:
			// Advances only while spawners remain past this page; with 46 spawners, page 1
			// advances because 46 > 45, with 45 it does not.
			if (spawners.size() > page * 45) {
				page++;
				setItems();
			}
			break;
		default:
			// Maps a grid slot to its list index: page 2, slot 3 gives 45 + 3 = 48.
			int spawnerIndex = (page - 1) * 45 + slot;
			// Empty slots hold no spawner
			if (spawnerIndex < 0 || spawnerIndex >= spawners.size()) {
				break;
			}
			try {
				Class.forName("io.lumine.mythic.core.spawning.spawners.MythicSpawner");
				mythickSpawner = (MythicSpawner) spawners.get(spawnerIndex);
				// Opens the spawner's detail menu at page 1 with type SEARCH, passing an empty
				// string and this search along.
				new SpawnerGUI(p, mythickSpawner, 1, SpawnerGUI.SpawnerGUIType.SEARCH, "", this.search);
			}catch(Exception e) {
				legacyMythickSpawner = (io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner) spawners.get(spawnerIndex);
				new SpawnerGUI(p, legacyMythickSpawner, 1, SpawnerGUI.SpawnerGUIType.SEARCH, "", this.search);
			}
			break;
		}
	}

}
