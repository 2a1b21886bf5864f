// Stand-in for the Bukkit API's org.bukkit.plugin.IllegalPluginAccessException (see README).
package org.bukkit.plugin;

public class IllegalPluginAccessException extends RuntimeException {
    public IllegalPluginAccessException(String msg) { super(msg); }
}
