/*
 * Plugin entry point that detects which MythicMobs and HolographicDisplays APIs are present and
 * wires up the matching command, listener and hologram manager. onEnable picks the hologram
 * backend from the hooked plugins at once. After 40 ticks it chooses the MythicMobs 5 classes when
 * io.lumine.mythic.bukkit.MythicBukkit can be loaded, and the older classes otherwise. onDisable
 * and reloadHologram use the same class probe to pick which manager to disable or rebuild. The
 * plugin also handles inventory events so that items in GUI-held inventories stay in place and
 * clicks there reach the GUI.
 */
package fr.selrirel.mythicmobsspawnergui;

import fr.selrirel.mythicmobsspawnergui.utils.ArrayUtils;
import fr.selrirel.mythicmobsspawnergui.utils.GUI;
import fr.selrirel.mythicmobsspawnergui.utils.HD3Hologram;
import fr.selrirel.mythicmobsspawnergui.utils.HDHologram;
import fr.selrirel.mythicmobsspawnergui.utils.HologramType;
import fr.selrirel.mythicmobsspawnergui.utils.Hook;
import fr.selrirel.mythicmobsspawnergui.utils.Metrics;

import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.xikage.mythicmobs.MythicMobs;

import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Set only when the HolographicDisplays hook is enabled; otherwise it stays null.
	 */
	private static HologramType<?> hologramType;
	/**
	 * Assigned first thing in onEnable; static code such as HologramManager5 reads it through
	 * getInstance.
	 */
	private static JavaPlugin instance;

	public static JavaPlugin getInstance() {
		return instance;
	}

	public static HologramType<?> getHologramType() {
		return hologramType;
	}

	public void onEnable() {
		instance = this;
		// Each Hook constant is looked up as a plugin by its toString name. A missing plugin goes
		// to the notloaded consumer, which has no effect.
		ArrayUtils.enumList(Hook.class).forEach(h -> getPlugin(h.toString(), l -> {
			PluginDescriptionFile pdf = l.getDescription();
			h.enable();
			h.setVersion(pdf.getVersion());
			switch (h) {
			case HOLOGRAPHICDISPLAYS:
				// HolographicDisplays 3 has a new API package
				try {
					Class.forName("me.filoghost.holographicdisplays.api.HolographicDisplaysAPI");
					// A failed probe throws ClassNotFoundException, which this catch handles, so
					// the older wrapper is chosen.
					hologramType = new HD3Hologram(this);
				} catch (Exception e) {
					hologramType = new HDHologram(this);
				}
				break;
			default:
				break;
			}
		},
			nl -> nl.toString()
		));
		// Runs 40 ticks after enabling, so MythicMobs is read later than the hook setup above.
		Bukkit.getScheduler().runTaskLater(instance, () -> {
			Metrics metrics = new Metrics(instance);
			// MythicMobs 5 moved to the io.lumine.mythic package
			try {
				// Any exception thrown later in this block, and not only a failed probe, sends
				// control to the older-API branch.
				Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
				metrics.addCustomChart(new Metrics.SingleLineChart("spawners", MythicBukkit.inst().getSpawnerManager().getSpawners()::size));
				getCommand("mmgui").setExecutor(new MythicMobsSpawnerGUICommand5());
				if (testCompatibility("HolographicDisplays")) {
					// The instance is not kept, because the holograms, viewers and timer live in
					// static fields.
					new HologramManager5();
				}
				getServer().getPluginManager().registerEvents(new ToolMythicSpawnerListener5(), instance);
			} catch (Exception e) {
				metrics.addCustomChart(new Metrics.SingleLineChart("spawners", MythicMobs.inst().getSpawnerManager().getSpawners()::size));
				getCommand("mmgui").setExecutor(new MythicMobsSpawnerGUICommand());
				if (testCompatibility("HolographicDisplays")) {
					new HologramManager();
				}
				getServer().getPluginManager().registerEvents(new ToolMythicSpawnerListener(), instance);
			}
		}, 40);
		getServer().getPluginManager().registerEvents(this, this);
	}

	public void onDisable() {
		// Without HolographicDisplays no manager was created, so there is nothing to tear down.
		if (!(testCompatibility("HolographicDisplays"))) {
			return;
		}
		try {
			Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
			HologramManager5.disable();
		} catch (Exception e) {
			HologramManager.disable();
		}
	}

	/**
	 * Calls exactly one consumer: loaded, with the plugin cast to JavaPlugin, when the plugin is
	 * enabled, or notloaded with the name otherwise.
	 */
	public static void getPlugin(String pluginName, Consumer<JavaPlugin> loaded, Consumer<String> notloaded) {
		if (!(testCompatibility(pluginName))) {
			notloaded.accept(pluginName);
		} else {
			loaded.accept((JavaPlugin) Bukkit.getPluginManager().getPlugin(pluginName));
		}
	}

	public static boolean testCompatibility(String pluginName) {
		// True only for a plugin that is both installed and enabled.
		return Bukkit.getPluginManager().isPluginEnabled(pluginName);
	}

	public static void reloadHologram(Player p) {
		// Without HolographicDisplays no holograms exist to rebuild.
		if (!(testCompatibility("HolographicDisplays"))) {
			return;
		}
		try {
			Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
			if (testCompatibility("HolographicDisplays")) {
				// The constructor disables the old holograms first, so this rebuilds them all; p
				// is shown them again only if p is in viewers.
				new HologramManager5();
				if (HologramManager5.viewers.contains(p)) {
					HologramManager5.show(p);
				}
			}
		} catch (Exception e) {
			// Only the older manager is disabled explicitly here.
			HologramManager.disable();
			if (testCompatibility("HolographicDisplays")) {
				new HologramManager();
				if (HologramManager.viewers.contains(p)) {
					HologramManager.show(p);
				}
			}
		}
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		Inventory inv = e.getView().getTopInventory();
		if (inv == null) {
			return;
		}
		InventoryHolder holder = inv.getHolder();
		if (holder instanceof GUI) {
			Inventory clickedInventory = e.getClickedInventory();
			if (clickedInventory == null) {
				return;
			}
			PlayerInventory inventory = p.getInventory();
			ItemStack item = e.getCurrentItem();
			// A null item is always cancelled. An empty slot is cancelled only outside the
			// player's inventory, so empty-slot clicks in the player's own inventory still go
			// through.
			if (item == null || (item.getType() == Material.AIR && !(clickedInventory.equals(inventory)))) {
				e.setCancelled(true);
				return;
			}
			if (clickedInventory.equals(inventory)) {
				if (e.isShiftClick()) {
					e.setCancelled(true);
					return;
				}
			} else {
				e.setCancelled(true);
				((GUI) holder).click(p, e.getSlot(), item, e.getClick());
			}
		}
	}

	@EventHandler
	public void onInventoryDrag(InventoryDragEvent e) {
		InventoryHolder holder = e.getInventory().getHolder();
		if (holder == null) {
			return;
		}
		if (!(holder instanceof GUI)) {
			return;
		}
		e.getRawSlots().forEach(i -> {
			// Raw slots below the top inventory's size belong to the GUI, so a drag touching any
			// of them is cancelled. With a 27-slot GUI, raw slot 26 cancels and 27 does not.
			if (i < holder.getInventory().getSize()) {
				e.setCancelled(true);
			}
		});
	}
}
