// Stand-in for the Bukkit API's org.bukkit.plugin.PluginManager (see README).
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
    Plugin getPlugin(String name);
    Plugin[] getPlugins();
    boolean isPluginEnabled(String name);
    void disablePlugin(Plugin plugin);
    /** Calls the event's listeners by priority; a listener's exception is logged, not thrown. */
    void callEvent(Event event) throws IllegalStateException;
    /** Registers every @EventHandler method of the listener on its event class's HandlerList. */
    void registerEvents(Listener listener, Plugin plugin);
}
