// Stand-in for the Bukkit API's org.bukkit.plugin.PluginDescriptionFile (see README): a plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
    private String name, main, version;
    private List<String> depend, softDepend;
    private Map<String, Map<String, Object>> commands;

    public PluginDescriptionFile(InputStream stream) throws InvalidDescriptionException {
        this(new InputStreamReader(stream, StandardCharsets.UTF_8));
    }

    public PluginDescriptionFile(Reader reader) throws InvalidDescriptionException {
        Object o;
        try {
            o = new Yaml().load(reader);
        } catch (RuntimeException e) {
            throw new InvalidDescriptionException(e, "Invalid plugin.yml");
        }
        if (!(o instanceof Map)) throw new InvalidDescriptionException("plugin.yml is not a map");
        Map<?, ?> map = (Map<?, ?>) o;
        name = str(map, "name", true);
        if (!name.matches("^[A-Za-z0-9 _.-]+$")) throw new InvalidDescriptionException("name '" + name + "' contains invalid characters.");
        name = name.replace(' ', '_');
        // Bukkit also rejects a main inside the org.bukkit package; this does not.
        main = str(map, "main", true);
        version = str(map, "version", true);
        // A lone non-list value becomes a one-entry list here; Bukkit rejects it as the wrong
        // type.
        depend = list(map.get("depend"));
        softDepend = list(map.get("softdepend"));
        commands = new LinkedHashMap<>();
        // Commands that are not a map are skipped here; Bukkit throws instead.
        if (map.get("commands") instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) map.get("commands")).entrySet()) {
                Map<String, Object> c = new LinkedHashMap<>();
                if (e.getValue() instanceof Map) {
                    for (Map.Entry<?, ?> f : ((Map<?, ?>) e.getValue()).entrySet()) c.put(f.getKey().toString(), f.getValue());
                }
                commands.put(e.getKey().toString(), c);
            }
        }
    }

    private static String str(Map<?, ?> map, String key, boolean required) throws InvalidDescriptionException {
        Object v = map.get(key);
        if (v == null && required) throw new InvalidDescriptionException(key + " is not defined");
        return v == null ? null : v.toString();
    }

    private static List<String> list(Object o) {
        List<String> out = new ArrayList<>();
        if (o instanceof List) {
            for (Object e : (List<?>) o) out.add(e.toString().replace(' ', '_'));
        } else if (o != null) {
            out.add(o.toString().replace(' ', '_'));
        }
        return out;
    }

    public String getName() { return name; }
    public String getVersion() { return version; }
    public String getMain() { return main; }
    public List<String> getDepend() { return Collections.unmodifiableList(depend); }
    public List<String> getSoftDepend() { return Collections.unmodifiableList(softDepend); }
    public Map<String, Map<String, Object>> getCommands() { return commands; }
    public String getFullName() { return name + " v" + version; }
}
