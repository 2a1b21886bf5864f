package fr.selrirel.mythicmobsspawnergui;

import fr.selrirel.mythicmobsspawnergui.utils.ArrayUtils;
import fr.selrirel.mythicmobsspawnergui.utils.ChatEditor;
import fr.selrirel.mythicmobsspawnergui.utils.GUI;
import fr.selrirel.mythicmobsspawnergui.utils.InventoryUtils;
import fr.selrirel.mythicmobsspawnergui.utils.XMatMM;
import fr.selrirel.mythicmobsspawnergui.utils.XMatMM5;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.mythic.api.mobs.MythicMob;
import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.xikage.mythicmobs.MythicMobs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Paged chest menu for picking the MythicMob written into a spawner tool item's lore. Slots 0-44
 * hold mobs and the bottom row (45-53) holds the controls.
 */
public class MobListToolGUI implements GUI
{
	// Classic Inventory
	private Inventory inv;
	
	// All the MythicMobs maps/lists from all the MythicMobs
	private static List<String> mobNames;
	private List<?> mobs = new ArrayList<>();
	/**
	 * Search prefix each player typed, keyed by UUID. While it is present the menu lists only
	 * matching mobs, and it is removed once a mob is picked.
	 */
	public static HashMap<UUID, String> searches = new HashMap<>();
	
	// Page from the mobList
	private int page;
	
	// The Item from where the Player clicked
	private ItemStack item;
	
	private UUID id;
	
	/**
	 * Opens an inventory for the player with the list of the MythicMobs
	 * 
	 * @param p Player which opens the Inventory
	 * @param item ItemStack from where the player clicked to open the inventory
	 */
	@SuppressWarnings("unchecked")
	public MobListToolGUI(Player p, ItemStack item)
	{
		id = p.getUniqueId();
		
		this.item = item;
		this.inv = Bukkit.createInventory(this, 54, "Select MythicMob for The Spawner");
		this.page = 1;

		try
		{
			// Class probe for the MythicMobs 5 API. If the class is absent, or anything else in
			// this block throws, the catch rebuilds the lists through the MythicMobs 4 API.
			Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
			
			mobNames = new ArrayList<String>(MythicBukkit.inst().getMobManager().getMobNames());
			mobNames = ArrayUtils.sortList(mobNames, s -> s);
			
			List<MythicMob> matchingMobs = new ArrayList<>();
			
			if (searches.containsKey(id))
			{
				for (int i = 0; i < mobNames.size(); i++)
				{
					MythicMob mythicMob = MythicBukkit.inst().getMobManager().getMythicMob(mobNames.get(i)).get();
					String[] names = {mythicMob.getInternalName()};

					for (int j = 0; j < names.length; j++)
					{
						// The prefix match is case-sensitive, so "Skel" matches "SkeletonKing" but
						// "skel" does not.
						if (names[j].startsWith(searches.get(id)))
						{
							matchingMobs.add(MythicBukkit.inst().getMobManager().getMythicMob(names[j]).get());
						}
					}
				}
				// Replaced only while a search is stored. Otherwise this menu's mobs stays empty
				// and setItems reads mobNames instead.
				mobs = matchingMobs;
			}
		} catch (Exception e)
		{
			mobNames = new ArrayList<String>(MythicMobs.inst().getMobManager().getMobNames());
			mobNames = ArrayUtils.sortList(mobNames, (s) -> s);
			
			List<io.lumine.xikage.mythicmobs.mobs.MythicMob> matchingMobs = new ArrayList<>();
			
			if (searches.containsKey(id))
			{
				for (int i = 0; i < mobNames.size(); i++)
				{
					io.lumine.xikage.mythicmobs.mobs.MythicMob mob = MythicMobs.inst().getMobManager().getMythicMob(mobNames.get(i));
					String[] names = {mob.getInternalName()};

					for (int j = 0; j<names.length; j++)
					{
						if (names[j].startsWith(searches.get(id)))
						{
							matchingMobs.add(MythicMobs.inst().getMobManager().getMythicMob(names[j]));
						}
					}
				}
				mobs = matchingMobs;
			}
		}
		
		this.setItems();

		p.openInventory(inv);
	}

