/*
 * Shows every MythicMobs spawner whose group equals the chosen group, as a paged 54-slot chest
 * menu of 45 spawner items per page. The constructor gathers and sorts the matching spawners, sets
 * page 1, calls setItems to draw the page and opens the menu. click then turns slot presses into
 * page changes, a return to the group list or opening one spawner's menu. Each step picks the
 * MythicMobs 5 or the legacy API at run time. The spawner list is typed as List<?>, so entries are
 * cast back to whichever type the branch expects.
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

public class SpawnerListGroupGUI implements GUI {

    /**
     * Holds only spawners of the chosen group, either all of the MythicMobs 5 type or all of the
     * legacy type, depending on which branch filled it.
     */
    private List<?> spawners;
    private String group;
    private Inventory inv;
    private int page;
    /**
     * Page of the group list this menu was opened from, passed on so the Back button and
     * SpawnerGUI can return to that same page.
     */
    private int groupListPage;

    public SpawnerListGroupGUI(Player p, String group, int groupListPage) {
        spawners = new ArrayList<>();
        this.groupListPage = groupListPage;
        this.group = group;
        try {
            // Uses the MythicMobs 5 API when present, otherwise the legacy one
            Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
            List<MythicSpawner> ss = new ArrayList<>();
            // Spawners with no group are skipped, and the match is exact and case-sensitive.
            MythicBukkit.inst().getSpawnerManager().getSpawners().forEach(ms -> {
                String sg = ms.getGroup();
                if (sg != null && sg.equals(group)) {
                    ss.add(ms);
                }
            });
            // sortList is keyed on the spawner name, so the on-screen order comes from getName
            // rather than from the manager's order.
            spawners = ArrayUtils.sortList(ss, MythicSpawner::getName);
        } catch (Exception e) {
            List<io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner> ss = new ArrayList<>();
            MythicMobs.inst().getSpawnerManager().getSpawners().forEach(ms -> {
                String sg = ms.getGroup();
                if (sg != null && sg.equals(group)) {
                    ss.add(ms);
                }
            });
            spawners = ArrayUtils.sortList(ss,
                    io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner::getName);
        }
        // The GUI is passed as the inventory holder so that click events on this inventory can be
        // traced back to this object.
        inv = Bukkit.createInventory(this, 54, "MythicMobsSpawnerGui");
        // page must be set before setItems, because setItems uses it to compute the first list
        // index.
        page = 1;
        setItems();
        p.openInventory(inv);
    }

    @Override
    public void setItems() {
        inv.clear();
        // Draws spawner items only when the page starts inside the list; for example, page 3 with
        // 80 spawners starts at index 90, so only the bottom row is drawn.
        if (spawners.size() > ((page - 1) * 45)) {
            int count = 0;
            // Starts at (page - 1) * 45; for example, page 2 of 100 spawners shows indices 45 to
            // 89, and the count check below stops the loop there.
            for (int i = ((page - 1) * 45); i < spawners.size(); i++) {
                try {
                    // The class check is repeated for each item; if it throws, the legacy cast and
                    // its lore run instead.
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
                // Caps one page at 45 items, so the spawner items fill slots 0 to 44 and never
                // reach the control row.
                if (count == 45) {
                    break;
                }
            }
        }
        // Fills the control row 45 to 53 with the blank filler before itemPage and the Back button
        // draw over parts of it.
        for (int slot = 45; slot < 54; slot++) {
            InventoryUtils.createItem(inv, slot, InventoryUtils.blank);
        }
        // Gets the full list and the current page, so it can judge whether earlier or later pages
        // exist.
        InventoryUtils.itemPage(inv, page, spawners, "§6Current Page: §a" + page, "§6Number of Total Groups can be selected: §a" + spawners.size());
        // Written last, so the Back button in the middle of the control row replaces the filler
        // placed there.
        InventoryUtils.createItem(inv, 49, XMaterial.BARRIER.parseItem(), "§eBack", "§a>>Click to return at the Group List<<");
    }

    @Override
    public Inventory getInventory() {
        return this.inv;
    }

    @Override
    public void click(Player p, int slot, ItemStack item, ClickType click) {
        switch (slot) {
            case 45:
                // Page 1 is the floor; on page 1 a press on the previous-page slot redraws
                // nothing.
                if (page != 1) {
                    page -= 1;
                    this.setItems();
                }
                break;
            case 46:
            case 47:
            case 48:
            case 50:
            case 51:
            case 52:
                break;
            case 49:
                // Opens the group list again at the page it was left on, rather than at page 1.
                new SpawnerGroupListGUI(p, groupListPage);
                break;
            case 53:
                // A next page exists only when spawners remain past this page; for example, 46
                // spawners on page 1 gives 46 > 45, so page 2 opens with one item.
                if (spawners.size() > (page * 45)) {
                    page += 1;
                    this.setItems();
                }
                break;
            default:
                try {
                    Class.forName("io.lumine.mythic.core.spawning.spawners.MythicSpawner");
                    // Maps a content slot back to a list index; for example, slot 3 on page 2 is
                    // index 48.
                    MythicSpawner spawner5 = (MythicSpawner) spawners.get(((page - 1) * 45) + slot);
                    // GROUP mode gets the group name and an empty string for the last argument, so
                    // SpawnerGUI can lead back here.
                    new SpawnerGUI(p, spawner5, groupListPage, SpawnerGUI.SpawnerGUIType.GROUP, group, "");
                } catch (Exception e) {
                    io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner spawner = (io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner) spawners.get(((page - 1) * 45) + slot);
                    new SpawnerGUI(p, spawner, groupListPage, SpawnerGUI.SpawnerGUIType.GROUP, group, "");
                }
                break;
        }
    }
}
