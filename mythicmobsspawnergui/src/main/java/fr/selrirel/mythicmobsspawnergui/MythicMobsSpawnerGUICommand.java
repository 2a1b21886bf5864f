/*
 * Handles the mmgui player command and its first-argument tab completion. With no arguments it
 * opens the spawner list GUI. Otherwise the first argument picks a subcommand. It can open a
 * search, nearby, group or new-spawner GUI, or write default spawner settings into the lore of a
 * held blaze rod. It can also create a spawner at the player's location, adding a number to the
 * name when that name is taken. The last option toggles whether the player sees every hologram
 * kept in HologramManager. Only players holding the mmgui.* permission reach any of this.
 */
package fr.selrirel.mythicmobsspawnergui;

import fr.selrirel.mythicmobsspawnergui.utils.ArrayUtils;
import fr.selrirel.mythicmobsspawnergui.utils.Utils;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.mobs.MythicMob;
import io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.StringUtil;

public class MythicMobsSpawnerGUICommand implements CommandExecutor, TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String msg, String[] args) {
        List<String> completions = new ArrayList<>();
        switch (args.length) {
            case 1:
                // Only the first argument is completed, and copyPartialMatches keeps the
                // candidates that start with the typed text, ignoring case. For example, "s" keeps
                // search and showall, and any later argument yields an empty list.
                StringUtil.copyPartialMatches(args[0], Arrays.asList("search", "tool", "near", "group", "showall", "create"), completions);
                break;
            default:
                break;
        }
        // Sorting makes the result alphabetical whatever the order of the candidate list, so "s"
        // returns [search, showall].
        Collections.sort(completions);
        return completions;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
        // Console and command-block senders skip every branch and reach the final return true, so
        // they get neither an action nor a usage message.
        if (sender instanceof Player) {
            Player p = (Player) sender;
            // Only a command whose registered name is mmgui, in any letter case, is handled; any
            // other name falls to the default branch and does nothing.
            switch (cmd.getName().toLowerCase()) {
                case "mmgui": {
                    // Returning false makes Bukkit print the command's usage text, so a player
                    // without the permission sees usage rather than a denial message.
                    if (!p.hasPermission("mmgui.*")) return false;

                    switch (args.length) {
                        case 0:
                            // Every GUI opened by this command starts on page 1.
                            new SpawnersListGUI(p, 1);
                            break;
                        default: {
                            // Subcommand names are matched case-insensitively, and an unknown
                            // subcommand does nothing while still returning true.
                            switch (args[0].toLowerCase()) {
                                case "search":
                                    // Without a search term the subcommand silently does nothing.
                                    // Only args[1] is passed on, so a term typed as several words
                                    // is cut at the first space.
                                    if (args.length >= 2) {
                                        new SpawnerSearchGUI(p, 1, args[1]);
                                    }
                                    break;
                                case "tool":
                                    if (p.getInventory().getItemInMainHand() != null) {
                                        // matchXMaterial maps the held stack to an XSeries
                                        // material, so the blaze-rod check does not depend on the
                                        // server's own material names.
                                        switch (XMaterial.matchXMaterial(p.getInventory().getItemInMainHand())) {
                                            case BLAZE_ROD:
                                                ItemMeta meta = p.getInventory().getItemInMainHand().getItemMeta();
                                                List<MythicMob> mobs = Utils.getMMList();
                                                // Sorting by internal name makes the mob written to
                                                // the lore the alphabetically first one. The
                                                // emptiness check must come before get(0), which
                                                // would throw on an empty list.
                                                mobs = ArrayUtils.sortList(mobs, MythicMob::getInternalName);
                                                if (mobs.isEmpty()) {
                                                    p.sendMessage(ChatColor.GOLD + "[MythicMobsSpawnerGUI] " + ChatColor.RED + "There is no MythicMob to put on the tool.");
                                                    break;
                                                }
                                                meta.setDisplayName("MythicMobs Spawner Tool");
                                                // Each lore line is a gold key followed by a green
                                                // value, written with section-sign colour codes. The
                                                // tool starts with the first mob and fixed default
                                                // values. The SpawnerGroup value reads as the text
                                                // "null", because string concatenation renders a
                                                // null reference that way.
                                                meta.setLore(Arrays.asList(
                                                        "\u00A76Mobs: \u00A7a" + mobs.get(0).getInternalName(),
                                                        "\u00A76MobsLevel: \u00A7a" + "0",
                                                        "\u00A76MaxMobs: \u00A7a" + "1",
                                                        "\u00A76MobPerSpawn: \u00A7a" + "1",
                                                        "\u00A76SpawnRadius: \u00A7a" + "1",
                                                        "\u00A76SpawnRadiusY: \u00A7a" + "0",
                                                        "\u00A76SpawnerGroup: \u00A7a" + null,
                                                        "\u00A76HealOnLeash: \u00A7a" + "false",
                                                        "\u00A76LeashResetsThreat: \u00A7a" + "false",
                                                        "\u00A76LeashRange: \u00A7a" + "20",
                                                        "\u00A76ShowFlames: \u00A7a" + "false",
                                                        "\u00A76Cooldown: \u00A7a" + "0",
                                                        "\u00A76ActivationRange: \u00A7a" + "20",
                                                        "\u00A76Warmup: \u00A7a" + "0",
                                                        "\u00A76Breakable: \u00A7a" + "false"
                                                ));
                                                // The edited meta only takes effect once it is set
                                                // back on the held stack, and updateInventory
                                                // resends the inventory so the client shows the new
                                                // name and lore.
                                                p.getInventory().getItemInMainHand().setItemMeta(meta);
                                                p.updateInventory();
                                                break;
                                            default:
                                                p.sendMessage(ChatColor.GOLD + "[MythicMobsSpawnerGUI] " + ChatColor.GREEN + "You need a BLAZE_ROD in your Hand");
                                        }
                                    } else {
                                        p.sendMessage(ChatColor.GOLD + "[MythicMobsSpawnerGUI] " + ChatColor.GREEN + "You need a BLAZE_ROD in your Hand");
                                    }
                                    break;
                                case "near":
                                    new SpawnerNearGUI(p, 1);
                                    break;
                                case "group":
                                    new SpawnerGroupListGUI(p, 1);
                                    break;
                                // Expects create+ NAME MOB, with an optional fourth argument that
                                // must be exactly -menu (case-sensitive) to open the new spawner's
                                // settings GUI.
                                case "create+": {
                                    // The mob is needed too: create+ NAME MOB [-menu].
                                    if (args.length < 3) {
                                        p.sendMessage(ChatColor.GOLD + "[MythicMobsSpawnerGUI] " + ChatColor.RED + "You must enter a name for the spawner.");
                                    }

                                    // The message above does not return, so this guard alone keeps
                                    // creation from running with too few arguments.
                                    if (args.length >= 3) {
                                        List<MythicSpawner> spawners = Utils.getMSList();
                                        List<MythicSpawner> numberedSpawners = new ArrayList<>();

                                        MythicSpawner sameName = null;
                                        // Only an exact, case-sensitive match on the full name
                                        // counts as a clash; if none is found, the requested name
                                        // is used unchanged in the else branch.
                                        for (MythicSpawner spawner : spawners) {
                                            if (spawner.getName().equals(args[1])) {
                                                sameName = spawner;
                                                break;
                                            }
                                        }

                                        if (sameName != null) {
                                            numberedSpawners.clear();
                                            for (MythicSpawner spawner : spawners) {
                                                // Any spawner whose name contains the requested name
                                                // is counted, including the clashing spawner itself.
                                                // With boss, boss1 and bossroom present, a request
                                                // for boss counts 3.
                                                if (spawner.getName().contains(sameName.getName())) numberedSpawners.add(spawner);
                                            }
                                            numberedSpawners = ArrayUtils.sortList(numberedSpawners, MythicSpawner::getInternalName);

                                            switch (numberedSpawners.size()) {
                                                case 0:
                                                    // The spawner is placed at the player's current
                                                    // location, with args[2] given to the spawner
                                                    // manager as the mob name.
                                                    MythicSpawner spawner = MythicMobs.inst().getSpawnerManager().createSpawner(args[1], p.getLocation(), args[2]);
                                                    p.sendMessage(ChatColor.GOLD + "[MythicMobsSpawnerGUI] " + ChatColor.GREEN + "Spawner " + ChatColor.GOLD + spawner.getName() + ChatColor.GREEN + " was created successfully!");
                                                    if (args.length > 3 && args[3].equals("-menu")) new SpawnerGUI(p, spawner, 1, SpawnerGUI.SpawnerGUIType.NONE, null, null);
                                                    break;
                                                default:
                                                    // The size of the matching list is appended to the
                                                    // requested name, raised past any number already
                                                    // taken, so each use makes a new spawner.
                                                    int number = numberedSpawners.size();
                                                    while (MythicMobs.inst().getSpawnerManager().getSpawnerByName(args[1] + number) != null) number++;
                                                    // Worked example: with boss and boss1 present the
                                                    // count is 2, and boss2 is free, so boss2 is
                                                    // created. If boss2 already existed, the loop would
                                                    // go on to boss3.
                                                    MythicSpawner numberedSpawner = MythicMobs.inst().getSpawnerManager().createSpawner(args[1] + number, p.getLocation(), args[2]);
                                                    p.sendMessage(ChatColor.GOLD + "[MythicMobsSpawnerGUI] " + ChatColor.GREEN + "Spawner " + ChatColor.GOLD + numberedSpawner.getName() + ChatColor.GREEN + " was created successfully!");
                                                    if (args.length > 3 && args[3].equals("-menu")) new SpawnerGUI(p, numberedSpawner, 1, SpawnerGUI.SpawnerGUIType.NONE, null, null);
                                                    break;
                                            }
                                        } else {
                                            // Without an exact clash the spawner keeps the
                                            // requested name, even when other spawner names
                                            // contain it.
                                            MythicSpawner newSpawner = MythicMobs.inst().getSpawnerManager().createSpawner(args[1], p.getLocation(), args[2]);
                                            p.sendMessage(ChatColor.GOLD + "[MythicMobsSpawnerGUI] " + ChatColor.GREEN + "Spawner " + ChatColor.GOLD + newSpawner.getName() + ChatColor.GREEN + " was created successfully!");
                                            if (args.length > 3 && args[3].equals("-menu")) new SpawnerGUI(p, newSpawner, 1, SpawnerGUI.SpawnerGUIType.NONE, null, null);
                                        }

                                    }
                                }
                                break;
                                case "create": {
                                    if (args.length >= 2) {
                                        // Choosing the mob and creating the spawner are left to
                                        // the opened GUI, which receives the requested name;
                                        // without a name nothing happens.
                                        new MobsListNewSpawnerGUI(p, args[1]);
                                    }
                                }
                                break;
                                case "showall":
                                    // If the HolographicDisplays plugin is unavailable, the player
                                    // gets this message, and the false return also makes Bukkit
                                    // print the usage text.
                                    if (!Main.testCompatibility("HolographicDisplays")) {
                                        p.sendMessage(ChatColor.GOLD + "[MythicMobsSpawnerGUI] " + ChatColor.GREEN + "To use this command install HolographicDisplays");
                                        return false;
                                    }

                                    // viewers holds the players who currently see every hologram.
                                    // Running the command again flips that player's state and
                                    // shows or hides all holograms to match.
                                    if (!HologramManager.viewers.contains(p)) {
                                        HologramManager.viewers.add(p);
                                        // The show and hide calls reach each hologram in holos at
                                        // the moment of the toggle, and membership in viewers
                                        // records which way the next run will flip.
                                        HologramManager.holos.values().forEach(holo -> holo.show(p));
                                    } else {
                                        HologramManager.viewers.remove(p);
                                        HologramManager.holos.values().forEach(holo -> holo.hide(p));
                                    }
                                    break;
                            }
                        }
                        break;
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // Each handled path ends here except the two false returns, so Bukkit prints usage only
        // for a missing permission or a missing HolographicDisplays.
        return true;
    }
}
