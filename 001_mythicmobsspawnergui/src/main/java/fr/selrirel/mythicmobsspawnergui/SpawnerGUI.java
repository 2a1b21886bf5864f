package fr.selrirel.mythicmobsspawnergui;

import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Settings menu for one spawner. The title is the spawner's name, and click() finds the spawner
 * again by that title, so the two must match exactly.
 */
public class SpawnerGUI implements GUI {

	Inventory inv;
	
	@Override
	public Inventory getInventory() {
		return inv;
		
	}

	/**
	 * Slots 0 to 11 each show one setting, and slot 17 goes back. These slot numbers must stay in
	 * step with the branches in click().
	 */
	public void setItems(MythicSpawner spawner) { 
	
		// Clears the inventory so that redrawing it leaves no items from an earlier draw.
		inv.clear();
		
		ItemStack item4 = new ItemStack(Material.BARRIER);
		ItemMeta meta4 = item4.getItemMeta();
		
		item4.setAmount(1);
		meta4.setDisplayName("§eBack");
		
		ArrayList<String> lore2 = new ArrayList<String>();
		lore2.add("§a>>Click to return at the SpawnerListGUI<<");
		meta4.setLore(lore2);
		item4.setItemMeta(meta4);
		// Slot 17 is the last slot of the 18-slot inventory (slots 0 to 17).
		inv.setItem(17, item4);
		
			Material newMat = XMaterial.SHEEP_SPAWN_EGG.parseMaterial(true);
		
		ItemStack item5 = new ItemStack(newMat);
		ItemMeta meta5 = item5.getItemMeta();
		
			meta5.setDisplayName("§6Mob: §f" + spawner.getTypeName());
			ArrayList<String> lore3 = new ArrayList<String>();
			lore3.add("§a>>Click to edit Mob<<");
			meta5.setLore(lore3);
			item5.setItemMeta(meta5);
			inv.setItem(0, item5);
			
			newMat = XMaterial.EXPERIENCE_BOTTLE.parseMaterial(true);
			
		ItemStack item6 = new ItemStack(newMat);
		ItemMeta meta6 = item6.getItemMeta();
		
			meta6.setDisplayName("§6MobLevel: §f" + spawner.getMobLevel());
			ArrayList<String> lore4 = new ArrayList<String>();
			lore4.add("§a>>Click to edit MobLevel<<");
			meta6.setLore(lore4);
			item6.setItemMeta(meta6);
			inv.setItem(1, item6);		
			
			// newMat is set here only. The MobsPerSpawn item at slot 3 reuses it, so slots 2 and 3
			// share the spawn egg icon.
			newMat = XMaterial.SHEEP_SPAWN_EGG.parseMaterial(true);
			
			ItemStack item7 = new ItemStack(newMat);
			ItemMeta meta7 = item7.getItemMeta();
			
				meta7.setDisplayName("§6MaxMob: §f" + spawner.getMaxMobs());
				ArrayList<String> lore5 = new ArrayList<String>();
				lore5.add("§a>>Click to edit MaxMob<<");
				meta7.setLore(lore5);
				item7.setItemMeta(meta7);
				inv.setItem(2, item7);				
				
				ItemStack item8 = new ItemStack(newMat);
				ItemMeta meta8 = item8.getItemMeta();
				
					meta8.setDisplayName("§6MobsPerSpawn: §f" + spawner.getMobsPerSpawn());
					ArrayList<String> lore6 = new ArrayList<String>();
					lore6.add("§a>>Click to edit MobsPerSpawn<<");
					meta8.setLore(lore6);
					item8.setItemMeta(meta8);
					inv.setItem(3, item8);
					
					newMat = XMaterial.SPAWNER.parseMaterial(true);
					
				ItemStack item9 = new ItemStack(newMat);
				ItemMeta meta9 = item9.getItemMeta();
				
					meta9.setDisplayName("§6SpawnRadius: §f" + spawner.getSpawnRadius());
					ArrayList<String> lore7 = new ArrayList<String>();
					lore7.add("§a>>Click to edit SpawnRadius<<");
					meta9.setLore(lore7);
					item9.setItemMeta(meta9);
					inv.setItem(4, item9);	
					
					newMat = XMaterial.LEAD.parseMaterial(true);
					
					ItemStack item10 = new ItemStack(newMat);
					ItemMeta meta10 = item10.getItemMeta();
					
						meta10.setDisplayName("§6LeashRange: §f" + spawner.getLeashRange());
						ArrayList<String> lore8 = new ArrayList<String>();
						lore8.add("§a>>Click to edit LeashRange<<");
						meta10.setLore(lore8);
						item10.setItemMeta(meta10);
						inv.setItem(5, item10);	
						
						newMat = XMaterial.CLOCK.parseMaterial(true);
						
					ItemStack item11 = new ItemStack(newMat);
					ItemMeta meta11 = item11.getItemMeta();
					
						meta11.setDisplayName("§6CoolDown: §f" + spawner.getCooldownSeconds());
						ArrayList<String> lore9 = new ArrayList<String>();
						lore9.add("§a>>Click to edit CoolDown<<");
						meta11.setLore(lore9);
						item11.setItemMeta(meta11);
						inv.setItem(6, item11);	
						
						// The cooldown and remaining-cooldown items both use the clock icon. The
						// warmup pair below both use blaze powder.
						newMat = XMaterial.CLOCK.parseMaterial(true);
						
					ItemStack item12 = new ItemStack(newMat);
					ItemMeta meta12 = item12.getItemMeta();
					
						meta12.setDisplayName("§6RemainingCoolDown: §f" + spawner.getRemainingCooldownSeconds());
						ArrayList<String> lore10 = new ArrayList<String>();
						lore10.add("§a>>Click to edit RemainingCoolDown<<");
						meta12.setLore(lore10);
						item12.setItemMeta(meta12);
						inv.setItem(7, item12);	
						
						ItemStack item13 = new ItemStack(Material.COMPASS);
						ItemMeta meta13 = item13.getItemMeta();
						
							meta13.setDisplayName("§6ActivationRange: §f" + spawner.getActivationRange());
							ArrayList<String> lore11 = new ArrayList<String>();
							lore11.add("§a>>Click to edit ActivationRange<<");
							meta13.setLore(lore11);
							item13.setItemMeta(meta13);
							inv.setItem(8, item13);	
							
							ItemStack item14 = new ItemStack(Material.BLAZE_POWDER);
							ItemMeta meta14 = item14.getItemMeta();
							
								meta14.setDisplayName("§6Warmup: §f" + spawner.getWarmupSeconds());
								ArrayList<String> lore12 = new ArrayList<String>();
								lore12.add("§a>>Click to edit Warmup<<");
								meta14.setLore(lore12);
								item14.setItemMeta(meta14);
								inv.setItem(9, item14);	
								
								ItemStack item15 = new ItemStack(Material.BLAZE_POWDER);
								ItemMeta meta15 = item15.getItemMeta();
								
									meta15.setDisplayName("§6RemainingWarmup: §f" + spawner.getRemainingWarmupSeconds());
									ArrayList<String> lore13 = new ArrayList<String>();
									lore13.add("§a>>Click to edit RemainingWarmup<<");
									meta15.setLore(lore13);
									item15.setItemMeta(meta15);
									inv.setItem(10, item15);
									
									newMat = XMaterial.WHITE_WOOL.parseMaterial(true);
									
									ItemStack item16 = new ItemStack(newMat);
									ItemMeta meta16 = item16.getItemMeta();
									
										meta16.setDisplayName("§eExtra");
										ArrayList<String> lore14 = new ArrayList<String>();
										lore14.add("§a>>Click to use the Extra-Features<<");
										meta16.setLore(lore14);
										item16.setItemMeta(meta16);
										inv.setItem(11, item16);
	}
	