	@Override
	public Inventory getInventory()
	{
		return this.inv;
	}

	@Override
	public void setItems()
	{
		this.inv.clear();
		
		if (searches.containsKey(id))
		{
			// Page n starts at index (n-1)*45. With 100 mobs, page 3 starts at 90 and shows 10
			// entries.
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
					
					// Caps a page at 45 entries so the bottom row stays free for the controls.
					if (++count == 45) break;
				}
			}
		} else
		{
			if (mobNames.size() > ((this.page - 1) * 45))
			{
				int count = 0;
				
				for (int i = ((this.page - 1) * 45); i < mobNames.size(); i++)
				{
					try
					{
						Class.forName("io.lumine.mythic.api.mobs.MythicMob");
						MythicMob mythicMob = MythicBukkit.inst().getMobManager().getMythicMob(mobNames.get(i)).get();
						InventoryUtils.addItem(this.inv, XMatMM5.mobItem(mythicMob).parseItem(), mythicMob.getInternalName());
					} catch (Exception e)
					{
						io.lumine.xikage.mythicmobs.mobs.MythicMob mm = 
								MythicMobs.inst().getMobManager().getMythicMob(mobNames.get(i));
						InventoryUtils.addItem(this.inv, XMatMM.mobItem(mm).parseItem(), mm.getInternalName());
					}
					
					if (++count == 45) break;
				}
			}
		}
		
		// The filler goes in first, so the compass placed later in slot 49 replaces it.
		for(int slot = 45; slot < 54; slot++)
		{
			InventoryUtils.createItem(this.inv, slot, InventoryUtils.blank);
		}
		
		// The pages and the count follow the list shown: the matches while a search is stored.
		List<?> shown = searches.containsKey(id) ? mobs : mobNames;
		InventoryUtils.itemPage(
				this.inv,
				this.page, 
				shown,
				"§6Current Page: §a" + this.page, 
				"§6Total Mobs: §a" + shown.size()
				);
		
		InventoryUtils.createItem(
				this.inv,
				49, 
				XMaterial.COMPASS.parseItem(), 
				"§fSearch MythicMobs", 
				"§a>>Click to Search Some MythicMobs<<"
				);
	}

	@Override
	public void click(Player p, int slot, ItemStack item, ClickType click)
	{
		switch (slot)
		{
		case 45:
			// Page 1 has no previous page, so the click is ignored.
			if (!(this.page == 1))
			{
				this.page--;

				this.setItems();

				break;
			} else break;
			
		case 46:
			
		case 47:
			
		case 48:
			
			break;
			
		case 49:

			// Closes the menu so the player can type in chat. The callback stores the text as this
			// player's prefix and builds a new menu for the same tool item.
			p.closeInventory();
			
			new ChatEditor(p, "Type MythicMob name", (message) ->
			{
				searches.put(p.getUniqueId(), message);
				
				new MobListToolGUI(p, this.item);
			});
			
			break;
			
		case 50:

		case 51:

		case 52:

			break;

		case 53:
			
			// Advances only while the list shown goes on past this page. For example, page 3 needs
			// more than 90 entries.
			if (!((searches.containsKey(id) ? mobs : mobNames).size() > this.page*45))
				break;
			this.page++;

			this.setItems();

			break;

		default:
			
			ItemMeta meta = this.item.getItemMeta();
			// The tool item must already have lore with at least one line, because line 0 is
			// overwritten with the chosen mob's display name.
			List<String> lore = meta.getLore();
			
			lore.set(0, "§6Mobs: §a" + item.getItemMeta().getDisplayName());
			
			meta.setLore(lore);
			
			this.item.setItemMeta(meta);
			
			p.updateInventory();
			
			new ToolSpawnerGUI(p, this.item);
			
			// Clearing the prefix makes the next menu for this player list every mob again.
			if (searches.containsKey(id))
			{
				searches.remove(id);
			}
		}
	}
}
