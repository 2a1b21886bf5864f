// Stand-in for the Bukkit API's org.bukkit.command.TabExecutor (see README).
package org.bukkit.command;

public interface TabExecutor extends TabCompleter, CommandExecutor {}
