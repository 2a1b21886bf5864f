// Stand-in for the Bukkit API's org.bukkit.plugin.java.JavaPluginLoader (see README).
package org.bukkit.plugin.java;

import java.io.File;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public final class JavaPluginLoader {
    static final ThreadLocal<Object[]> PENDING = new ThreadLocal<>();
    final Server server;

    public JavaPluginLoader(Server instance) { server = instance; }

    /** Stand-in's loading: makes the description's main class through classLoader, with the given data folder. */
    public JavaPlugin loadPlugin(PluginDescriptionFile description, File dataFolder, ClassLoader classLoader) throws Exception {
        Class<? extends JavaPlugin> main = Class.forName(description.getMain(), true, classLoader).asSubclass(JavaPlugin.class);
        PENDING.set(new Object[] {this, description, dataFolder});
        try {
            return main.getDeclaredConstructor().newInstance();
        } finally {
            PENDING.remove();
        }
    }

    /** Marks the plugin enabled and calls onEnable; an exception is thrown on. */
    public void enablePlugin(Plugin plugin) { ((JavaPlugin) plugin).setEnabled(true); }

    /** Marks the plugin disabled and calls onDisable; an exception is thrown on. */
    public void disablePlugin(Plugin plugin) { ((JavaPlugin) plugin).setEnabled(false); }
}
