/*
 * Handles the same spawner tool against the MythicMobs 5 API reached through MythicBukkit.
 * onItemClick narrows the event to a main-hand click with the named blaze rod: a left-click opens
 * ToolSpawnerGUI and a right-click goes to toolSpawner. toolSpawner names and places a spawner,
 * applies the lore settings through spawnersettings, saves through Utils5, and then calls
 * Main.reloadHologram for the player. The labels are built from ChatColor.GOLD and
 * ChatColor.GREEN, which produce the same colour-code prefixes that each lore line carries before
 * its value.
 */
package fr.selrirel.mythicmobsspawnergui;

import fr.selrirel.mythicmobsspawnergui.utils.ArrayUtils;
import fr.selrirel.mythicmobsspawnergui.utils.Utils5;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.mythic.bukkit.utils.numbers.RandomInt;
import io.lumine.mythic.core.skills.placeholders.parsers.PlaceholderIntImpl;
import io.lumine.mythic.core.spawning.spawners.MythicSpawner;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

/**
 * Gestion du click avec l'outil "MythicMobs Spawner Tool"
 */
public class ToolMythicSpawnerListener5 implements Listener {

    /**
     * Reads one lore line by index; missing meta or lore, or an index past the end, throws.
     */
    private String lore(ItemStack item, int i) {
        return item.getItemMeta().getLore().get(i);
    }

    private void spawnersettings(MythicSpawner spawner, ItemStack item) {
        spawner.setType(lore(item, 0).replace(ChatColor.GOLD + "Mobs: " + ChatColor.GREEN, ""));

        // Compatibility with MythicMobs versions whose RandomInt lives in io.lumine.mythic.utils.numbers
        try {
            // Class.forName throws when that class is absent, and getDeclaredMethod throws when
            // the runtime spawner class declares no setMobLevel taking it; either way the catch
            // sets the level with the compiled-in RandomInt.
            Class<?> cl = Class.forName("io.lumine.mythic.utils.numbers.RandomInt");
            Class<? extends MythicSpawner> cls = spawner.getClass();
            // The reflective path builds the RandomInt through its int constructor; for example,
            // "§6MobsLevel: §a3" gives level 3.
            cls.getDeclaredMethod("setMobLevel", cl).invoke(spawner, cl.getConstructor(int.class).newInstance(Integer.parseInt(lore(item, 1).replace(ChatColor.GOLD + "MobsLevel: " + ChatColor.GREEN, ""))));
        } catch (Exception e) {
            spawner.setMobLevel(new RandomInt(Integer.parseInt(lore(item, 1).replace(ChatColor.GOLD + "MobsLevel: " + ChatColor.GREEN, ""))));
        }

        // The maximum is passed as text inside PlaceholderIntImpl rather than through
        // Integer.parseInt.
        spawner.setMaxMobs(new PlaceholderIntImpl(lore(item, 2).replace(ChatColor.GOLD + "MaxMobs: " + ChatColor.GREEN, "")));
        // Numbers go through Integer.parseInt, which throws on anything else; booleans go through
        // Boolean.parseBoolean, where any text but "true" in any case is false.
        spawner.setMobsPerSpawn(Integer.parseInt(lore(item, 3).replace(ChatColor.GOLD + "MobPerSpawn: " + ChatColor.GREEN, "")));
        spawner.setSpawnRadius(Integer.parseInt(lore(item, 4).replace(ChatColor.GOLD + "SpawnRadius: " + ChatColor.GREEN, "")));
        spawner.setSpawnRadiusY(Integer.parseInt(lore(item, 5).replace(ChatColor.GOLD + "SpawnRadiusY: " + ChatColor.GREEN, "")));
        spawner.setGroup(lore(item, 6).replace(ChatColor.GOLD + "SpawnerGroup: " + ChatColor.GREEN, ""));
        spawner.setHealOnLeash(Boolean.parseBoolean(lore(item, 7).replace(ChatColor.GOLD + "HealOnLeash: " + ChatColor.GREEN, "")));
        spawner.setLeashResetsThreat(Boolean.parseBoolean(lore(item, 8).replace(ChatColor.GOLD + "LeashResetsThreat: " + ChatColor.GREEN, "")));
        spawner.setLeashRange(Integer.parseInt(lore(item, 9).replace(ChatColor.GOLD + "LeashRange: " + ChatColor.GREEN, "")));
        spawner.setShowFlames(Boolean.parseBoolean(lore(item, 10).replace(ChatColor.GOLD + "ShowFlames: " + ChatColor.GREEN, "")));
        spawner.setCooldownSeconds(Integer.parseInt(lore(item, 11).replace(ChatColor.GOLD + "Cooldown: " + ChatColor.GREEN, "")));
        spawner.setActivationRange(Integer.parseInt(lore(item, 12).replace(ChatColor.GOLD + "ActivationRange: " + ChatColor.GREEN, "")));
        spawner.setWarmupSeconds(Integer.parseInt(lore(item, 13).replace(ChatColor.GOLD + "Warmup: " + ChatColor.GREEN, "")));
        spawner.setBreakable(Boolean.parseBoolean(lore(item, 14).replace(ChatColor.GOLD + "Breakable: " + ChatColor.GREEN, "")));
        // Saving runs after every setter, so the stored spawner holds the full set of values.
        Utils5.saveMythicSpawner(spawner);
    }

