// Stand-in for the Bukkit API's org.bukkit.configuration.MemorySection (see README).
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;

public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();
    private final Configuration root;
    private final String fullPath;

    protected MemorySection() {
        if (!(this instanceof Configuration)) throw new IllegalStateException("Cannot construct a root MemorySection when not a Configuration");
        fullPath = "";
        root = (Configuration) this;
    }

    protected MemorySection(ConfigurationSection parent, String path) {
        this.root = parent.getRoot();
        this.fullPath = createPath(parent, path);
    }

    public static String createPath(ConfigurationSection section, String key) {
        String p = section.getCurrentPath();
        return p.isEmpty() ? key : key.isEmpty() ? p : p + "." + key;
    }

    @Override
    public Map<String, Object> getValues(boolean deep) {
        Map<String, Object> out = new LinkedHashMap<>();
        ConfigurationSection d = getDefaultSection();
        if (d != null && root.options().copyDefaults()) out.putAll(d.getValues(deep));
        collect(out, "", this, deep);
        return out;
    }

    private static void collect(Map<String, Object> out, String prefix, MemorySection s, boolean deep) {
        for (Map.Entry<String, Object> e : s.map.entrySet()) {
            out.put(prefix + e.getKey(), e.getValue());
            if (deep && e.getValue() instanceof MemorySection) collect(out, prefix + e.getKey() + ".", (MemorySection) e.getValue(), true);
        }
    }

    @Override public boolean isSet(String path) { return root.options().copyDefaults() ? contains(path) : get(path, null) != null; }
    @Override public boolean contains(String path) { return get(path) != null; }
    @Override public String getCurrentPath() { return fullPath; }
    @Override public Configuration getRoot() { return root; }
    @Override public Object get(String path) { return get(path, getDefault(path)); }

    @Override
    public Object get(String path, Object def) {
        if (path.isEmpty()) return this;
        MemorySection s = this;
        int i1 = -1, i2;
        // The separator is always '.' here and in set, unlike Bukkit, which takes it from
        // options().pathSeparator().
        while ((i1 = path.indexOf('.', i2 = i1 + 1)) != -1) {
            Object o = s.map.get(path.substring(i2, i1));
            if (!(o instanceof MemorySection)) return def;
            s = (MemorySection) o;
        }
        Object v = s.map.get(path.substring(i2));
        return v == null ? def : v;
    }

    @Override
    public void set(String path, Object value) {
        MemorySection s = this;
        int i1 = -1, i2;
        while ((i1 = path.indexOf('.', i2 = i1 + 1)) != -1) {
            String key = path.substring(i2, i1);
            Object o = s.map.get(key);
            if (!(o instanceof MemorySection)) {
                if (value == null) return;
                o = s.createSection(key);
            }
            s = (MemorySection) o;
        }
        String key = path.substring(i2);
        if (value == null) s.map.remove(key); else s.map.put(key, value);
    }

    @Override
    public ConfigurationSection createSection(String path) {
        int dot = path.lastIndexOf('.');
        MemorySection s = this;
        if (dot >= 0) {
            Object o = get(path.substring(0, dot), null);
            s = (MemorySection) (o instanceof MemorySection ? o : createSection(path.substring(0, dot)));
        }
        String key = path.substring(dot + 1);
        MemorySection child = new MemorySection(s, key);
        s.map.put(key, child);
        return child;
    }

    @Override
    public ConfigurationSection createSection(String path, Map<?, ?> map) {
        ConfigurationSection section = createSection(path);
        for (Map.Entry<?, ?> e : map.entrySet()) {
            if (e.getValue() instanceof Map) section.createSection(e.getKey().toString(), (Map<?, ?>) e.getValue());
            else section.set(e.getKey().toString(), e.getValue());
        }
        return section;
    }

    @Override
    public String getString(String path) {
        Object def = getDefault(path);
        return getString(path, def != null ? def.toString() : null);
    }

    @Override
    public String getString(String path, String def) {
        Object val = get(path, def);
        return val != null && !(val instanceof ConfigurationSection) ? val.toString() : def;
    }

    @Override public boolean getBoolean(String path) { Object d = getDefault(path); return getBoolean(path, d instanceof Boolean && (Boolean) d); }
    @Override public boolean getBoolean(String path, boolean def) { Object v = get(path, def); return v instanceof Boolean ? (Boolean) v : def; }

    @Override
    public ConfigurationSection getDefaultSection() {
        Configuration defaults = root.getDefaults();
        if (defaults == null) return null;
        if (fullPath.isEmpty()) return defaults;
        Object s = defaults.get(fullPath, null);
        return s instanceof ConfigurationSection ? (ConfigurationSection) s : null;
    }

    @Override
    public void addDefault(String path, Object value) { root.addDefault(createPath(this, path), value); }

    protected Object getDefault(String path) {
        Configuration defaults = root.getDefaults();
        return defaults == null ? null : defaults.get(createPath(this, path));
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[path='" + fullPath + "', root='" + root.getClass().getSimpleName() + "']";
    }
}
