/*
 * Gathers the distinct spawner group names, sorts them and shows them as name tags in a 54-slot
 * paged menu. The constructor tries the MythicMobs 5 API and falls back to the legacy one when
 * that lookup throws. setItems draws up to 45 groups for the current page, then blank fillers and
 * page controls on the bottom row. click either turns the page or opens the spawner list of the
 * group whose name is on the clicked item.
 */
package fr.selrirel.mythicmobsspawnergui;

import fr.selrirel.mythicmobsspawnergui.utils.ArrayUtils;
import fr.selrirel.mythicmobsspawnergui.utils.GUI;
import fr.selrirel.mythicmobsspawnergui.utils.InventoryUtils;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.xikage.mythicmobs.MythicMobs;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class SpawnerGroupListGUI implements GUI {

	/**
	 * Holds unique, non-null group names; the constructor replaces it with a sorted copy.
	 */
	private List<String> groups = new ArrayList<>();
	private Inventory inv;
	private int page;
	/**
	 * groupListPage is not used for paging here; it is only passed on to SpawnerListGroupGUI when a
	 * group is picked.
	 */
	private int groupListPage;

	public SpawnerGroupListGUI(Player p, int groupListPage) {
		this.groupListPage = groupListPage;
		groups.clear();
		try {
			// MythicMobs 5 API if present, otherwise fall back to the legacy API
			Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
			MythicBukkit.inst().getSpawnerManager().getSpawners().forEach(ms -> {
				String sg = ms.getGroup();
				if (sg != null && !groups.contains(sg)) {
					groups.add(sg);
				}
			});
		} catch (Exception e) {
			MythicMobs.inst().getSpawnerManager().getSpawners().forEach(ms -> {
				String sg = ms.getGroup();
				if (sg != null && !groups.contains(sg)) {
					groups.add(sg);
				}
			});
		}
		// Sorts by the group name itself, used as the key.
		groups = ArrayUtils.sortList(groups, g -> g);
		inv = Bukkit.createInventory(this, 6*9, "MythicMobsSpawnerGui");
		page = 1;
		setItems();
		p.openInventory(inv);
	}

	@Override
	public void setItems() {
		inv.clear();
		// Each page shows indices (page-1)*45 up to 44 beyond that. For example, 100 groups on
		// page 3 gives indices 90 to 99, which is 10 tags; a page past the end shows no tags.
		if (groups.size() > (page-1)*45) {
			int count = 0;
			for (int i = (page-1)*45; i < groups.size(); i++) {
				InventoryUtils.addItem(inv, XMaterial.NAME_TAG.parseItem(), groups.get(i));
				count++;
				if (count == 45)
					break;
			}
		}
		// The bottom row (slots 45 to 53) gets filler first, then itemPage runs with the page
		// number and the total group count for its texts.
		for (int slot = 45; slot <  6*9; slot++) {
			InventoryUtils.createItem(inv, slot, InventoryUtils.blank);
		}
		InventoryUtils.itemPage(inv, page, groups, "§6Current Page: §a" + page, "§6Number of Total Groups can be selected: §a" + groups.size());
	}

	@Override
	public Inventory getInventory() {
		return inv;
	}

	@Override
	public void click(Player p, int slot, ItemStack item, ClickType click) {
		switch(slot) {
		// Slot 45 goes back one page but never below page 1.
		case  6*9-9:
			if (page != 1) {
				page--;
				setItems();
			}
			break;
		case  6*9-8:
			break;
		case  6*9-7:
			break;
		case  6*9-6:
			break;
		case  6*9-5:
			break;
		case  6*9-4:
			break;
		case  6*9-3:
			break;
		case  6*9-2:
			break;
		case  6*9-1:
			// Slot 53 has no upper bound, so paging past the last group shows an empty grid.
			page++;
			setItems();
			break;
		default:
			// Any other slot is read as a group pick. The group name comes from the display name
			// that addItem gave the tag.
			new SpawnerListGroupGUI(p, item.getItemMeta().getDisplayName(), groupListPage);
		}
	}

}
