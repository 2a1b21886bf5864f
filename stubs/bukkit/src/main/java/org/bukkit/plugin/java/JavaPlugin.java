// Stand-in for the Bukkit API's org.bukkit.plugin.java.JavaPlugin (see README).
package org.bukkit.plugin.java;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginBase;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginLogger;

public abstract class JavaPlugin extends PluginBase {
    private boolean isEnabled;
    private final Server server;
    private final PluginDescriptionFile description;
    private final File dataFolder;
    private Logger logger;

    public JavaPlugin() {
        // Bukkit gets the server, description and data folder from the plugin's class loader; this
        // reads them from JavaPluginLoader.PENDING instead and throws when that gives null.
        Object[] init = JavaPluginLoader.PENDING.get();
        if (init == null) throw new IllegalStateException("JavaPlugin requires the server's JavaPluginLoader");
        server = ((JavaPluginLoader) init[0]).server;
        description = (PluginDescriptionFile) init[1];
        dataFolder = (File) init[2];
    }

    @Override public final File getDataFolder() { return dataFolder; }
    @Override public final PluginDescriptionFile getDescription() { return description; }
    @Override public final Server getServer() { return server; }
    @Override public final boolean isEnabled() { return isEnabled; }

    @Override
    public Logger getLogger() {
        if (logger == null) logger = new PluginLogger(this);
        return logger;
    }

    protected final void setEnabled(boolean enabled) {
        if (isEnabled != enabled) {
            isEnabled = enabled;
            if (enabled) onEnable(); else onDisable();
        }
    }

    /** The plugin.yml command of this plugin, or null. */
    public PluginCommand getCommand(String name) {
        String alias = name.toLowerCase(Locale.ENGLISH);
        PluginCommand command = server.getPluginCommand(alias);
        if (command == null || command.getPlugin() != this) {
            command = server.getPluginCommand(description.getName().toLowerCase(Locale.ENGLISH) + ":" + alias);
        }
        return command != null && command.getPlugin() == this ? command : null;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) { return null; }

    @Override public void onLoad() {}
    @Override public void onEnable() {}
    @Override public void onDisable() {}

    @Override
    public String toString() { return description.getFullName(); }
}
