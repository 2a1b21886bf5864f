// Stand-in for the Bukkit API's org.bukkit.configuration.MemoryConfigurationOptions (see README).
package org.bukkit.configuration;

public class MemoryConfigurationOptions extends ConfigurationOptions {
    protected MemoryConfigurationOptions(MemoryConfiguration configuration) { super(configuration); }

    @Override
    public MemoryConfigurationOptions copyDefaults(boolean value) { super.copyDefaults(value); return this; }
}
