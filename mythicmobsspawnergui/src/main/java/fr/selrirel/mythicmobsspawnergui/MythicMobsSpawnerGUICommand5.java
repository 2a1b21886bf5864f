/*
 * Runs the mmgui command for players holding the mmgui.* permission and picks an action from the
 * first argument. With no arguments it opens the spawner list at page 1. Otherwise it opens a
 * search, nearby, group or mob-selection menu, writes default spawner settings onto a held blaze
 * rod, toggles hologram visibility, or creates a spawner where the player stands. Hologram
 * toggling reads and changes the static viewers set and holos map of HologramManager5, so that
 * state lasts between calls. Tab completion proposes only subcommand names, and only for the first
 * argument.
 */
package fr.selrirel.mythicmobsspawnergui;

import fr.selrirel.mythicmobsspawnergui.utils.ArrayUtils;
import fr.selrirel.mythicmobsspawnergui.utils.Utils5;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.mythic.api.mobs.MythicMob;
import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.mythic.core.spawning.spawners.MythicSpawner;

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

/*
 * Executor and tab completer for the /mmgui command.
 * One instance can serve as both a command's executor and tab completer.
 */
public class MythicMobsSpawnerGUICommand5 implements CommandExecutor, TabCompleter {

    @SuppressWarnings("incomplete-switch")
	@Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String msg, String[] args) {
        // Only the first argument gets suggestions; for any other argument count the list stays
        // empty, so the client is offered nothing.
        List<String> completions = new ArrayList<>();
        switch (args.length) {
            case 1:
                // copyPartialMatches keeps each name that starts with the typed text, ignoring
                // case, so typing "S" yields search and showall.
                StringUtil.copyPartialMatches(args[0], Arrays.asList("search", "tool", "near", "group", "showall", "create"), completions);
                break;
        }
        // Sorting puts the result in alphabetical order, e.g. create, group, near, search,
        // showall, tool when nothing is typed yet.
        Collections.sort(completions);
        return completions;
    }
    @SuppressWarnings("deprecation")
	@Override
    public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
        // Returning false makes Bukkit show the command's usage message; the console and command
        // blocks are turned away here, before the cast below.
        if (!(sender instanceof Player))
            return false;

        Player p = (Player) sender;

        switch (cmd.getName().toLowerCase()) {
            case "mmgui":
                // Players without mmgui.* also get false, so they see the usage text rather than a
                // permission message.
                if (!p.hasPermission("mmgui.*"))
                    return false;

                switch (args.length) {
                    case 0:
                    	new SpawnersListGUI(p, 1);
                        break;
                    default:
                        // Only the subcommand is lowercased; spawner names and mob names in later
                        // arguments keep their case.
                        switch (args[0].toLowerCase()) {
                            case "search":
                                // With no search term the command ends quietly and still returns
                                // true.
                                if (args.length < 2)
                                    break;
                                new SpawnerSearchGUI(p, 1, args[1]);
                                break;
                            case "tool":
                            	if (p.getInventory().getItemInMainHand() == null) {
                            		p.sendMessage(ChatColor.GOLD + "[MythicMobsSpawnerGUI] " + ChatColor.GREEN + "You need a BLAZE_ROD in your Hand");
                            		break;
                            	}
                            	// matchXMaterial maps the held item to its cross-version material,
                            	// so any item other than a blaze rod lands in the default branch
                            	// and is left unchanged.
                            	switch (XMaterial.matchXMaterial(p.getInventory().getItemInMainHand())) {
                            		case BLAZE_ROD:
                            			ItemMeta m = p.getInventory().getItemInMainHand().getItemMeta();
                            	        // Mobs are sorted by internal name, so the tool starts on
                            	        // the alphabetically first mob.
                            	        List<MythicMob> mobs = ArrayUtils.sortList(Utils5.getMM5List(), MythicMob::getInternalName);
                            	        if (mobs.isEmpty()) {
                            	        	p.sendMessage(ChatColor.GOLD + "[MythicMobsSpawnerGUI] " + ChatColor.RED + "There is no MythicMob to put on the tool.");
                            	        	// This break only leaves the material switch; the item
                            	        	// keeps its old name and lore.
                            	        	break;
                            	        }
                            			m.setDisplayName("MythicMobs Spawner Tool");
                            			// Each lore line is a gold "§6Key:" label followed by a
                            			// green "§a" default value; string concatenation prints
                            			// the group default as the text null.
                            			m.setLore(Arrays.asList(
                            					"§6Mobs: §a" + mobs.get(0).getInternalName(),
                            					"§6MobsLevel: §a" + 0,
                            					"§6MaxMobs: §a" + 1,
                            					"§6MobPerSpawn: §a" + 1,
                            					"§6SpawnRadius: §a" + 1,
                            					"§6SpawnRadiusY: §a" + 0,
                            					"§6SpawnerGroup: §a" + null,
                            					"§6HealOnLeash: §a" + false,
                            					"§6LeashResetsThreat: §a" + false,
                            					"§6LeashRange: §a" + 20,
                            					"§6ShowFlames: §a" + false,
                            					"§6Cooldown: §a" + 0,
                            					"§6ActivationRange: §a" + 20,
                            					"§6Warmup: §a" + 0,
                            					"§6Breakable: §a" + false));
                            			// The edited meta has to be set back on the item; changing
                            			// the meta object alone does not reach the stack.
                            			p.getInventory().getItemInMainHand().setItemMeta(m);
                            			// Resends the inventory so the client shows the new name
                            			// and lore at once.
                            			p.updateInventory();
                            			break;
										default:
	                            			p.sendMessage(ChatColor.GOLD + "[MythicMobsSpawnerGUI] " + ChatColor.GREEN + "You need a BLAZE_ROD in your Hand");
	                            			break;
                            		}
                                    break;
                            case "near":
                            	new SpawnerNearGUI(p, 1);
                                break;
                            case "group":
                                new SpawnerGroupListGUI(p, 1);
                                break;
                            case "showall":
                                if (!Main.testCompatibility("HolographicDisplays")) {
                                    // This branch returns false, unlike the others, so Bukkit adds
                                    // the usage text after the install hint.
                                    p.sendMessage(ChatColor.GOLD + "[MythicMobsSpawnerGUI] " + ChatColor.GREEN + "To use this command install HolographicDisplays");
                                    return false;
                                }
                                // viewers holds the players currently seeing the holograms, so
                                // repeating the command toggles them off again.
                                if (!HologramManager5.viewers.contains(p)) {
	                                HologramManager5.viewers.add(p);
	                                HologramManager5.holos.values().forEach(holo -> holo.show(p));
                                } else {
                                	HologramManager5.viewers.remove(p);
                                	HologramManager5.holos.values().forEach(holo -> holo.hide(p));
                                }
                                break;
                            case "create":
                            	// Without a spawner name nothing opens and no message is sent.
                            	if (args.length < 2)
                            		break;
                            	// The name goes to the mob selection menu exactly as typed, with
                            	// its case kept.
                            	new MobsListNewSpawnerGUI(p, args[1]);
                            	break;
                            case "create+":
                            	// The mob is needed too: create+ NAME MOB [-menu].
                            	if (args.length < 3)
                            		p.sendMessage(ChatColor.GOLD + "[MythicMobsSpawnerGUI] " + ChatColor.RED + "You must enter a name for the spawner.");
                            	// When fewer than three arguments are given, the hint above is the
                            	// only output, and the branch ends at the final break.
                            	if (args.length >= 3) {
	                            	List<MythicSpawner> spawners = Utils5.getMS5List();
	                            	List<MythicSpawner> numberedSpawners = new ArrayList<>();
	                            	MythicSpawner sameName = null;
	                            	for (MythicSpawner spawner : spawners) {
	                            		// An exact, case-sensitive match on the spawner name
	                            		// decides whether a suffix is needed; only the first match
	                            		// is kept.
	                            		if (spawner.getName().equals(args[1])) {
	                            			sameName = spawner;
	                            			break;
	                            		}
	                            	}
	                            	if (sameName == null) {
	                            		// The spawner is placed at the player's current location,
	                            		// with the third argument as the mob to spawn.
	                            		MythicSpawner spawner = MythicBukkit.inst().getSpawnerManager().createSpawner(args[1], p.getLocation(), args[2]);
	                            		p.sendMessage(ChatColor.GOLD + "[MythicMobsSpawnerGUI] " + ChatColor.GREEN + "Spawner " + ChatColor.GOLD + spawner.getName() + ChatColor.GREEN + " was created successfully!");
	                                	// The optional flag must be written exactly as -menu in
	                                	// fourth place; it opens the new spawner's settings menu
	                                	// at page 1 with no filter.
	                                	if (args.length > 3 && args[3].equals("-menu")) {
	                                		new SpawnerGUI(p, spawner, 1, SpawnerGUI.SpawnerGUIType.NONE, null, null);
	                                	}
	                            	} else {
	                            		numberedSpawners .clear();
		                            	for (MythicSpawner spawner : spawners) {
		                            		// contains is a substring test, so unrelated names
		                            		// count too: with boss, boss1 and miniboss present,
		                            		// three names match and the new spawner becomes boss3,
		                            		// or boss4 if boss3 already exists.
		                            		if (spawner.getName().contains(sameName.getName())) {
		                            			numberedSpawners.add(spawner);
		                            		}
		                            	}
		                            	numberedSpawners = ArrayUtils.sortList(numberedSpawners, MythicSpawner::getInternalName);
		                            	switch (numberedSpawners.size()) {
		                            	case 0:
		                            		MythicSpawner spawner = MythicBukkit.inst().getSpawnerManager().createSpawner(args[1], p.getLocation(), args[2]);
		    	                            p.sendMessage(ChatColor.GOLD + "[MythicMobsSpawnerGUI] " + ChatColor.GREEN + "Spawner " + ChatColor.GOLD + spawner.getName() + ChatColor.GREEN + " was created successfully!");
		    	                            if (args.length > 3 && args[3].equals("-menu")) {
		                                		new SpawnerGUI(p, spawner, 1, SpawnerGUI.SpawnerGUIType.NONE, null, null);
		                                	}
		                            		break;
		                            	default:
		                            		// The new name is the typed name plus the count of
		                            		// spawners whose names contain the taken name, the
		                            		// taken one included. If "boss" and "boss1" exist, two
		                            		// names match and the spawner is created as "boss2".
		                            		// A number already taken is raised to the next free one.
		                            		int number = numberedSpawners.size();
		                            		while (MythicBukkit.inst().getSpawnerManager().getSpawnerByName(args[1] + number) != null) number++;
		                            		// The loop only stops on a name that getSpawnerByName
		                            		// does not know, so createSpawner receives an unused
		                            		// name.
		                            		spawner = MythicBukkit.inst().getSpawnerManager().createSpawner(args[1] + number, p.getLocation(), args[2]);
		    	                            p.sendMessage(ChatColor.GOLD + "[MythicMobsSpawnerGUI] " + ChatColor.GREEN + "Spawner " + ChatColor.GOLD + spawner.getName() + ChatColor.GREEN + " was created successfully!");
		    	                            if (args.length > 3 && args[3].equals("-menu")) {
		                                		new SpawnerGUI(p, spawner, 1, SpawnerGUI.SpawnerGUIType.NONE, null, null);
		                                	}
		                            		break;
		                            	}
	                            	}
                            	}
                            	break;
                        }
                }
                break;
        }
        // Every path that reaches this line reports success to Bukkit, including unknown
        // subcommands and subcommands missing their arguments.
        return true;
    }
}
