package fr.selrirel.mythicmobsspawnergui;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.TabCompleter;

/**
 * Bukkit uses one instance both to run the command and to suggest tab completions.
 */
public class MythicMobsSpawnerGUICommand extends Object
implements CommandExecutor, TabCompleter
{
}
