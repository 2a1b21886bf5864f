/*
 * Shows an 18-slot menu that mirrors the lore of a spawner tool item, one lore line per slot from
 * 0 to 15, and edits that lore in place. A click opens another menu for a mob or number setting,
 * flips a true/false lore line, or closes the menu and waits for a chat reply through ChatEditor.
 * After a toggle or a reply, a new ToolSpawnerGUI is opened on the same item so the slots re-read
 * the changed lore. The lore needs at least 15 lines; a 16th line holds an optional spawner name.
 */
package fr.selrirel.mythicmobsspawnergui;

import fr.selrirel.mythicmobsspawnergui.utils.ChatEditor;
import fr.selrirel.mythicmobsspawnergui.utils.GUI;
import fr.selrirel.mythicmobsspawnergui.utils.InventoryUtils;
import com.cryptomorin.xseries.XMaterial;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ToolSpawnerGUI implements GUI
{
	private Inventory inv;
	/**
	 * The tool whose lore stores the settings; every edit is written back to this same ItemStack,
	 * which is also handed to the submenus.
	 */
	private ItemStack item;
	
	@Override
	public Inventory getInventory()
	{
		return inv;
	}
	
	/**
	 * Returns lore line i of the tool. i must be below the lore size or List.get throws, so slots
	 * 0-14 need at least 15 lines.
	 */
	private String lore(int i)
	{
		return item.getItemMeta().getLore().get(i);
	}
	
	@Override
	public void setItems()
	{
		inv.clear();
		InventoryUtils.createItem(inv, 0, XMaterial.SHEEP_SPAWN_EGG.parseItem(), lore(0), "§a>>Click to edit Mob<<");
		InventoryUtils.createItem(inv, 1, XMaterial.EXPERIENCE_BOTTLE.parseItem(), lore(1), "§a>>Click to edit MobLevel<<");
		InventoryUtils.createItem(inv, 2, XMaterial.SHEEP_SPAWN_EGG.parseItem(), lore(2), "§a>>Click to edit MaxMob<<");
		InventoryUtils.createItem(inv, 3, XMaterial.SHEEP_SPAWN_EGG.parseItem(), lore(3), "§a>>Click to edit MobsPerSpawn<<");
		InventoryUtils.createItem(inv, 4, XMaterial.SPAWNER.parseItem(), lore(4), "§a>>Click to edit SpawnRadius<<");
		InventoryUtils.createItem(inv, 5, XMaterial.SPAWNER.parseItem(), lore(5), "§a>>Click to edit SpawnRadiusY<<");
		InventoryUtils.createItem(inv, 6, XMaterial.NAME_TAG.parseItem(), lore(6), "§a>>Click to edit the Group Spawner<<");
		InventoryUtils.createItem(inv, 7, XMaterial.SPLASH_POTION.parseItem(), lore(7), "§a>>Click to toggle HealOnLeash at the Spawner<<");
		InventoryUtils.createItem(inv, 8, XMaterial.SHIELD.parseItem(), lore(8), "§a>>Click to toggle LeashResetsThreat at the Spawner<<");
		InventoryUtils.createItem(inv, 9, XMaterial.LEAD.parseItem(), lore(9), "§a>>Click to edit LeashRange<<");
		InventoryUtils.createItem(inv, 10, XMaterial.BLAZE_POWDER.parseItem(), lore(10), "§a>>Click to toggle the flames at the Spawner<<");
		InventoryUtils.createItem(inv, 11, XMaterial.CLOCK.parseItem(), lore(11), "§a>>Click to edit CoolDown<<");
		InventoryUtils.createItem(inv, 12, XMaterial.COMPASS.parseItem(), lore(12), "§a>>Click to edit ActivationRange<<");
		InventoryUtils.createItem(inv, 13, XMaterial.BLAZE_POWDER.parseItem(), lore(13), "§a>>Click to edit Warmup<<");
		InventoryUtils.createItem(inv, 14, XMaterial.STONE_PICKAXE.parseItem(), lore(14), "§a>>Click to toggle Breakable at the Spawner<<");
		
		// Slot 15 shows the stored name only when there are exactly 16 lines; any other size shows
		// the placeholder.
		if(item.getItemMeta().getLore().size() == 16)
			InventoryUtils.createItem(inv, 15, XMaterial.NAME_TAG.parseItem(), lore(15), "§a>>Click to edit Spawner Name<<");
		else
			InventoryUtils.createItem(inv, 15, XMaterial.NAME_TAG.parseItem(), "§6SpawnerName: §anull", "§a>>Click to edit Spawner Name<<");
	}
	
	public ToolSpawnerGUI(Player p, ItemStack item)
	{
		this.item = item;
		// Makes this object the inventory's holder and uses the tool's display name as the title.
		// setItems must come after this, because inv is null until it is assigned.
		inv = Bukkit.createInventory(this, 18, item.getItemMeta().getDisplayName());
		setItems();
		p.openInventory(inv);
	}
	
	/**
	 * Writes name plus the negated flag into lore line slot. For example, check true for Breakable
	 * stores "§6Breakable: §afalse". The meta is read, changed and set back, because lore edits
	 * only take effect through setItemMeta.
	 */
	private void booleanItem(Player p, int slot, boolean check, String name)
	{
		ItemMeta meta = item.getItemMeta();
		List<String> lore = meta.getLore();
		lore.set(slot, name + !check);
		meta.setLore(lore);
		item.setItemMeta(meta);
		p.updateInventory();
	}

	/**
	 * The item parameter is the clicked icon and is not used; every branch works on this.item.
	 * Slots outside 0-15 match no case and do nothing.
	 */
	@Override
	public void click(Player p, int slot, ItemStack item, ClickType click)
	{
		switch(slot)
		{
		case 0: new MobListToolGUI(p, this.item); break;
		case 1: new ToolSettingsGUI(p, slot, "MobsLevel", this.item, XMaterial.EXPERIENCE_BOTTLE); break;
		case 2: new ToolSettingsGUI(p, slot, "MaxMobs", this.item, XMaterial.SHEEP_SPAWN_EGG); break;
		case 3: new ToolSettingsGUI(p, slot, "MobPerSpawn", this.item, XMaterial.SHEEP_SPAWN_EGG); break;
		case 4: new ToolSettingsGUI(p, slot, "SpawnRadius", this.item, XMaterial.SPAWNER); break;
		case 5: new ToolSettingsGUI(p, slot, "SpawnRadiusY", this.item, XMaterial.SPAWNER); break;
		case 6:
			p.closeInventory();
			new ChatEditor(p, "Type a group name", (s) ->
			{
				ItemMeta meta = this.item.getItemMeta();
				List<String> lore = meta.getLore();
				lore.set(6, "§6SpawnerGroup: §a" + s);
				meta.setLore(lore);
				this.item.setItemMeta(meta);
				p.updateInventory();
				new ToolSpawnerGUI(p, this.item);
			});
			break;
		case 7:
			// Strips the prefix and parses what is left. Any text other than "true" parses as
			// false, so a line without this exact prefix becomes true on the first click.
			final boolean healOnLeash = Boolean.parseBoolean(lore(slot).replace("§6HealOnLeash: §a", ""));
			booleanItem(p, slot, healOnLeash, "§6HealOnLeash: §a");
			new ToolSpawnerGUI(p, this.item);
			break;
		case 8:
			final boolean leashResetsThreat = Boolean.parseBoolean(lore(slot).replace("§6LeashResetsThreat: §a", ""));
			booleanItem(p, slot, leashResetsThreat, "§6LeashResetsThreat: §a");
			new ToolSpawnerGUI(p, this.item);
			break;
		case 9: new ToolSettingsGUI(p, slot, "LeashRange", this.item, XMaterial.LEAD); break;
		case 10:
			final boolean showflame = Boolean.parseBoolean(lore(slot).replace("§6ShowFlames: §a", ""));
			booleanItem(p, slot, showflame, "§6ShowFlames: §a");
			new ToolSpawnerGUI(p, this.item);
			break;
		case 11: new ToolSettingsGUI(p, slot, "Cooldown", this.item, XMaterial.CLOCK); break;
		case 12: new ToolSettingsGUI(p, slot, "ActivationRange", this.item, XMaterial.COMPASS); break;
		case 13: new ToolSettingsGUI(p, slot, "Warmup", this.item, XMaterial.BLAZE_POWDER); break;
		case 14:
			final boolean breakable = Boolean.parseBoolean(lore(slot).replace("§6Breakable: §a", ""));
			booleanItem(p, slot, breakable, "§6Breakable: §a");
			new ToolSpawnerGUI(p, this.item);
			break;
		case 15:
			p.closeInventory();
			new ChatEditor(p, "Type a Spawner name", (s) ->
			{
				// This edits this.item, the tool the menu was opened for. With 15 lines no name
				// exists yet, so it is appended; otherwise index 15 is overwritten.
				if(this.item.getItemMeta().getLore().size() == 15)
				{
					ItemMeta meta = this.item.getItemMeta();
					List<String> lore = meta.getLore();
					lore.add("§6SpawnerName: §a" + s);
					meta.setLore(lore);
					this.item.setItemMeta(meta);
					p.updateInventory();
					
					new ToolSpawnerGUI(p, this.item);
				}
				else
				{
					ItemMeta meta = this.item.getItemMeta();
					List<String> lore = meta.getLore();
					lore.set(15, "§6SpawnerName: §a" + s);
					meta.setLore(lore);
					this.item.setItemMeta(meta);
					p.updateInventory();
					
					new ToolSpawnerGUI(p, this.item);
				}
			});
			break;
		}
	}

}
