// Stand-in for the Bukkit API's org.bukkit.configuration.ConfigurationSection (see README).
package org.bukkit.configuration;

import java.util.Map;

/** Values by dotted path ("a.b.c"); getters fall back to the root's defaults. */
public interface ConfigurationSection {
    Map<String, Object> getValues(boolean deep);
    boolean contains(String path);
    boolean isSet(String path);
    String getCurrentPath();
    Configuration getRoot();
    Object get(String path);
    Object get(String path, Object def);
    void set(String path, Object value);
    ConfigurationSection createSection(String path);
    ConfigurationSection createSection(String path, Map<?, ?> map);
    String getString(String path);
    String getString(String path, String def);
    boolean getBoolean(String path);
    boolean getBoolean(String path, boolean def);
    ConfigurationSection getDefaultSection();
    void addDefault(String path, Object value);
}
