package fr.selrirel.mythicmobsspawnergui;

import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Nine-slot menu: slot 0 teleports to the spawner, slot 1 toggles its flames.
 */
public class ExtraGUI implements GUI {

	Inventory inv;
	String st;

	@Override
	public Inventory getInventory() {
		return inv;
	}

	/**
	 * Builds the lore line from the spawner's flames state at the moment the menu is drawn.
	 */
	public String showflames(MythicSpawner spawner) {
		if(spawner.isShowFlames()) {
			st = new String("§6ShowFlames: §atrue");
		} else if (!spawner.isShowFlames()) {
			st = new String("§6ShowFlames: §afalse");	
		}	
		return st;
	}

	public void setItems(MythicSpawner s) {

		inv.clear();

		Material material = XMaterial.COMPASS.parseMaterial(true);
		ItemStack item = new ItemStack(material);
		ItemMeta meta = item.getItemMeta();
		item.setAmount(1);
		
		meta.setDisplayName("§eTeleport to " + s.getName());
		ArrayList<String> teleportLore = new ArrayList<String>();
		teleportLore.add("§aLocation: §6X: §a" + s.getBlockX() + " §6Y: §a" + s.getBlockY() + " §6Z: §a" + s.getBlockZ() + " §6World: §a" + s.getWorldName());
		teleportLore.add("§a>>Click to teleport at the Spawner<<");
		meta.setLore(teleportLore);
		
		item.setItemMeta(meta);
		inv.setItem(0, item);

		Material flamesMaterial = XMaterial.BLAZE_POWDER.parseMaterial(true);
		ItemStack flamesItem = new ItemStack(flamesMaterial);
		ItemMeta flamesMeta = item.getItemMeta();
		flamesItem.setAmount(1);
		
		flamesMeta.setDisplayName("§eShowFlames");
		ArrayList<String> flamesLore = new ArrayList<String>();
		flamesLore.add(showflames(s));
		flamesLore.add("§a>>Click to toggle the flames at the Spawner<<");
		flamesMeta.setLore(flamesLore);
		
		flamesItem.setItemMeta(flamesMeta);
		inv.setItem(1, flamesItem);

	}

	public ExtraGUI(Player p, MythicSpawner spawner) {
		// The title must be the spawner name, because click looks the spawner up by it.
		inv = Bukkit.createInventory(this, 9, spawner.getName());
		setItems(spawner);
		p.openInventory(inv);
	}

	@Override
	public void click(Player p, int slot, ItemStack item) {

		// Finds the spawner this menu was opened for through the title it was given.
		MythicSpawner spawner = MythicMobs.inst().getSpawnerManager().getSpawnerByName(p.getOpenInventory().getTitle());
		
		if(slot == 0) {
			
			// These are whole-block coordinates, so the player lands on the block's corner rather
			// than its centre.
			double x = spawner.getBlockX();
			double y = spawner.getBlockY();
			double z = spawner.getBlockZ();
			
			Location lc = new Location(Bukkit.getServer().getWorld(spawner.getWorldName()), x, y, z);
			p.teleport(lc);

			new SpawnerGUI(p, spawner);
		} 
		
		if(slot == 1) {
			
			if(spawner.isShowFlames()) {
				spawner.setShowFlames(false);
			} else if (!spawner.isShowFlames()) {
				spawner.setShowFlames(true);
			}

			// Both actions end by returning to SpawnerGUI for the same spawner.
			new SpawnerGUI(p, spawner);
			
		}

	}

}
