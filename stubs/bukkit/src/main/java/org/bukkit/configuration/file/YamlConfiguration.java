// Stand-in for the Bukkit API's org.bukkit.configuration.file.YamlConfiguration (see README), over SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {
    private final Yaml yaml;

    public YamlConfiguration() {
        DumperOptions o = new DumperOptions();
        o.setIndent(2);
        o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        o.setAllowUnicode(true);
        // Plain SnakeYAML, without the constructor and representer that Bukkit's YamlConfiguration
        // sets up, so ConfigurationSerializable values are not written as maps with a "==" type
        // key, and such maps are not rebuilt into objects on load, as Bukkit does.
        yaml = new Yaml(o);
    }

    @Override
    public String saveToString() {
        StringBuilder sb = new StringBuilder();
        String header = options().header();
        if (header != null && !header.isEmpty()) {
            for (String line : header.split("\n", -1)) sb.append(line.isEmpty() ? "#" : "# " + line).append('\n');
            sb.append('\n');
        }
        Map<String, Object> values = plain(this);
        if (!values.isEmpty()) sb.append(yaml.dump(values));
        return sb.toString();
    }

    private static Map<String, Object> plain(ConfigurationSection s) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : s.getValues(false).entrySet()) {
            Object v = e.getValue();
            out.put(e.getKey(), v instanceof ConfigurationSection ? plain((ConfigurationSection) v) : v);
        }
        return out;
    }

    @Override
    public void loadFromString(String contents) throws InvalidConfigurationException {
        Object input;
        try {
            input = yaml.load(contents);
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e);
        } catch (ClassCastException e) {
            throw new InvalidConfigurationException("Top level is not a Map.");
        }
        if (input != null && !(input instanceof Map)) throw new InvalidConfigurationException("Top level is not a Map.");
        StringBuilder header = new StringBuilder();
        for (String line : contents.split("\r?\n")) {
            if (!line.startsWith("#")) break;
            if (header.length() > 0) header.append('\n');
            header.append(line.startsWith("# ") ? line.substring(2) : line.substring(1));
        }
        if (header.length() > 0) options().header(header.toString());
        map.clear();
        if (input != null) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) input).entrySet()) {
                if (e.getValue() instanceof Map) createSection(String.valueOf(e.getKey()), (Map<?, ?>) e.getValue());
                else set(String.valueOf(e.getKey()), e.getValue());
            }
        }
    }

    @Override
    public YamlConfigurationOptions options() {
        if (options == null) options = new YamlConfigurationOptions(this);
        return (YamlConfigurationOptions) options;
    }

    /** The file's configuration; empty when the file is missing or broken (the error is logged). */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (FileNotFoundException ignored) {
            // a missing file gives an empty configuration
        } catch (IOException | InvalidConfigurationException ex) {
            Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load " + file, ex);
        }
        return config;
    }
}
