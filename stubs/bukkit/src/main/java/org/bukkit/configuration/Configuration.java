// Stand-in for the Bukkit API's org.bukkit.configuration.Configuration (see README).
package org.bukkit.configuration;

public interface Configuration extends ConfigurationSection {
    @Override
    void addDefault(String path, Object value);
    Configuration getDefaults();
    ConfigurationOptions options();
}
