// Stand-in for the Bukkit server's plugin manager (see README): loads plugin.yml plugins from a class
// loader in dependency order, enables and disables them, registers and calls event handlers, and keeps
// the plugin.yml permissions.
package standin.server;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import org.bukkit.command.Command;
import org.bukkit.command.PluginCommandYamlParser;
import org.bukkit.event.Event;
import org.bukkit.event.EventException;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.EventExecutor;
import org.bukkit.plugin.IllegalPluginAccessException;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredListener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.yaml.snakeyaml.Yaml;

final class StandinPluginManager implements PluginManager {
    private final StandinServer server;
    private final JavaPluginLoader loader;
    private final Map<String, Plugin> plugins = Collections.synchronizedMap(new LinkedHashMap<String, Plugin>());
    /** permission name (lower case) -> [default ("true", "false", "op", "not op"), children (name -> value)] */
    private final Map<String, Object[]> permissions = new HashMap<>();

    StandinPluginManager(StandinServer server) {
        this.server = server;
        this.loader = new JavaPluginLoader(server);
    }

    /** Finds every plugin.yml of the class loader, makes the plugins in dependency order and enables them. */
    void loadAll(File pluginsFolder, ClassLoader classLoader) {
        Map<String, PluginDescriptionFile> todo = new LinkedHashMap<>();
        Map<String, Map<?, ?>> raw = new HashMap<>();
        try {
            // Plugins are found through every plugin.yml the class loader can see, unlike Bukkit,
            // which reads plugin jar files from the plugins folder.
            Enumeration<URL> urls = classLoader.getResources("plugin.yml");
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                try (InputStream in = url.openStream(); InputStream in2 = url.openStream()) {
                    PluginDescriptionFile d = new PluginDescriptionFile(in);
                    if (todo.containsKey(d.getName())) {
                        server.getLogger().severe("Ambiguous plugin name '" + d.getName() + "': skipping " + url);
                        continue;
                    }
                    todo.put(d.getName(), d);
                    raw.put(d.getName(), (Map<?, ?>) new Yaml().load(in2));
                } catch (Exception e) {
                    server.getLogger().log(Level.SEVERE, "Could not load plugin.yml at " + url, e);
                }
            }
        } catch (java.io.IOException e) {
            server.getLogger().log(Level.SEVERE, "Could not list plugin.yml resources", e);
        }
        List<Plugin> loaded = new ArrayList<>();
        // The loadbefore list of plugin.yml plays no part in this ordering, unlike Bukkit, which
        // loads a plugin ahead of the plugins it names there.
        while (!todo.isEmpty()) {
            PluginDescriptionFile next = null;
            for (PluginDescriptionFile d : new ArrayList<>(todo.values())) {
                String missing = null;
                for (String dep : d.getDepend()) {
                    if (!todo.containsKey(dep) && !plugins.containsKey(dep)) missing = dep;
                }
                if (missing != null) {
                    server.getLogger().severe("Could not load '" + d.getName() + "': Unknown dependency " + missing);
                    todo.remove(d.getName());
                    continue;
                }
                if (next == null && ready(d, todo, true)) next = d;
            }
            if (next == null) {
                for (PluginDescriptionFile d : todo.values()) {
                    if (ready(d, todo, false)) { next = d; break; }
                }
            }
            if (next == null) {
                if (!todo.isEmpty()) server.getLogger().severe("Circular dependency among " + todo.keySet() + ": not loaded");
                break;
            }
            todo.remove(next.getName());
            try {
                JavaPlugin p = loader.loadPlugin(next, new File(pluginsFolder, next.getName()), classLoader);
                plugins.put(next.getName(), p);
                loaded.add(p);
                // Permissions are registered here as the plugin loads, whereas Bukkit's server
                // adds them when it enables the plugin. A permission declared twice silently keeps
                // the later entry here, while Bukkit keeps the first and logs a warning.
                addPermissions(raw.get(next.getName()));
                p.getLogger().info("Loading " + next.getFullName());
                p.onLoad();
            } catch (Throwable e) {
                server.getLogger().log(Level.SEVERE, "Could not load '" + next.getName() + "'", e);
            }
        }
        // All loaded plugins are enabled together here, whatever their plugin.yml load setting
        // says, unlike Bukkit, which enables STARTUP plugins before the worlds and POSTWORLD
        // plugins after them.
        for (Plugin p : loaded) {
            if (plugins.containsValue(p)) enablePlugin(p);
        }
    }

    private boolean ready(PluginDescriptionFile d, Map<String, PluginDescriptionFile> todo, boolean withSoft) {
        for (String dep : d.getDepend()) {
            if (!plugins.containsKey(dep)) return false;
        }
        if (withSoft) {
            for (String dep : d.getSoftDepend()) {
                if (todo.containsKey(dep)) return false;
            }
        }
        return true;
    }

    private void addPermissions(Map<?, ?> yml) {
        if (yml == null || !(yml.get("permissions") instanceof Map)) return;
        for (Map.Entry<?, ?> e : ((Map<?, ?>) yml.get("permissions")).entrySet()) {
            Map<?, ?> v = e.getValue() instanceof Map ? (Map<?, ?>) e.getValue() : Collections.emptyMap();
            Map<String, Boolean> children = new LinkedHashMap<>();
            Object c = v.get("children");
            if (c instanceof Map) {
                for (Map.Entry<?, ?> ce : ((Map<?, ?>) c).entrySet()) children.put(ce.getKey().toString().toLowerCase(Locale.ROOT), !Boolean.FALSE.equals(ce.getValue()));
            } else if (c instanceof List) {
                for (Object o : (List<?>) c) children.put(o.toString().toLowerCase(Locale.ROOT), true);
            }
            String def = v.get("default") == null ? "op" : v.get("default").toString().toLowerCase(Locale.ROOT);
            synchronized (permissions) { permissions.put(e.getKey().toString().toLowerCase(Locale.ROOT), new Object[] {def, children}); }
        }
    }

    private static boolean byDefault(String def, boolean op) {
        switch (def.replace(" ", "").replace("_", "")) {
            case "true": return true;
            case "false": return false;
            case "!op": case "notop": case "!operator": case "notoperator": return !op;
            // An unrecognised default value counts as op here, whereas Bukkit rejects it when
            // reading plugin.yml.
            default: return op;
        }
    }

    /** As Bukkit: the default permissions (and their children) of an op or non-op; unknown ones only for ops. */
    @SuppressWarnings("unchecked")
    boolean hasPermission(String name, boolean op) {
        String key = name.toLowerCase(Locale.ROOT);
        Map<String, Boolean> granted = new HashMap<>();
        synchronized (permissions) {
            for (Map.Entry<String, Object[]> e : permissions.entrySet()) {
                if (byDefault((String) e.getValue()[0], op)) grant(e.getKey(), true, granted, new LinkedHashSet<String>());
            }
            if (granted.containsKey(key)) return granted.get(key);
            Object[] p = permissions.get(key);
            return p == null ? op : byDefault((String) p[0], op);
        }
    }

    @SuppressWarnings("unchecked")
    private void grant(String name, boolean value, Map<String, Boolean> granted, Set<String> seen) {
        if (!seen.add(name)) return;
        granted.put(name, value);
        Object[] p = permissions.get(name);
        if (p == null) return;
        for (Map.Entry<String, Boolean> c : ((Map<String, Boolean>) p[1]).entrySet()) grant(c.getKey(), c.getValue() == value, granted, seen);
    }

    @Override public Plugin getPlugin(String name) { return plugins.get(name.replace(' ', '_')); }

    @Override
    public Plugin[] getPlugins() {
        synchronized (plugins) { return plugins.values().toArray(new Plugin[0]); }
    }

    List<Plugin> list() { return new ArrayList<>(java.util.Arrays.asList(getPlugins())); }

    @Override
    public boolean isPluginEnabled(String name) {
        Plugin p = getPlugin(name);
        return p != null && p.isEnabled();
    }

    void enablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) return;
        for (Command c : PluginCommandYamlParser.parse(plugin)) server.register(plugin.getName(), c);
        plugin.getLogger().info("Enabling " + plugin.getDescription().getFullName());
        try {
            loader.enablePlugin(plugin);
        } catch (Throwable e) {
            server.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getDescription().getFullName() + " (Is it up to date?)", e);
            disablePlugin(plugin);
        }
    }

    @Override
    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) return;
        plugin.getLogger().info("Disabling " + plugin.getDescription().getFullName());
        try {
            loader.disablePlugin(plugin);
        } catch (Throwable e) {
            server.getLogger().log(Level.SEVERE, "Error occurred while disabling " + plugin.getDescription().getFullName() + " (Is it up to date?)", e);
        }
        // Unlike Bukkit, disabling here does not unregister the plugin's services or its plugin
        // messaging channels.
        server.scheduler.cancelTasks(plugin);
        HandlerList.unregisterAll(plugin);
    }

    @Override
    public void callEvent(Event event) {
        if (event.isAsynchronous() && server.isPrimaryThread()) {
            throw new IllegalStateException(event.getEventName() + " may only be triggered asynchronously.");
        }
        if (!event.isAsynchronous() && !server.isPrimaryThread()) {
            throw new IllegalStateException(event.getEventName() + " may only be triggered synchronously.");
        }
        for (RegisteredListener r : event.getHandlers().getRegisteredListeners()) {
            if (!r.getPlugin().isEnabled()) continue;
            try {
                r.callEvent(event);
            } catch (EventException ex) {
                server.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to "
                        + r.getPlugin().getDescription().getFullName(), ex.getCause());
            } catch (Throwable ex) {
                server.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to "
                        + r.getPlugin().getDescription().getFullName(), ex);
            }
        }
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        if (!plugin.isEnabled()) throw new IllegalPluginAccessException("Plugin attempted to register " + listener + " while not enabled");
        Set<Method> methods = new LinkedHashSet<>(java.util.Arrays.asList(listener.getClass().getMethods()));
        methods.addAll(java.util.Arrays.asList(listener.getClass().getDeclaredMethods()));
        for (Method m : methods) {
            EventHandler eh = m.getAnnotation(EventHandler.class);
            if (eh == null || m.isBridge() || m.isSynthetic()) continue;
            Class<?>[] params = m.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                plugin.getLogger().severe(plugin.getDescription().getFullName() + " attempted to register an invalid EventHandler method signature \""
                        + m.toGenericString() + "\" in " + listener.getClass());
                continue;
            }
            Class<? extends Event> type = params[0].asSubclass(Event.class);
            m.setAccessible(true);
            EventExecutor exec = (l, e) -> {
                if (!type.isAssignableFrom(e.getClass())) return;
                try {
                    m.invoke(l, e);
                } catch (InvocationTargetException ex) {
                    throw new EventException(ex.getCause());
                } catch (Throwable t) {
                    throw new EventException(t);
                }
            };
            handlerList(type).register(new RegisteredListener(listener, exec, eh.priority(), plugin, eh.ignoreCancelled()));
        }
    }

    /** The HandlerList of the nearest class (the event's own or a superclass) with a static getHandlerList(). */
    private static HandlerList handlerList(Class<? extends Event> type) {
        for (Class<?> k = type; k != null && k != Event.class && Event.class.isAssignableFrom(k); k = k.getSuperclass()) {
            try {
                Method m = k.getDeclaredMethod("getHandlerList");
                m.setAccessible(true);
                return (HandlerList) m.invoke(null);
            } catch (NoSuchMethodException e) {
                // try the superclass
            } catch (Exception e) {
                throw new IllegalPluginAccessException("Error while getting the handler list of " + type.getName() + ": " + e);
            }
        }
        throw new IllegalPluginAccessException("Unable to find handler list for event " + type.getName() + ". Static getHandlerList method required!");
    }

    /** Disables every plugin, last enabled first. */
    void disableAll() {
        List<Plugin> all = list();
        Collections.reverse(all);
        for (Plugin p : all) disablePlugin(p);
    }
}