    /**
     * Handles only tools whose lore has exactly 16 lines, the last holding the spawner name; other
     * sizes skip both creation and the hologram reload.
     */
    private void toolSpawner(Player p, ItemStack item, List<MythicSpawner> spawners, List<MythicSpawner> numberedSpawners) {
        // Targets the block up to 100 blocks along the player's view, passing through air only,
        // since the transparent set is null.
        Location loc = p.getTargetBlock(null, 100).getLocation();
        MythicSpawner sameName = null;
        switch (item.getItemMeta().getLore().size()) {
            case 16:

                // Finds a spawner whose name equals the wanted name exactly; a match means the
                // name is taken.
                for (MythicSpawner spawner : spawners) {
                    if (spawner.getName().equals(item.getItemMeta().getLore().get(15).replace(ChatColor.GOLD + "SpawnerName: " + ChatColor.GREEN, ""))) {
                        sameName = spawner;
                        break;
                    }
                }

                // numberedSpawners is cleared and refilled with every spawner whose name contains
                // the base name; for base boss that could be boss, boss1 and boss2.
                if (sameName != null) {
                    numberedSpawners.clear();
                    for (MythicSpawner spawner : spawners) {
                        if (spawner.getName().contains((sameName.getName().replace(ChatColor.GOLD + "SpawnerName: " + ChatColor.GREEN, "")))) {
                            numberedSpawners.add(spawner);
                        }
                    }
                    numberedSpawners = ArrayUtils.sortList(numberedSpawners, MythicSpawner::getName);
                    switch (spawners.size()) {
                        case 0:
                            // The spawner is created first, then the success message is sent, then
                            // the settings are applied and saved.
                            MythicSpawner spawner = MythicBukkit.inst().getSpawnerManager().createSpawner(item.getItemMeta().getLore().get(15).replace(ChatColor.GOLD + "SpawnerName: " + ChatColor.GREEN, ""), loc, item.getItemMeta().getLore().get(0).replace(ChatColor.GOLD + "Mobs: " + ChatColor.GREEN, ""));
                            p.sendMessage(ChatColor.GOLD + "[MythicMobsSpawnerGUI] " + ChatColor.GREEN + "Spawner " + ChatColor.GOLD + spawner.getName() + ChatColor.GREEN + " was created successfully!");
                            spawnersettings(spawner, item);
                            break;
                        default:
                            // The count of names holding the base name, raised past any number already taken.
                            int number = numberedSpawners.size();
                            while (MythicBukkit.inst().getSpawnerManager().getSpawnerByName(item.getItemMeta().getLore().get(15).replace(ChatColor.GOLD + "SpawnerName: " + ChatColor.GREEN, "") + number) != null) number++;
                            // Example: with boss and boss2 present the count is 2, but boss2 is
                            // taken, so the loop settles on 3 and boss3 is created.
                            spawner = MythicBukkit.inst().getSpawnerManager().createSpawner(item.getItemMeta().getLore().get(15).replace(ChatColor.GOLD + "SpawnerName: " + ChatColor.GREEN, "") + number, loc, item.getItemMeta().getLore().get(0).replace(ChatColor.GOLD + "Mobs: " + ChatColor.GREEN, ""));
                            p.sendMessage(ChatColor.GOLD + "[MythicMobsSpawnerGUI] " + ChatColor.GREEN + "Spawner " + ChatColor.GOLD + spawner.getName() + ChatColor.GREEN + " was created successfully!");
                            spawnersettings(spawner, item);
                            break;
                    }
                } else {
                    // No spawner has the exact name, so the name is used as it stands.
                    MythicSpawner spawner = MythicBukkit.inst().getSpawnerManager().createSpawner(item.getItemMeta().getLore().get(15).replace(ChatColor.GOLD + "SpawnerName: " + ChatColor.GREEN, ""), loc, item.getItemMeta().getLore().get(0).replace(ChatColor.GOLD + "Mobs: " + ChatColor.GREEN, ""));
                    p.sendMessage(ChatColor.GOLD + "[MythicMobsSpawnerGUI] " + ChatColor.GREEN + "Spawner " + ChatColor.GOLD + spawner.getName() + ChatColor.GREEN + " was created successfully!");
                    spawnersettings(spawner, item);
                }
                // Reload hologram
                Main.reloadHologram(p);
                break;
            default:
                break;
        }
    }

