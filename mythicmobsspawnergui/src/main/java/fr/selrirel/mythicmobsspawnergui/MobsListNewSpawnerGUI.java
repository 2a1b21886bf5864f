/*
 * Shows every MythicMob in a paged menu and, when one is clicked, creates a new spawner with the
 * given name at the player's location. The constructor picks the v5 or the v4 mob list depending
 * on whether a v5 class loads, sorts it by internal name, draws page 1 and opens the menu. click
 * pages through the list with slots 45 and 53. On any other slot it creates the spawner from the
 * clicked item's display name, opens SpawnerGUI on it and reloads the player's hologram.
 */
package fr.selrirel.mythicmobsspawnergui;

import fr.selrirel.mythicmobsspawnergui.utils.ArrayUtils;
import fr.selrirel.mythicmobsspawnergui.utils.GUI;
import fr.selrirel.mythicmobsspawnergui.utils.InventoryUtils;
import fr.selrirel.mythicmobsspawnergui.utils.Utils;
import fr.selrirel.mythicmobsspawnergui.utils.Utils5;
import fr.selrirel.mythicmobsspawnergui.utils.XMatMM;
import fr.selrirel.mythicmobsspawnergui.utils.XMatMM5;

import io.lumine.mythic.api.mobs.MythicMob;
import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.xikage.mythicmobs.MythicMobs;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class MobsListNewSpawnerGUI implements GUI
{
	private Inventory inv;

	private int page;

	/**
	 * The name given to the spawner that is created when a mob is clicked.
	 */
	private String name;

	private List<?> mobs;
	
	/**
	 * Open the GUI for the new MythicSpawner
	 * 
	 * @param p The player who opens the GUI
	 * @param name The name of the spawner
	 */
	@SuppressWarnings("unchecked")
	public MobsListNewSpawnerGUI(Player p, String name)
	{
		this.name = name;

		this.inv = Bukkit.createInventory(this, 54, "Select MythicMob");
		this.page = 1;
		
		try
		{
			Class.forName("io.lumine.mythic.api.mobs.MythicMob");
			
			// A missing v5 class throws here, so the catch loads the v4 list instead.
			this.mobs = Utils5.getMM5List();
			this.mobs = ArrayUtils.sortList((List<MythicMob>) this.mobs, (s) -> s.getInternalName());
		} catch (Exception e)
		{
			this.mobs = Utils.getMMList();
			this.mobs = ArrayUtils.sortList((List<io.lumine.xikage.mythicmobs.mobs.MythicMob>) this.mobs, (s) -> s.getInternalName());
		}
		
		this.setItems();

		p.openInventory(inv);
	}

	@Override
	public void setItems() {
		this.inv.clear();
		
		// The whole page, bottom row included, is drawn only when entries exist at this page's
		// offset, so with an empty mob list the menu stays blank.
		if (mobs.size() > ((this.page - 1) * 45))
		{
			int count = 0;
			
			for (int i = ((this.page - 1) * 45); i < mobs.size(); i++)
			{
				try
				{
					Class.forName("io.lumine.mythic.api.mobs.MythicMob");
					MythicMob mythicMob = (MythicMob) mobs.get(i);
					InventoryUtils.addItem(this.inv, XMatMM5.mobItem(mythicMob).parseItem(), mythicMob.getInternalName());
				} catch (Exception e)
				{
					io.lumine.xikage.mythicmobs.mobs.MythicMob mm = 
							(io.lumine.xikage.mythicmobs.mobs.MythicMob) mobs.get(i);
					InventoryUtils.addItem(this.inv, XMatMM.mobItem(mm).parseItem(), mm.getInternalName());
				}
				
				// Stops after 45 items so that slots 45 to 53 stay free for the controls.
				if (++count == 45) break;
			}

			for(int slot = 45; slot < 54; slot++)
			{
				this.inv.setItem(slot, InventoryUtils.blank);
			}
				
			InventoryUtils.itemPage(
					this.inv,
					this.page, 
					this.mobs, 
					"§6Number of MythicMobs can be selected: §a" + mobs.size()
					);
		}
	}

	@Override
	public Inventory getInventory() {
		return this.inv;
	}
	
	@Override
	public void click(Player p, int slot, ItemStack item, ClickType click) 
	{
		switch(slot)
		{
			case 45:

				// Page 1 has no earlier page, so the click is ignored there.
				if(!(page == 1))
				{
					this.page = this.page - 1;

					this.setItems();

					break;
				}else
				{
					break;
				}

			case 46:

			case 47:

			case 48:
				
			case 49:
				
			case 50:
				
			case 51:
				
			case 52:
				
				break;
				
			case 53:

				// Advances only while mobs go on past this page. For example, page 3 needs more
				// than 135 mobs.
				if(!(mobs.size() > this.page*45))
					break;

				this.page = this.page+1;

				this.setItems();

				break;

			default:
				
				// Both branches pass the spawner returned by createSpawner straight into the new
				// SpawnerGUI.
				try
				{
					Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
					
					// The clicked item's display name is used as the mob type. The new menu starts
					// on page 1 as the plain list, with no group or search, so Back opens the list.
					new SpawnerGUI(	
							p, 
							MythicBukkit.inst().getSpawnerManager().createSpawner(name, p.getLocation(), item.getItemMeta().getDisplayName()), 
							1, 
							SpawnerGUI.SpawnerGUIType.NONE, 
							null, 
							null);
				} catch (Exception e)
				{
					// Prints the exception, then creates the spawner through the v4 spawner
					// manager instead.
					e.printStackTrace();
					
					new SpawnerGUI(	
							p, 
							MythicMobs.inst().getSpawnerManager().createSpawner(name, p.getLocation(), item.getItemMeta().getDisplayName()), 
							1, 
							SpawnerGUI.SpawnerGUIType.NONE, 
							null, 
							null);
				}
				
				// Runs after either branch, once the spawner menu has been opened.
				Main.reloadHologram(p);
		}
	}
}
