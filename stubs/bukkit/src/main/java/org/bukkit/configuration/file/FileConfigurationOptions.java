// Stand-in for the Bukkit API's org.bukkit.configuration.file.FileConfigurationOptions (see README).
package org.bukkit.configuration.file;

import org.bukkit.configuration.MemoryConfiguration;
import org.bukkit.configuration.MemoryConfigurationOptions;

public class FileConfigurationOptions extends MemoryConfigurationOptions {
    private String header;

    protected FileConfigurationOptions(MemoryConfiguration configuration) { super(configuration); }

    @Override
    public FileConfigurationOptions copyDefaults(boolean value) { super.copyDefaults(value); return this; }

    public String header() { return header; }

    /** Text written as "# " comment lines at the top of the saved file. */
    public FileConfigurationOptions header(String value) { header = value; return this; }
}