    /**
     * HIGHEST priority makes this run after handlers registered at lower priorities.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onItemClick(PlayerInteractEvent e) {
        EquipmentSlot hand = e.getHand();

        // Events without a hand are ignored, and the off-hand call is dropped because Bukkit fires
        // one interact event per hand, so one click creates one spawner.
        if (hand == null) {
            return;
        }

        switch (hand) {
            case OFF_HAND:
                return;
            default:
                Player p = e.getPlayer();
                Action action = e.getAction();

                if (e.getItem() == null) {
                    return;
                }

                ItemStack item = e.getItem();
                // A copy of the manager's spawners, built on every main-hand click with an item,
                // before the tool check.
                List<MythicSpawner> spawners = new ArrayList<>(MythicBukkit.inst().getSpawnerManager().getSpawners());
                List<MythicSpawner> numberedSpawners = new ArrayList<>();

                switch (XMaterial.matchXMaterial(item)) {
                    case BLAZE_ROD:
                        // The tool is a blaze rod with lore named exactly "MythicMobs Spawner
                        // Tool"; anything else returns without cancelling the event.
                        if (item.getItemMeta().getDisplayName() == null) {
                            return;
                        }
                        if (item.getItemMeta().getLore() == null) {
                            return;
                        }
                        if (!(item.getItemMeta().getDisplayName().equals("MythicMobs Spawner Tool"))) {
                            return;
                        }
                        switch (action) {
                            case RIGHT_CLICK_BLOCK:
                            case RIGHT_CLICK_AIR:
                                toolSpawner(p, item, spawners, numberedSpawners);
                                // Cancelling keeps the click from also acting on the world, for
                                // example using the block that was hit.
                                e.setCancelled(true);
                                break;
                            case LEFT_CLICK_BLOCK:
                            case LEFT_CLICK_AIR:
                                new ToolSpawnerGUI(p, item);
                                e.setCancelled(true);
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        return;
                }
                break;
        }
    }
}
