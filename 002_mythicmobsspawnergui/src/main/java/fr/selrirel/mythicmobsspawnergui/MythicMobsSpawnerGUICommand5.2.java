package fr.selrirel.mythicmobsspawnergui;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.TabCompleter;

/**
 * One instance can serve as both a command's executor and tab completer.
 */
public class MythicMobsSpawnerGUICommand5 implements CommandExecutor, TabCompleter
{

}
