/*
 * Turns right-clicks with the named blaze-rod tool into new MythicMobs spawners, and left-clicks
 * into the tool's settings menu. onItemClick narrows the event to a main-hand click with that tool
 * and copies the spawner manager's list. It hands that copy to toolSpawner, which picks a free
 * name, creates the spawner at the block the player looks at, and then calls spawnersettings. The
 * tool's lore carries every setting as a gold label followed by a green value, read by fixed index
 * from 0 to 15.
 */
package fr.selrirel.mythicmobsspawnergui;

import fr.selrirel.mythicmobsspawnergui.utils.ArrayUtils;
import fr.selrirel.mythicmobsspawnergui.utils.Utils;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.skills.placeholders.parsers.PlaceholderInt;
import io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner;
import io.lumine.xikage.mythicmobs.util.types.RandomInt;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class ToolMythicSpawnerListener implements Listener {

    /**
     * Reads one lore line by index; missing meta or lore, or an index past the end of the list,
     * throws.
     */
    private String lore(ItemStack item, int index){
        return item.getItemMeta().getLore().get(index);
    }

    // Applies the settings stored in the tool's lore lines to the spawner, then saves it.
    private void spawnersettings(MythicSpawner spawner, ItemStack item){
        // Removing the label with its colour codes leaves the raw value; for example, "§6Mobs:
        // §aSkeletonKing" gives "SkeletonKing".
        spawner.setType(lore(item, 0).replace("\u00a76Mobs: \u00a7a", ""));

        // getDeclaredMethod only sees methods declared on the spawner's runtime class, not
        // inherited ones; when it finds no setMobLevel taking this RandomInt, it throws, and the
        // catch calls the setter that takes the other RandomInt type.
        try {
            Class<? extends MythicSpawner> spawnerClass = spawner.getClass();
            Method levelSetter = spawnerClass.getDeclaredMethod("setMobLevel", RandomInt.class);
            levelSetter.invoke(spawner, new RandomInt(Integer.parseInt(lore(item, 1).replace("\u00a76MobsLevel: \u00a7a", ""))));
        } catch (Exception e0){
            spawner.setMobLevel(new io.lumine.xikage.mythicmobs.utils.numbers.RandomInt(Integer.parseInt(lore(item, 1).replace("\u00a76MobsLevel: \u00a7a", ""))));
        }

        // The same two-way lookup for the maximum: a setter taking a plain int is tried first, and
        // otherwise the value goes in as a PlaceholderInt built from the raw text, such as "5".
        try {
            Class<? extends MythicSpawner> spawnerClass = spawner.getClass();
            Method maxMobsSetter = spawnerClass.getDeclaredMethod("setMaxMobs", int.class);
            maxMobsSetter.invoke(spawner, Integer.parseInt(lore(item, 2).replace("\u00a76MaxMobs: \u00a7a", "")));
        } catch (Exception e0){
            spawner.setMaxMobs(new PlaceholderInt(lore(item, 2).replace("\u00a76MaxMobs: \u00a7a", "")));
        }

        // The remaining lines go through Integer.parseInt or Boolean.parseBoolean; a non-number
        // throws NumberFormatException before the save, while any text other than "true" (case
        // ignored) becomes false.
        spawner.setMobsPerSpawn(Integer.parseInt(lore(item, 3).replace("\u00a76MobPerSpawn: \u00a7a", "")));
        spawner.setSpawnRadius(Integer.parseInt(lore(item, 4).replace("\u00a76SpawnRadius: \u00a7a", "")));
        spawner.setSpawnRadiusY(Integer.parseInt(lore(item, 5).replace("\u00a76SpawnRadiusY: \u00a7a", "")));
        spawner.setGroup(lore(item, 6).replace("\u00a76SpawnerGroup: \u00a7a", ""));
        spawner.setHealOnLeash(Boolean.parseBoolean(lore(item, 7).replace("\u00a76HealOnLeash: \u00a7a", "")));
        spawner.setLeashResetsThreat(Boolean.parseBoolean(lore(item, 8).replace("\u00a76LeashResetsThreat: \u00a7a", "")));
        spawner.setLeashRange(Integer.parseInt(lore(item, 9).replace("\u00a76LeashRange: \u00a7a", "")));
        spawner.setShowFlames(Boolean.parseBoolean(lore(item, 10).replace("\u00a76ShowFlames: \u00a7a", "")));
        spawner.setCooldownSeconds(Integer.parseInt(lore(item, 11).replace("\u00a76Cooldown: \u00a7a", "")));
        spawner.setActivationRange(Integer.parseInt(lore(item, 12).replace("\u00a76ActivationRange: \u00a7a", "")));
        spawner.setWarmupSeconds(Integer.parseInt(lore(item, 13).replace("\u00a76Warmup: \u00a7a", "")));
        spawner.setBreakable(Boolean.parseBoolean(lore(item, 14).replace("\u00a76Breakable: \u00a7a", "")));

        // Saving comes after every setter, so the stored spawner holds the full set of values.
        Utils.saveMythicSpawner(spawner);
    }

    /**
     * Creates one spawner at the targeted block from the tool's lore; only lore of exactly 16
     * lines is handled, and any other size does nothing. numberedSpawners is used here as a
     * scratch list.
     */
    private void toolSpawner(Player player, ItemStack item, List<MythicSpawner> loadedSpawners, List<MythicSpawner> numberedSpawners) {
        // Looks up to 100 blocks along the player's line of sight; a null transparent set lets
        // only air be passed through.
        Block b = player.getTargetBlock(null, 100);
        Location loc = b.getLocation();
        MythicSpawner spawner = null;

        switch (item.getItemMeta().getLore().size()){
            case 16:
                // The last lore line holds the wanted name; this finds a spawner that already has
                // exactly that name.
                for (MythicSpawner spawners : loadedSpawners) {
                    if (spawners.getName().equals(item.getItemMeta().getLore().get(15).replace("\u00a76SpawnerName: \u00a7a", ""))){
                        spawner = spawners;
                        break;
                    }
                }

                // A taken name leads to a numbered copy; a free name falls through to the plain
                // creation at the end of the case.
                if (spawner != null){
                    // The list is reset, then refilled with every spawner whose name contains the
                    // base name; for base boss that could be boss, boss1 and boss2.
                    numberedSpawners.clear();
                    for (MythicSpawner spawners : loadedSpawners) {
                        if (spawners.getName().contains(spawner.getName().replace("\u00a76SpawnerName: \u00a7a", ""))){
                            numberedSpawners.add(spawners);
                        }
                    }

                    numberedSpawners = ArrayUtils.sortList(numberedSpawners, MythicSpawner::getName);

                    switch (loadedSpawners.size()) {
                        case 0:
                            // The spawner is created from the name and the first lore line's mob
                            // type, the message is sent, and only then are the settings applied.
                            spawner = MythicMobs.inst().getSpawnerManager().createSpawner(item.getItemMeta().getLore().get(15).replace("\u00a76SpawnerName: \u00a7a", ""), loc, item.getItemMeta().getLore().get(0).replace("\u00a76Mobs: \u00a7a", ""));
                            player.sendMessage(ChatColor.GOLD + "[MythicMobsSpawnerGUI] " + ChatColor.GREEN + "Spawner " + ChatColor.GOLD + spawner.getName() + ChatColor.GREEN + " was created successfully!");
                            spawnersettings(spawner, item);
                            return;
                        default:
                            // The count of names holding the base name, raised past any number already taken.
                            int number = numberedSpawners.size();
                            while (MythicMobs.inst().getSpawnerManager().getSpawnerByName(item.getItemMeta().getLore().get(15).replace("\u00a76SpawnerName: \u00a7a", "") + number) != null) number++;
                            // Example: with boss and boss2 present the count is 2, but boss2 is
                            // taken, so the loop settles on 3 and boss3 is created.
                            spawner = MythicMobs.inst().getSpawnerManager().createSpawner(item.getItemMeta().getLore().get(15).replace("\u00a76SpawnerName: \u00a7a", "") + number, loc, item.getItemMeta().getLore().get(0).replace("\u00a76Mobs: \u00a7a", ""));
                            player.sendMessage(ChatColor.GOLD + "[MythicMobsSpawnerGUI] " + ChatColor.GREEN + "Spawner " + ChatColor.GOLD + spawner.getName() + ChatColor.GREEN + " was created successfully!");
                            spawnersettings(spawner, item);
                            return;
                    }
                }
                // Reached when no spawner has the exact name, so the spawner takes that name
                // unchanged.
                spawner = MythicMobs.inst().getSpawnerManager().createSpawner(item.getItemMeta().getLore().get(15).replace("\u00a76SpawnerName: \u00a7a", ""), loc, item.getItemMeta().getLore().get(0).replace("\u00a76Mobs: \u00a7a", ""));
                player.sendMessage(ChatColor.GOLD + "[MythicMobsSpawnerGUI] " + ChatColor.GREEN + "Spawner " + ChatColor.GOLD + spawner.getName() + ChatColor.GREEN + " was created successfully!");
                spawnersettings(spawner, item);
                break;
        }
    }

    /**
     * HIGHEST priority makes this run after handlers registered at lower priorities.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onItemClick(PlayerInteractEvent e){
        EquipmentSlot hand = e.getHand();

        // Bukkit fires one interact event per hand, so events without a hand and the off-hand call
        // are dropped and a click acts once.
        if (hand == null) return;
        switch (hand){case OFF_HAND:return;case HAND:default:break;}

        Player player = e.getPlayer();
        Action action = e.getAction();

        if (e.getItem() == null) return;
        ItemStack item = e.getItem();

        // A copy of the manager's spawners, taken on every main-hand click with an item, before
        // the tool check.
        List<MythicSpawner> loadedSpawners = new ArrayList<>(MythicMobs.inst().getSpawnerManager().getSpawners());
        List<MythicSpawner> numberedSpawners = new ArrayList<>();

        switch (XMaterial.matchXMaterial(item)){

            case BLAZE_ROD: {
                // Only a blaze rod with lore and a display name exactly equal to this text counts
                // as the tool; the null checks come first so that equals is never called on null.
                if (item.getItemMeta().getDisplayName() == null) return;
                if (item.getItemMeta().getLore() == null) return;
                if (!item.getItemMeta().getDisplayName().equals("MythicMobs Spawner Tool")) return;

                switch (action){
                    case LEFT_CLICK_BLOCK:
                    case LEFT_CLICK_AIR:
                        new ToolSpawnerGUI(player, item);
                        // Cancelling keeps the click from also acting on the world, for example
                        // using the block that was hit.
                        e.setCancelled(true);
                        break;
                    case RIGHT_CLICK_BLOCK:
                    case RIGHT_CLICK_AIR:
                        toolSpawner(player, item, loadedSpawners, numberedSpawners);
                        e.setCancelled(true);
                        break;
                    default:
                        break;
                }

                break;
            }
            default:
                break;
        }

    }
}
