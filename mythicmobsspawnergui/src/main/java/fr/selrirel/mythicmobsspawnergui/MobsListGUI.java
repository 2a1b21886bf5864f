/*
 * Lets a player choose the mob type of an existing MythicMobs spawner from a paged 54-slot menu.
 * Each constructor stores the spawner and the state of the spawner menu, loads every mob type
 * sorted by internal name, draws page 1 and opens the inventory. setItems puts one page of mobs in
 * slots 0 to 44 and the controls in the bottom row. On a mob item, click sets the spawner's type,
 * saves the spawner and reopens SpawnerGUI in its stored state. Whether a v5 class loads decides
 * which API draws and saves.
 */
package fr.selrirel.mythicmobsspawnergui;

import fr.selrirel.mythicmobsspawnergui.utils.ArrayUtils;
import fr.selrirel.mythicmobsspawnergui.utils.GUI;
import fr.selrirel.mythicmobsspawnergui.utils.InventoryUtils;
import fr.selrirel.mythicmobsspawnergui.utils.Utils;
import fr.selrirel.mythicmobsspawnergui.utils.Utils5;
import fr.selrirel.mythicmobsspawnergui.utils.XMatMM;
import fr.selrirel.mythicmobsspawnergui.utils.XMatMM5;

import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.mobs.MythicMob;
import io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class MobsListGUI implements GUI
{
	private Inventory inv;
	
	/**
	 * Static, so every instance shares one list, and each constructor replaces it with the sorted
	 * mob types of its own API version.
	 */
	private static List<?> mobs;
	
	private int page;
	
	/**
	 * The SpawnerGUI page to return to once a mob is picked; type, group and search are handed
	 * back to SpawnerGUI the same way.
	 */
	private int spawnerPage;
	
	/**
	 * Only one of spawner and mythicSpawner is set, by whichever constructor ran.
	 */
	private MythicSpawner spawner;
	private io.lumine.mythic.core.spawning.spawners.MythicSpawner mythicSpawner;
	
	private String group;
	private String search;
	
	private SpawnerGUI.SpawnerGUIType type;

	/**
	 * Open the GUI when the spawner is in MythicMobs v4
	 * 
	 * @param p The player who click on the MythicSpawner Block
	 * @param spawner The MythicSpawner (Block)
	 * @param spawnerPage The current SpawnerGUI's page
	 */
	@SuppressWarnings("unchecked")
	public MobsListGUI(Player p, MythicSpawner spawner, int spawnerPage, SpawnerGUI.SpawnerGUIType type, String group, String search)
	{
		this.spawnerPage = spawnerPage;
		this.spawner = spawner;
		this.type = type;
		this.group = group;
		this.search = search;

		this.inv = Bukkit.createInventory(this, 54, spawner.getName());
		this.page = 1;
		
		// Copies all v4 mob types into a list, then sorts it by internal name to set the display
		// order.
		mobs = MythicMobs.inst().getMobManager().getMobTypes().parallelStream().collect(Collectors.toList());
		mobs = ArrayUtils.sortList((List<MythicMob>) mobs, (s) -> s.getInternalName());
		
		this.setItems();
		
		p.openInventory(inv);
	}
	
	/**
	 * Open the GUI when the spawner is in MythicMobs v5 
	 * 
	 * @param p The player who click on the MythicSpawner Block
	 * @param mythicSpawner The MythicSpawner (Block)
	 * @param spawnerPage The current SpawnerGUI's page
	 */
	@SuppressWarnings("unchecked")
	public MobsListGUI(Player p, io.lumine.mythic.core.spawning.spawners.MythicSpawner mythicSpawner, int spawnerPage, SpawnerGUI.SpawnerGUIType type, String group, String search)
	{
		this.spawnerPage = spawnerPage;
		this.mythicSpawner = mythicSpawner;
		this.type = type;
		this.group = group;
		this.search = search;

		this.inv = Bukkit.createInventory(this, 54, mythicSpawner.getName());
		this.page = 1;
		
		mobs = MythicBukkit.inst().getMobManager().getMobTypes().parallelStream().collect(Collectors.toList());
		mobs = ArrayUtils.sortList((List<io.lumine.mythic.api.mobs.MythicMob>) mobs, (s) -> s.getInternalName());
		
		this.setItems();
		
		p.openInventory(inv);
	}
	
	@Override
	public Inventory getInventory() {
		return this.inv;
	}

	@Override
	public void setItems()
	{
		this.inv.clear();
		
		// Draws mobs only when the page has entries. Page p starts at index (p-1)*45, so with 100
		// mobs page 3 starts at 90 and shows 10 items.
		if (mobs.size() > ((this.page - 1) * 45))
		{
			int count = 0;
			
			for (int i = ((this.page - 1) * 45); i < mobs.size(); i++)
			{
				try
				{
					// Throws when the v5 class is missing, and the catch then casts the same
					// element to the v4 type.
					Class.forName("io.lumine.mythic.api.mobs.MythicMob");
					io.lumine.mythic.api.mobs.MythicMob mythicMob = (io.lumine.mythic.api.mobs.MythicMob) mobs.get(i);
					InventoryUtils.addItem(this.inv, XMatMM5.mobItem(mythicMob).parseItem(), mythicMob.getInternalName());
				} catch (Exception e)
				{
					MythicMob mm = 
							(MythicMob) mobs.get(i);
					InventoryUtils.addItem(this.inv, XMatMM.mobItem(mm).parseItem(), mm.getInternalName());
				}
				
				// Stops after 45 items so that slots 45 to 53 stay free for the controls.
				if (++count == 45) break;
			}
		}

		for(int slot = 45; slot < 54; slot++)
		{
			this.inv.setItem(slot, InventoryUtils.blank);
		}
			
		// Draws the page controls over the blank row; click treats slot 45 as previous page and
		// slot 53 as next page.
		InventoryUtils.itemPage(
				this.inv,
				this.page, 
				mobs, 
				"§6Total Mobs: §a" + mobs.size()
				);
	}

	@Override
	public void click(Player p, int slot, ItemStack item, ClickType click)
	{
		switch(slot)
		{
		case 45:

			// Page 1 has no earlier page, so the click is ignored there.
			if(!(this.page == 1))
			{
				this.page = this.page - 1;

				this.setItems();

				break;
			}else
			{
				break;
			}

		// Slots 46 to 52 fall through to the break and do nothing.
		case 46:

		case 47:

		case 48:
			
		case 49:
			
		case 50:
			
		case 51:
			
		case 52:
			
			break;
			
		case 53:

			// Advances only while mobs go on past this page. For example, page 1 needs more than 45
			// mobs.
			if(!(mobs.size() > this.page*45))
				break;

			this.page = this.page+1;

			this.setItems();

			break;
			
		default:
			
			// Any other slot is taken as a mob item, and its display name is looked up as a mob
			// name.
			try
			{
				Class.forName("io.lumine.mythic.api.mobs.MythicMob");
				
				io.lumine.mythic.api.mobs.MythicMob mythicMob = 
						MythicBukkit.inst().getMobManager().getMythicMob(item.getItemMeta().getDisplayName()).get();

				// In the v5 path the type is applied as a mob object and then, after
				// unloadSpawner, again as a name string before the save.
				this.mythicSpawner.setType(mythicMob);
				this.mythicSpawner.unloadSpawner();

				this.mythicSpawner.setType(item.getItemMeta().getDisplayName());
				
				Utils5.saveMythicSpawner(mythicSpawner);

				// Reopens the spawner menu as the player left it, with the stored page, view type,
				// group and search.
				new SpawnerGUI(p, mythicSpawner, this.spawnerPage, type, this.group, this.search);
			} catch (Exception e)
			{
				MythicMob mob = 
						MythicMobs.inst().getMobManager().getMythicMob(item.getItemMeta().getDisplayName());

				this.spawner.setType(mob);
					
				Utils.saveMythicSpawner(spawner);
						
				new SpawnerGUI(p, spawner, this.spawnerPage, type, this.group, this.search);
			}
		}
	}
}
