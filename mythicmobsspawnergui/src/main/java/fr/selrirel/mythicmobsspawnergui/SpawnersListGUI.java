/*
 * Shows every MythicMobs spawner as a paged chest menu of 45 spawner icons per page, with a bottom
 * control row for paging and searching. The constructor picks the MythicMobs 5 API if its spawner
 * class can be looked up and falls back to the older API if the lookup throws. It loads and sorts
 * the list once, then calls setItems and opens the menu. click changes the page and redraws
 * through setItems, starts a chat search, or opens SpawnerGUI for the clicked spawner. Every
 * method that reads the list repeats the same class check, so the element type it casts to matches
 * the one the constructor loaded.
 */
package fr.selrirel.mythicmobsspawnergui;

import fr.selrirel.mythicmobsspawnergui.utils.ArrayUtils;
import fr.selrirel.mythicmobsspawnergui.utils.ChatEditor;
import fr.selrirel.mythicmobsspawnergui.utils.GUI;
import fr.selrirel.mythicmobsspawnergui.utils.InventoryUtils;
import fr.selrirel.mythicmobsspawnergui.utils.Utils;
import fr.selrirel.mythicmobsspawnergui.utils.Utils5;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.mythic.core.spawning.spawners.MythicSpawner;
import io.lumine.xikage.mythicmobs.MythicMobs;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class SpawnersListGUI implements GUI {

    /**
     * The blank filler of the control row, under the name the number pickers use.
     */
    public static ItemStack blank = InventoryUtils.blank;

    private Inventory inv;
    /**
     * Holds spawners from whichever MythicMobs API was detected, hence the wildcard, and is sorted
     * by name so that slot positions stay stable between redraws.
     */
    private List<?> spawners;
    /**
     * One-based page number; page n shows list indices (n-1)*45 up to (n-1)*45+44.
     */
    private int page;


    public SpawnersListGUI(Player p, int page) {
        this.page = page;
        // The GUI passes itself as the inventory holder, and getInventory returns the same
        // inventory.
        this.inv = Bukkit.createInventory(this, 54, "MythicMobsSpawnerGui");

        try {
            Class.forName("io.lumine.mythic.core.spawning.spawners.MythicSpawner"); //check if loaded for mythicMobs 5
            // Whether this branch or the fallback runs decides the element type that setItems,
            // itemLore and click later cast to.
            spawners = ArrayUtils.sortList(Utils5.getMS5List(),
                    MythicSpawner::getName);
        } catch (Exception e) {
            spawners = ArrayUtils.sortList(Utils.getMSList(),
                    io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner::getName);
        }




        this.setItems();
        p.openInventory(inv);
    }

    @Override
    public void setItems(){
        this.inv.clear();

        // When the page starts past the end of the list, no spawner icons are drawn and only the
        // control row is shown.
        if (spawners.size() > (page - 1) * 45) {
            int count = 0;
            for (int i = (page - 1) * 45; i < spawners.size(); i++) {

                try {
                    Class.forName("io.lumine.mythic.core.spawning.spawners.MythicSpawner"); //check if loaded for mythicMobs 5

                    MythicSpawner spawner5 = (MythicSpawner) spawners.get(i);
                    // Converts the list index to a slot on the current page, e.g. on page 2 index
                    // 50 goes to slot 50 - 45 = 5.
                    InventoryUtils.createItem(inv, i - 45 * (page - 1), XMaterial.SPAWNER.parseItem(), spawner5.getInternalName(),
                            itemLore(spawner5));
                } catch (Exception e) {
                    io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner spawner =
                            (io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner) spawners.get(i);
                    InventoryUtils.createItem(inv, i - 45 * (page - 1), XMaterial.SPAWNER.parseItem(), spawner.getInternalName(),
                            itemLore(spawner));
                }
                count++;
                // Caps a page at 45 icons so spawners never spill into the control row at slots 45
                // to 53.
                if (count == 45) {
                    break;
                }
            }
        }

        // The bottom row is first filled with filler, then itemPage and the compass are written
        // over it, so the compass must stay last to keep slot 49.
        for (int i = 45; i < 54; i++) {
            InventoryUtils.createItem(inv, i, InventoryUtils.blank);
        }
        InventoryUtils.itemPage(this.inv, this.page, this.spawners, "§6Current Page: §a" + this.page,
                "§6Total Spawners: §a" + this.spawners.size());
        InventoryUtils.createItem(inv, 49, XMaterial.COMPASS.parseItem(), "§fSearch Spawner", "§a>>Click to Search a Spawner<<");
    }

    /**
     * Builds the lore for older-API spawners. Only the file name is shown, so a spawner named
     * "cave" reads "File: cave.yml" whatever the data folder is.
     */
    private List<String> itemLore(io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner spawner){
        File spawnerFile = new File(MythicMobs.inst().getDataFolder() + (System.getProperty("file.separator") +
                "Spawners"), (spawner.getName() + ".yml"));
        return  Arrays.asList("§6File: §a" + spawnerFile.getName(),
                "§6X: §a" + spawner.getBlockX() + " §6Y: §a" + spawner.getBlockY() + " §6Z: §a" + spawner.getBlockZ() +
                        " §6World: §a" + spawner.getWorldName(),
                "§6Mobs: §a" + spawner.getTypeName(),
                "§6MobsLevel: §a" + Utils.getMobLevel(spawner),
                "§6MaxMobs: §a" + Utils.getMaxMobs(spawner),
                "§6MobPerSpawn: §a" + spawner.getMobsPerSpawn(),
                "§6SpawnRadius: §a" + spawner.getSpawnRadius(),
                "§6SpawnRadiusY: §a" + spawner.getSpawnRadiusY(),
                "§6SpawnerGroup: §a" + spawner.getGroup(),
                "§6HealOnLeash: §a" + spawner.isHealOnLeash(),
                "§6LeashResetsThreat: §a" + spawner.isLeashResetsThreat(),
                "§6LeashRange: §a" + spawner.getLeashRange(),
                "§6ShowFlames: §a" + spawner.isShowFlames(),
                "§6OnCooldown: §a" + spawner.isOnCooldown(),
                "§6RemainingCooldown: §a" + spawner.getRemainingCooldownSeconds(),
                "§6ActivationRange: §a" + spawner.getActivationRange(),
                "§6OnWarmup: §a" + spawner.isOnWarmup(),
                "§6Warmup: §a" + spawner.getWarmupSeconds(),
                "§6RemainingWarmup: §a" + spawner.getRemainingWarmupSeconds(),
                "§6Breakable: §a" + spawner.isBreakable(),
                "§6Conditions: §a" + spawner.getConditionList());
    }

    /**
     * Builds the MythicMobs 5 version of the same lore, with the same lines in the same order. The
     * level comes from Utils5, and max mobs is read straight from the spawner.
     */
    private List<String> itemLore(MythicSpawner spawner5){
        File spawnerFile = new File(MythicBukkit.inst().getDataFolder() + (System.getProperty("file.separator") +
                "Spawners"), (spawner5.getName() + ".yml"));
        return  Arrays.asList("§6File: §a" + spawnerFile.getName(),
                "§6X: §a" + spawner5.getBlockX() + " §6Y: §a" + spawner5.getBlockY() + " §6Z: §a" + spawner5.getBlockZ() +
                        " §6World: §a" + spawner5.getWorldName(),
                "§6Mobs: §a" + spawner5.getTypeName(),
                "§6MobsLevel: §a" + Utils5.getMobLevel(spawner5),
                "§6MaxMobs: §a" + spawner5.getMaxMobs(),
                "§6MobPerSpawn: §a" + spawner5.getMobsPerSpawn(),
                "§6SpawnRadius: §a" + spawner5.getSpawnRadius(),
                "§6SpawnRadiusY: §a" + spawner5.getSpawnRadiusY(),
                "§6SpawnerGroup: §a" + spawner5.getGroup(),
                "§6HealOnLeash: §a" + spawner5.isHealOnLeash(),
                "§6LeashResetsThreat: §a" + spawner5.isLeashResetsThreat(),
                "§6LeashRange: §a" + spawner5.getLeashRange(),
                "§6ShowFlames: §a" + spawner5.isShowFlames(),
                "§6OnCooldown: §a" + spawner5.isOnCooldown(),
                "§6RemainingCooldown: §a" + spawner5.getRemainingCooldownSeconds(),
                "§6ActivationRange: §a" + spawner5.getActivationRange(),
                "§6OnWarmup: §a" + spawner5.isOnWarmup(),
                "§6Warmup: §a" + spawner5.getWarmupSeconds(),
                "§6RemainingWarmup: §a" + spawner5.getRemainingWarmupSeconds(),
                "§6Breakable: §a" + spawner5.isBreakable(),
                "§6Conditions: §a" + spawner5.getConditionList());
    }

    @Override
    public Inventory getInventory(){
        return this.inv;
    }

    @Override
    public void click(Player p, int slot, ItemStack item, ClickType click) {

        switch (slot) {
            case 45:
                // Page 1 is the lower bound, so a click on slot 45 there leaves the menu
                // unchanged.
                if (!(this.page == 1)) {
                    page = page - 1;
                    this.setItems();
                }
                break;
            case 46:
                break;
            case 47:
                break;
            case 48:
                break;
            case 49:
                // The inventory is closed first so the player can type in chat. The callback then
                // opens the search results on their first page.
                p.closeInventory();
                new ChatEditor(p,"Enter the caracters in the chat", (search) ->
                        new SpawnerSearchGUI(p, 1, search));
                break;
            case 50:
                break;
            case 51:
                break;
            case 52:
                break;
            case 53:
                // Moves forward only if spawners exist beyond this page, e.g. with 90 spawners on
                // page 2, 90 > 90 is false, so the page stays.
                if (spawners.size() > page * 45) {
                    page = page + 1;
                    this.setItems();
                }
                break;
            default:
                try {
                    Class.forName("io.lumine.mythic.core.spawning.spawners.MythicSpawner"); //check if loaded for mythicMobs 5

                    // Turns the clicked slot back into a list index, the inverse of the mapping in
                    // setItems, e.g. slot 5 on page 2 is index 50.
                    MythicSpawner spawner5 = (MythicSpawner) spawners.get(((page - 1) * 45) + slot);
                    // The current page is handed to SpawnerGUI along with the spawner.
                    new SpawnerGUI(p, spawner5, this.page, SpawnerGUI.SpawnerGUIType.NONE, null, null);
                } catch (Exception e) {
                    io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner spawner =
                            (io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner) spawners.get(((page - 1) * 45) + slot);
                    new SpawnerGUI(p, spawner, this.page, SpawnerGUI.SpawnerGUIType.NONE, null, null);
                }
        }
    }
}
