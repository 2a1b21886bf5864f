// Stand-in for the Bukkit API's org.bukkit.Server (see README).
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    String getName();
    String getVersion();
    Collection<? extends Player> getOnlinePlayers();
    boolean getOnlineMode();
    PluginManager getPluginManager();
    BukkitScheduler getScheduler();
    World getWorld(String name);
    PluginCommand getPluginCommand(String name);
    boolean dispatchCommand(CommandSender sender, String commandLine);
    Inventory createInventory(InventoryHolder owner, int size, String title);
    ItemFactory getItemFactory();
    Logger getLogger();
    boolean isPrimaryThread();
}