	/**
	 * The inventory is created with this object as its holder, and getInventory() returns that
	 * same inventory.
	 */
	public SpawnerGUI(Player p, MythicSpawner spawner) {

		// The inventory title is the spawner's name
		inv = Bukkit.createInventory(this, 18, spawner.getName());

		// Invoke method to setItems
		setItems(spawner);

		// Open the Inventory to player
		p.openInventory(inv);

	}

	/**
	 * Every setting submenu gets the spawner found from the open title. Slot 17 does not use the
	 * spawner. Slots 12 to 16 match no branch and do nothing.
	 */
	@Override
	public void click(Player p, int slot, ItemStack item) {
		
		// Look the spawner up by the open inventory's title
		MythicSpawner spawner = MythicMobs.inst().getSpawnerManager().getSpawnerByName(p.getOpenInventory().getTitle());
		
		// The branches do not return, but the slots are distinct, so each click opens at most one
		// menu.
		if(slot == 17) {
			new SpawnersListGUI(p);
		}
		if(slot == 0) {
			new MobsListGUI(p, spawner);
		}
		if(slot == 1) {
			new MobsLevelGUI(p, spawner);
		}
		if(slot == 2) {
			new MobsMaxGUI(p, spawner);
		}
		if(slot == 3) {
			new MobsPerSpawnGUI(p, spawner);
		}
		if(slot == 4) {
			new SpawnRadiusGUI(p, spawner);
		}
		if(slot == 5) {
			new LeashRangeGUI(p, spawner);
		}
		if(slot == 6) {
			new CooldownGUI(p, spawner);
		}
		if(slot == 7) {
			new RemainingCooldownGUI(p, spawner);
		}
		if(slot == 8) {
			new ActivationRangeGUI(p, spawner);
		}
		if(slot == 9) {
			new WarmupGUI(p, spawner);
		}
		if(slot == 10) {
			new RemainingWarmupGUI(p, spawner);
		}
		if(slot == 11) {
			new ExtraGUI(p, spawner);
		}
		
	}

}
