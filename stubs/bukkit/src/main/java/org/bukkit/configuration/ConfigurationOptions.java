// Stand-in for the Bukkit API's org.bukkit.configuration.ConfigurationOptions (see README).
package org.bukkit.configuration;

public class ConfigurationOptions {
    private boolean copyDefaults;

    protected ConfigurationOptions(Configuration configuration) {}

    public boolean copyDefaults() { return copyDefaults; }

    /** When true, defaults count as set values and are saved. */
    public ConfigurationOptions copyDefaults(boolean value) { copyDefaults = value; return this; }
}
