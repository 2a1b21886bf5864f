// Stand-in for the Bukkit API's org.bukkit.plugin.Plugin (see README).
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.TabExecutor;

/**
 * Declares fewer methods than Bukkit's Plugin, which also has getConfig and saveConfig.
 */
public interface Plugin extends TabExecutor {
    File getDataFolder();
    PluginDescriptionFile getDescription();
    Server getServer();
    boolean isEnabled();
    void onDisable();
    void onLoad();
    void onEnable();
    Logger getLogger();
    String getName();
}
