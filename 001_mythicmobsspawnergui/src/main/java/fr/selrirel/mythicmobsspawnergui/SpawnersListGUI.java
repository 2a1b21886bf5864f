package fr.selrirel.mythicmobsspawnergui;

import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Paged list of every spawner. Slots 0 to 44 hold up to 45 spawners per page, and slots 45 to 53
 * form the bottom bar.
 */
public class SpawnersListGUI implements GUI {

	static Material material = XMaterial.WHITE_STAINED_GLASS_PANE.parseMaterial(true);
	public static ItemStack blank = new ItemStack(material);
	/**
	 * The list is read once per menu. click() indexes into this same list, so slots map to the
	 * order used when the page was drawn.
	 */
	private final List<MythicSpawner> spawners = (List) MythicMobs.inst().getSpawnerManager().getSpawners();
	Inventory inv = Bukkit.createInventory(this, 54, "MythicMobsSpawnerGui");
	/**
	 * Pages count from 1.
	 */
	int page = 1;
	
	static {
		ItemMeta meta = blank.getItemMeta();
		meta.setDisplayName(" ");
		blank.setItemMeta(meta);
	}
	
	public SpawnersListGUI(Player p) {
		
		setItems();
		p.openInventory(inv);
		
	}

	String s;
	public String showflames(MythicSpawner mm) {
		if(mm.isShowFlames()) {
			s = new String("§6ShowFlames: §atrue");
		}
		else if(!mm.isShowFlames()) {
			s = new String("§6ShowFlames: §afalse");
		}
		return s;
	}
	
	public void setItems() { 

		inv.clear();

		// Page n starts at index (n-1)*45; page 3 starts at 90. If the start is past the end, only
		// the bar is drawn.
		if (spawners.size() > ((page - 1) * 45)) {
			int count = 0;
			for (int i = (page - 1) * 45; i < spawners.size(); i++) {
				itemMenu(spawners.get(i));
				count++;
				if (count == 45) {
					break;
				}
			}
		}

		// Slots 45 to 52 become blank panes. Slot 53 is always Next Page. On later pages
		// itemPage() draws Last Page over slot 45, so it must run after this loop.
		for (int i = 45; i < 53; i++) {
			inv.setItem(i, blank);
		}

		itemPage();
	}

	public void itemPage() { 

		// On page 1, slot 45 stays a blank pane.
		if (page > 1) {
			ItemStack last = new ItemStack(Material.PAPER);
			ItemMeta lastmeta = last.getItemMeta();

			last.setAmount(1);
			lastmeta.setDisplayName("Last Page");
			ArrayList<String> lastLore = new ArrayList<>();
			lastLore.add("Current Page: " + page);
			lastmeta.setLore(lastLore);
			last.setItemMeta(lastmeta);
			inv.setItem(45, last);
		}

		ItemStack item = new ItemStack(Material.PAPER);
		ItemMeta meta = item.getItemMeta();

		item.setAmount(1);
		meta.setDisplayName("Next Page");
		ArrayList<String> nextLore = new ArrayList<>();
		nextLore.add("Current Page: " + page);
		meta.setLore(nextLore);
		item.setItemMeta(meta);
		inv.setItem(53, item);
	}

	/**
	 * addItem fills the first empty slot. Spawners are added before the bar is drawn, so they land
	 * in slots 0 to 44 in list order.
	 */
	public void itemMenu(MythicSpawner mm) { 

		String xyz = new String("§6X: §a" + mm.getBlockX() + " §6Y: §a" + mm.getBlockY() 
		+ " §6Z: §a" + mm.getBlockZ() + " §6World: §a" +  mm.getWorldName());
		
		String mob = new String("§6Mobs: §a" + mm.getTypeName());
		String moblevel = new String("§6MobsLevel: §a" + mm.getMobLevel());
		String maxmob = new String("§6MaxMobs: §a" + mm.getMaxMobs());
		String spawn = new String("§6MobPerSpawn: §a" + mm.getMobsPerSpawn());
		String spawnradius = new String("§6SpawnRadius: §a" + mm.getSpawnRadius());
		String leashrange = new String("§6LeashRange: §a" + mm.getLeashRange());
		String showflames = showflames(mm);
		String cooldown = new String("§6Cooldown: §a" + mm.getCooldownSeconds());
		String remainingcooldown = new String("§6RemainingCooldown: §a" + mm.getRemainingCooldownSeconds());
		String activationrange = new String("§6ActivationRange: §a" + mm.getActivationRange());
		String warmup = new String("§6Warmup: §a" + mm.getWarmupSeconds());
		String remainingwarmup = new String("§6RemainingWarmup: §a" + mm.getRemainingWarmupSeconds());
		String conditions = new String("§6Conditions: §a" + mm.getConditionList());
		
		Material newmat = XMaterial.SPAWNER.parseMaterial(true);
		
		ItemStack item = new ItemStack(newmat);
		ItemMeta meta = item.getItemMeta();

		item.setAmount(1);
		// The spawner's name becomes the item name. SpawnerGUI uses that name as its title and
		// looks the spawner up by it.
		meta.setDisplayName(mm.getName());
		
		ArrayList<String> lore = new ArrayList<>();
		lore.add(xyz);
		lore.add(mob);
		lore.add(moblevel);
		lore.add(maxmob);
		lore.add(spawn);
		lore.add(spawnradius);
		lore.add(leashrange);
		lore.add(showflames);
		lore.add(cooldown);
		lore.add(remainingcooldown);
		lore.add(activationrange);
		lore.add(warmup);
		lore.add(remainingwarmup);
		lore.add(conditions);
		meta.setLore(lore);
		
		item.setItemMeta(meta);
		inv.addItem(item);
	}

	@Override
	public Inventory getInventory() {

		return inv;
		
	}

	@Override
	public void click(Player p, int slot, ItemStack item) {

		if(slot == 53) {
			page++;
			setItems();
			return;
		}
		
		if(slot == 45 && page != 1) {
			page--;
			setItems();
			return;
		}
		
		// Clicks on the bar do nothing, including slot 45 on page 1.
		if(slot == 45 || slot == 53 || slot == 46 || slot == 47 || slot == 48
				|| slot == 49 || slot == 50 || slot == 51 || slot == 52) {
			return;
		}
		
		// On page 2, slot 3 maps to index 48.
		MythicSpawner spawner = spawners.get((page-1)*45 + slot);
		new SpawnerGUI(p, spawner);
		
	}

}
