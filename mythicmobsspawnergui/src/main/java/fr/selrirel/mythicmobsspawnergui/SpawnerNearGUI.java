/*
 * Lists the MythicMobs spawners whose chunk string matches the chunk the player stands in, as a
 * paged 54-slot chest menu of 45 items per page. The constructor copies every loaded spawner,
 * keeps those in the player's chunk, sorts them and then draws and opens the menu at the page it
 * was given. click handles the previous and next slots and opens SpawnerGUI for a picked spawner.
 * Like the group menu, each step chooses between the MythicMobs 5 and the legacy API at run time.
 */
package fr.selrirel.mythicmobsspawnergui;

import fr.selrirel.mythicmobsspawnergui.utils.ArrayUtils;
import fr.selrirel.mythicmobsspawnergui.utils.GUI;
import fr.selrirel.mythicmobsspawnergui.utils.InventoryUtils;
import fr.selrirel.mythicmobsspawnergui.utils.Utils;
import fr.selrirel.mythicmobsspawnergui.utils.Utils5;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.mythic.core.spawning.spawners.MythicSpawner;
import io.lumine.xikage.mythicmobs.MythicMobs;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class SpawnerNearGUI implements GUI {

    /**
     * The filtered and sorted spawners that are shown; all entries have the type of the branch
     * that filled the list.
     */
    private List<?> spawners;
    /**
     * A full copy of every spawner the manager knows, taken once when the menu opens; only the
     * constructor reads it.
     */
    private List<?> loadedSpawners;
    private Inventory inv;
    private int page;

    public SpawnerNearGUI(Player p, int page) {
        spawners = new ArrayList<>();
        // The start page comes from the caller and is not checked; a page past the end draws only
        // the control row.
        this.page = page;
        try {
            // Uses the MythicMobs 5 API when present, otherwise the legacy one
            Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
            loadedSpawners = new ArrayList<>(MythicBukkit.inst().getSpawnerManager().getSpawners());
            List<MythicSpawner> inChunk = new ArrayList<>();
            // Unchecked cast of the copied list back to the MythicMobs 5 spawner type, so the loop
            // can call getChunkString.
            for (MythicSpawner spawner5 : (List<MythicSpawner>) loadedSpawners) {
                // Builds world name, chunk X and chunk Z joined by dashes; a player in chunk 3, -2
                // of a world named world gives "world-3--2". The value is rebuilt for each spawner
                // but is the same every time.
                String chunkString = p.getWorld().getName() + "-" + p.getLocation().getChunk().getX() + "-" + p.getLocation().getChunk().getZ();
                // The comparison ignores case, so a world name that differs only in letter case
                // still matches.
                if (spawner5.getChunkString().equalsIgnoreCase(chunkString)) {
                    inChunk.add(spawner5);
                }
            }
            // Sorting by name makes slot order stable between openings, which the slot-to-index
            // mapping in click relies on.
            spawners = ArrayUtils.sortList(inChunk, MythicSpawner::getName);
        } catch (Exception e) {
            loadedSpawners = new ArrayList<>(MythicMobs.inst().getSpawnerManager().getSpawners());
            List<io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner> inChunk = new ArrayList<>();
            for (io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner spawner : (List<io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner>) loadedSpawners) {
                String chunkString = p.getWorld().getName() + "-" + p.getLocation().getChunk().getX() + "-" + p.getLocation().getChunk().getZ();
                if (spawner.getChunkString().equalsIgnoreCase(chunkString)) {
                    inChunk.add(spawner);
                }
            }
            spawners = ArrayUtils.sortList(inChunk,
                    io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner::getName);
        }
        // This object is the inventory holder, so clicks in this inventory lead back to its click
        // method.
        inv = Bukkit.createInventory(this, 54, "MythicMobsSpawnerGui");
        setItems();
        p.openInventory(inv);
    }

    @Override
    public void setItems() {
        inv.clear();
        // Skips the spawner items when the page starts past the list end; for example, page 2 with
        // 30 spawners starts at 45 > 29.
        if (spawners.size() > ((page - 1) * 45)) {
            int count = 0;
            // Starts at index (page - 1) * 45 and stops after 45 items, so the spawner items use
            // slots 0 to 44.
            for (int i = ((page - 1) * 45); i < spawners.size(); i++) {
                try {
                    // A missing MythicMobs 5 class throws, and the catch then treats the entry as
                    // a legacy spawner.
                    Class.forName("io.lumine.mythic.core.spawning.spawners.MythicSpawner");
                    MythicSpawner ms5 = (MythicSpawner) spawners.get(i);

                    InventoryUtils.addItem(inv, XMaterial.SPAWNER.parseItem(), ms5.getName(),
                            "§6X: §a" + ms5.getBlockX() + " §6Y: §a" + ms5.getBlockY() + " §6Z: §a" + ms5.getBlockZ() + " §6World: §a" + ms5.getWorldName(),
                            "§6Mobs: §a" + ms5.getTypeName(),
                            "§6MobsLevel: §a" + Utils5.getMobLevel(ms5),
                            "§6MaxMobs: §a" + ms5.getMaxMobs(),
                            "§6MobPerSpawn: §a" + ms5.getMobsPerSpawn(),
                            "§6SpawnRadius: §a" + ms5.getSpawnRadius(),
                            "§6SpawnRadiusY: §a" + ms5.getSpawnRadiusY(),
                            "§6SpawnerGroup: §a" + ms5.getGroup(),
                            "§6HealOnLeash: §a" + ms5.isHealOnLeash(),
                            "§6LeashResetsThreat: §a" + ms5.isLeashResetsThreat(),
                            "§6LeashRange: §a" + ms5.getLeashRange(),
                            "§6ShowFlames: §a" + ms5.isShowFlames(),
                            "§6OnCooldown: §a" + ms5.isOnCooldown(),
                            "§6RemainingCooldown: §a" + ms5.getRemainingCooldownSeconds(),
                            "§6ActivationRange: §a" + ms5.getActivationRange(),
                            "§6OnWarmup: §a" + ms5.isOnWarmup(),
                            "§6Warmup: §a" + ms5.getWarmupSeconds(),
                            "§6RemainingWarmup: §a" + ms5.getRemainingWarmupSeconds(),
                            "§6Breakable: §a" + ms5.isBreakable(),
                            "§6Conditions: §a" + ms5.getConditionList());
                } catch (Exception e) {
                    io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner ms = (io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner) this.spawners.get(i);

                    InventoryUtils.addItem(inv, XMaterial.SPAWNER.parseItem(), ms.getName(),
                            "§6X: §a" + ms.getBlockX() + " §6Y: §a" + ms.getBlockY() + " §6Z: §a" + ms.getBlockZ() + " §6World: §a" + ms.getWorldName(),
                            "§6Mobs: §a" + ms.getTypeName(),
                            "§6MobsLevel: §a" + Utils.getMobLevel(ms),
                            "§6MaxMobs: §a" + Utils.getMaxMobs(ms),
                            "§6MobPerSpawn: §a" + ms.getMobsPerSpawn(),
                            "§6SpawnRadius: §a" + ms.getSpawnRadius(),
                            "§6SpawnRadiusY: §a" + ms.getSpawnRadiusY(),
                            "§6SpawnerGroup: §a" + ms.getGroup(),
                            "§6HealOnLeash: §a" + ms.isHealOnLeash(),
                            "§6LeashResetsThreat: §a" + ms.isLeashResetsThreat(),
                            "§6LeashRange: §a" + ms.getLeashRange(),
                            "§6ShowFlames: §a" + ms.isShowFlames(),
                            "§6OnCooldown: §a" + ms.isOnCooldown(),
                            "§6RemainingCooldown: §a" + ms.getRemainingCooldownSeconds(),
                            "§6ActivationRange: §a" + ms.getActivationRange(),
                            "§6OnWarmup: §a" + ms.isOnWarmup(),
                            "§6Warmup: §a" + ms.getWarmupSeconds(),
                            "§6RemainingWarmup: §a" + ms.getRemainingWarmupSeconds(),
                            "§6Breakable: §a" + ms.isBreakable(),
                            "§6Conditions: §a" + ms.getConditionList());
                }
                count++;
                // Stops after 45 items, so the spawner items do not spill into the control row.
                if (count == 45) {
                    break;
                }
            }
        }
        for (int slot = 45; slot < 54; slot++) {
            // Sets the filler straight into slots 45 to 53; this menu has no Back button, so slot
            // 49 keeps the filler.
            inv.setItem(slot, InventoryUtils.blank);
        }
        // Draws the page-control items over the filler using the current page and the total count.
        InventoryUtils.itemPage(inv, page, spawners, "§6Current Page: §a" + page, "§6Number of Spawners can be selected: §a" + spawners.size());
    }

    @Override
    public Inventory getInventory() {
        return this.inv;
    }

    @Override
    public void click(Player p, int slot, ItemStack item, ClickType click) {
        switch (slot) {
            case 45:
                // Leaves page 1 as the lowest page; the menu is not redrawn when nothing changes.
                if (page != 1) {
                    page -= 1;
                    this.setItems();
                }
                break;
            case 46:
            case 47:
            case 48:
            // Slot 49 does nothing here, unlike the group menu, since no Back button is drawn.
            case 49:
            case 50:
            case 51:
            case 52:
                break;
            case 53:
                // Moves forward only while spawners remain past this page; for example, 90
                // spawners on page 2 gives 90 > 90, which is false, so the page stays.
                if (spawners.size() > (page * 45)) {
                    page += 1;
                    this.setItems();
                }
                break;
            default:
                try {
                    Class.forName("io.lumine.mythic.core.spawning.spawners.MythicSpawner");
                    // Converts the clicked slot into a list index; for example, slot 10 on page 3
                    // is index 100.
                    MythicSpawner spawner5 = (MythicSpawner) spawners.get(((page - 1) * 45) + slot);
                    // NEAR mode passes page 1 and null for the group and the last argument,
                    // because this menu is not opened from a group list.
                    new SpawnerGUI(p, spawner5, 1, SpawnerGUI.SpawnerGUIType.NEAR, null, null);
                } catch (Exception e) {
                    io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner spawner = (io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner) spawners.get(((page - 1) * 45) + slot);
                    new SpawnerGUI(p, spawner, 1, SpawnerGUI.SpawnerGUIType.NEAR, null, null);
                }
                break;
        }
    }
}
