/*
 * Builds an 18-slot chest menu for one MythicMobs spawner and sends clicks on it to the matching
 * editing menu. The menu holds either a legacy-API spawner or a MythicMobs 5 spawner, and each
 * constructor sets only one of them. setItems and click test both fields for null, so one slot
 * layout serves either API. The page, list type, group and search values pass unchanged into every
 * child menu, and slot 17 uses them to reopen the list the spawner came from.
 */
package fr.selrirel.mythicmobsspawnergui;

import fr.selrirel.mythicmobsspawnergui.utils.GUI;
import fr.selrirel.mythicmobsspawnergui.utils.InventoryUtils;
import fr.selrirel.mythicmobsspawnergui.utils.Utils;
import fr.selrirel.mythicmobsspawnergui.utils.Utils5;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class SpawnerGUI implements GUI {

	/**
	 * The holder given to createInventory is this object, so Bukkit inventory events can reach
	 * this menu through the inventory's holder.
	 */
	private Inventory inv;
	/**
	 * Exactly one of spawner and spawner5 is set, depending on which constructor ran; the other
	 * stays null, and every branch below checks both.
	 */
	private MythicSpawner spawner;
	private io.lumine.mythic.core.spawning.spawners.MythicSpawner spawner5;
	/**
	 * The page of the list this menu was opened from. It is never shown here; it is only passed to
	 * child menus and to the list reopened by Back or Delete.
	 */
	private int page;
	/**
	 * Decides which list Back reopens. group is read only for GROUP and search only for SEARCH.
	 */
	private SpawnerGUIType type;
	private String group;
	private String search;
	
	public SpawnerGUI(Player p, MythicSpawner spawner, int page, SpawnerGUIType type, String group, String search) {
		this.page = page;
		this.spawner = spawner;
		this.type = type;
		this.group = group;
		this.search = search;
		// The fields must be set before setItems reads them, and the items must be placed before
		// openInventory so the player sees a filled menu; the spawner's name becomes the title.
		inv = Bukkit.createInventory(this, 18, spawner.getName());
		setItems();
		p.openInventory(inv);
	}

	/**
	 * Legacy-API entry point of the number pickers: opens the menu as a click in the plain list
	 * does.
	 */
	public SpawnerGUI(Player p, MythicSpawner spawner) {
		// Page 1 and type NONE with null group and search mean Back opens SpawnersListGUI at page
		// 1, and the nulls are never read.
		this(p, spawner, 1, SpawnerGUIType.NONE, null, null);
	}

	public SpawnerGUI(Player p, io.lumine.mythic.core.spawning.spawners.MythicSpawner spawner5, int page, SpawnerGUIType type, String group, String search) {
		this.page = page;
		this.spawner5 = spawner5;
		this.type = type;
		this.group = group;
		this.search = search;
		// Same steps as the legacy constructor, titled with the MythicMobs 5 spawner's name.
		inv = Bukkit.createInventory(this, 18, spawner5.getName());
		setItems();
		p.openInventory(inv);
	}

	@Override
	public Inventory getInventory() {
		return inv;
	}
	
	@Override
	public void setItems() {
		// Clearing first lets a repeated call rebuild the menu from the spawner's current values
		// instead of keeping stale items.
		inv.clear();
		// Slots 0 to 13 show the current values, and each slot number matches its case in click;
		// slots 14 to 16 stay empty.
		if(spawner5 != null) {
			InventoryUtils.createItem(inv, 0, XMaterial.SHEEP_SPAWN_EGG.parseItem(), "§6Mob: §f" + spawner5.getTypeName(), "§a>>Click to edit Mob<<");
			InventoryUtils.createItem(inv, 1, XMaterial.EXPERIENCE_BOTTLE.parseItem(), "§6MobLevel: §f" + Utils5.getMobLevel(spawner5), "§a>>Click to edit MobLevel<<");
			// For MythicMobs 5 the max-mob count is read by calling get() on what getMaxMobs
			// returns, while the legacy branch goes through Utils.getMaxMobs.
			InventoryUtils.createItem(inv, 2, XMaterial.SHEEP_SPAWN_EGG.parseItem(), "§6MaxMob: §f" + spawner5.getMaxMobs().get(), "§a>>Click to edit MaxMob<<");
			InventoryUtils.createItem(inv, 3, XMaterial.SHEEP_SPAWN_EGG.parseItem(), "§6MobsPerSpawn: §f" + spawner5.getMobsPerSpawn(), "§a>>Click to edit MobsPerSpawn<<");
			InventoryUtils.createItem(inv, 4, XMaterial.SPAWNER.parseItem(), "§6SpawnRadius: §f" + spawner5.getSpawnRadius(), "§a>>Click to edit SpawnRadius<<");
			InventoryUtils.createItem(inv, 5, XMaterial.SPAWNER.parseItem(), "§6SpawnRadiusY: §f" + spawner5.getSpawnRadiusY(), "§a>>Click to edit SpawnRadiusY<<");
			InventoryUtils.createItem(inv, 6, XMaterial.LEAD.parseItem(), "§6LeashRange: §f" + spawner5.getLeashRange(), "§a>>Click to edit LeashRange<<");
			InventoryUtils.createItem(inv, 7, XMaterial.CLOCK.parseItem(), "§6CoolDown: §f" + spawner5.getCooldownSeconds(), "§a>>Click to edit CoolDown<<");
			InventoryUtils.createItem(inv, 8, XMaterial.CLOCK.parseItem(), "§6RemainingCoolDown: §f" + spawner5.getRemainingCooldownSeconds(), "§a>>Click to edit RemainingCoolDown<<"); //RemainingCoolDown
			InventoryUtils.createItem(inv, 9, XMaterial.COMPASS.parseItem(), "§6ActivationRange: §f" + spawner5.getActivationRange(), "§a>>Click to edit ActivationRange<<");
			InventoryUtils.createItem(inv, 10, XMaterial.BLAZE_POWDER.parseItem(), "§6Warmup: §f" + spawner5.getWarmupSeconds(), "§a>>Click to edit Warmup<<");
			InventoryUtils.createItem(inv, 11, XMaterial.BLAZE_POWDER.parseItem(), "§6RemainingWarmup: §f" + spawner5.getRemainingWarmupSeconds(), "§a>>Click to edit RemainingWarmup<<"); //RemainingWarmup
			InventoryUtils.createItem(inv, 12, XMaterial.WHITE_WOOL.parseItem(), "§eExtra", "§a>>Click to use the Extra-Features<<");
			InventoryUtils.createItem(inv, 13, XMaterial.TNT.parseItem(), "§eDelete", "§a>>Click to delete the Spawner<<");
		}
		// The legacy branch uses the same layout, with level and max mobs read through the Utils
		// helpers instead of Utils5.
		if(spawner != null) {
			InventoryUtils.createItem(inv, 0, XMaterial.SHEEP_SPAWN_EGG.parseItem(), "§6Mob: §f" + spawner.getTypeName(), "§a>>Click to edit Mob<<");
			InventoryUtils.createItem(inv, 1, XMaterial.EXPERIENCE_BOTTLE.parseItem(), "§6MobLevel: §f" + Utils.getMobLevel(spawner), "§a>>Click to edit MobLevel<<");
			InventoryUtils.createItem(inv, 2, XMaterial.SHEEP_SPAWN_EGG.parseItem(), "§6MaxMob: §f" + Utils.getMaxMobs(spawner), "§a>>Click to edit MaxMob<<");
			InventoryUtils.createItem(inv, 3, XMaterial.SHEEP_SPAWN_EGG.parseItem(), "§6MobsPerSpawn: §f" + spawner.getMobsPerSpawn(), "§a>>Click to edit MobsPerSpawn<<");
			InventoryUtils.createItem(inv, 4, XMaterial.SPAWNER.parseItem(), "§6SpawnRadius: §f" + spawner.getSpawnRadius(), "§a>>Click to edit SpawnRadius<<");
			InventoryUtils.createItem(inv, 5, XMaterial.SPAWNER.parseItem(), "§6SpawnRadiusY: §f" + spawner.getSpawnRadiusY(), "§a>>Click to edit SpawnRadiusY<<");
			InventoryUtils.createItem(inv, 6, XMaterial.LEAD.parseItem(), "§6LeashRange: §f" + spawner.getLeashRange(), "§a>>Click to edit LeashRange<<");
			InventoryUtils.createItem(inv, 7, XMaterial.CLOCK.parseItem(), "§6CoolDown: §f" + spawner.getCooldownSeconds(), "§a>>Click to edit CoolDown<<");
			InventoryUtils.createItem(inv, 8, XMaterial.CLOCK.parseItem(), "§6RemainingCoolDown: §f" + spawner.getRemainingCooldownSeconds(), "§a>>Click to edit RemainingCoolDown<<"); //RemainingCoolDown
			InventoryUtils.createItem(inv, 9, XMaterial.COMPASS.parseItem(), "§6ActivationRange: §f" + spawner.getActivationRange(), "§a>>Click to edit ActivationRange<<");
			InventoryUtils.createItem(inv, 10, XMaterial.BLAZE_POWDER.parseItem(), "§6Warmup: §f" + spawner.getWarmupSeconds(), "§a>>Click to edit Warmup<<");
			InventoryUtils.createItem(inv, 11, XMaterial.BLAZE_POWDER.parseItem(), "§6RemainingWarmup: §f" + spawner.getRemainingWarmupSeconds(), "§a>>Click to edit RemainingWarmup<<"); //RemainingWarmup
			InventoryUtils.createItem(inv, 12, XMaterial.WHITE_WOOL.parseItem(), "§eExtra", "§a>>Click to use the Extra-Features<<");
			InventoryUtils.createItem(inv, 13, XMaterial.TNT.parseItem(), "§eDelete", "§a>>Click to delete the Spawner<<");
		}
		// Back is placed at slot 17 whichever API the spawner comes from.
		InventoryUtils.createItem(inv, 17, XMaterial.BARRIER.parseItem(), "§eBack", "§a>>Click to return at the SpawnerListGUI<<");
	}
	@Override
	public void click(Player p, int slot, ItemStack item, ClickType click) {
		// Each case opens a new menu for whichever spawner field is set, so only one menu opens
		// per click. Slots with no case, such as 14 to 16, do nothing.
		switch(slot) {
		case 0:
			if (spawner5 != null) {
				new MobsListGUI(p, spawner5, page, type, group, search);
			}
			if (spawner != null) {
				new MobsListGUI(p, spawner, page, type, group, search);
			}
			break;
		// Slots 1 to 11 open SpawnerSettingsGUI with the SettingsType for the value shown in that
		// slot; for example, slot 7 passes COOLDOWN.
		case 1:
			if (spawner5 != null) {
				new SpawnerSettingsGUI(p, spawner5, page, SpawnerSettingsGUI.SettingsType.LEVEL, type, group, search);
			}
			if (spawner != null) {
				new SpawnerSettingsGUI(p, spawner, page, SpawnerSettingsGUI.SettingsType.LEVEL, type, group, search);
			}
			break;
		case 2:
			if (spawner5 != null) {
				new SpawnerSettingsGUI(p, spawner5, page, SpawnerSettingsGUI.SettingsType.MOBMAX, type, group, search);
			}
			if (spawner != null) {
				new SpawnerSettingsGUI(p, spawner, page, SpawnerSettingsGUI.SettingsType.MOBMAX, type, group, search);
			}
			break;
		case 3:
			if (spawner5 != null) {
				new SpawnerSettingsGUI(p, spawner5, page, SpawnerSettingsGUI.SettingsType.PERSPAWN, type, group, search);
			}
			if (spawner != null) {
				new SpawnerSettingsGUI(p, spawner, page, SpawnerSettingsGUI.SettingsType.PERSPAWN, type, group, search);
			}
			break;
		case 4:
			if (spawner5 != null) {
				new SpawnerSettingsGUI(p, spawner5, page, SpawnerSettingsGUI.SettingsType.RADIUS, type, group, search);
			}
			if (spawner != null) {
				new SpawnerSettingsGUI(p, spawner, page, SpawnerSettingsGUI.SettingsType.RADIUS, type, group, search);
			}
			break;
		case 5:
			if (spawner5 != null) {
				new SpawnerSettingsGUI(p, spawner5, page, SpawnerSettingsGUI.SettingsType.RADIUSY, type, group, search);
			}
			if (spawner != null) {
				new SpawnerSettingsGUI(p, spawner, page, SpawnerSettingsGUI.SettingsType.RADIUSY, type, group, search);
			}
			break;
		case 6:
			if (spawner5 != null) {
				new SpawnerSettingsGUI(p, spawner5, page, SpawnerSettingsGUI.SettingsType.LEASHRANGE, type, group, search);
			}
			if (spawner != null) {
				new SpawnerSettingsGUI(p, spawner, page, SpawnerSettingsGUI.SettingsType.LEASHRANGE, type, group, search);
			}
			break;
		case 7:
			if (spawner5 != null) {
				new SpawnerSettingsGUI(p, spawner5, page, SpawnerSettingsGUI.SettingsType.COOLDOWN, type, group, search);
			}
			if (spawner != null) {
				new SpawnerSettingsGUI(p, spawner, page, SpawnerSettingsGUI.SettingsType.COOLDOWN, type, group, search);
			}
			break;
		case 8:
			if (spawner5 != null) {
				new SpawnerSettingsGUI(p, spawner5, page, SpawnerSettingsGUI.SettingsType.REMEANINGCOOLDOWN, type, group, search);
			}
			if (spawner != null) {
				new SpawnerSettingsGUI(p, spawner, page, SpawnerSettingsGUI.SettingsType.REMEANINGCOOLDOWN, type, group, search);
			}
			break;
		case 9:
			if (spawner5 != null) {
				new SpawnerSettingsGUI(p, spawner5, page, SpawnerSettingsGUI.SettingsType.ACTIVATIONRANGE, type, group, search);
			}
			if (spawner != null) {
				new SpawnerSettingsGUI(p, spawner, page, SpawnerSettingsGUI.SettingsType.ACTIVATIONRANGE, type, group, search);
			}
			break;
		case 10:
			if (spawner5 != null) {
				new SpawnerSettingsGUI(p, spawner5, page, SpawnerSettingsGUI.SettingsType.WARMUP, type, group, search);
			}
			if (spawner != null) {
				new SpawnerSettingsGUI(p, spawner, page, SpawnerSettingsGUI.SettingsType.WARMUP, type, group, search);
			}
			break;
		case 11:
			if (spawner5 != null) {
				new SpawnerSettingsGUI(p, spawner5, page, SpawnerSettingsGUI.SettingsType.REMEAINGWARMUP, type, group, search);
			}
			if (spawner != null) {
				new SpawnerSettingsGUI(p, spawner, page, SpawnerSettingsGUI.SettingsType.REMEAINGWARMUP, type, group, search);
			}
			break;
		// Slot 12 opens ExtraGUI with the same list context.
		case 12:
			if (spawner5 != null) {
				new ExtraGUI(p, spawner5, page, type, group, search);
			}
			if (spawner != null) {
				new ExtraGUI(p, spawner, page, type, group, search);
			}
			break;
		// Delete removes the spawner through the spawner manager of its own API, then opens
		// SpawnersListGUI at the saved page whatever the type, so a spawner deleted from a group
		// or search list leads to the plain list.
		case 13:
			if (spawner5 != null) {
				MythicBukkit.inst().getSpawnerManager().removeSpawner(spawner5);
				new SpawnersListGUI(p, page);
				// The name in the message is read from the spawner object this menu still holds.
				p.sendMessage(ChatColor.GOLD + "[MythicMobsSpawnerGUI] " + ChatColor.GREEN + "Spawner " + ChatColor.GOLD + spawner5.getName() + ChatColor.GREEN + " was removed successfully!");
			}
			if (spawner != null) {
				MythicMobs.inst().getSpawnerManager().removeSpawner(spawner);
				new SpawnersListGUI(p, page);
				p.sendMessage(ChatColor.GOLD + "[MythicMobsSpawnerGUI] " + ChatColor.GREEN + "Spawner " + ChatColor.GOLD + spawner.getName() + ChatColor.GREEN + " was removed successfully!");
			}
			break;
		// Reopens the list named by type at the saved page. Note the argument order:
		// SpawnerListGroupGUI takes (p, group, page), but SpawnerSearchGUI takes (p, page,
		// search).
		case 17:
			switch(type) {
			case NEAR:
				new SpawnerNearGUI(p, page);
				break;
			case NONE:
				new SpawnersListGUI(p, page);
				break;
			case GROUP:
				new SpawnerListGroupGUI(p, group, page);
				break;
			case SEARCH:
				new SpawnerSearchGUI(p, page, search);
				break;
			default:
				break;
			}
			break;
		}
	}
	
	/**
	 * Records which list menu this spawner menu was opened from; slot 17 reads it to choose the
	 * list it reopens.
	 */
	public enum SpawnerGUIType {
		NEAR, NONE, GROUP, SEARCH;
	}

}
