// Stand-in for the Bukkit API's org.bukkit.event.HandlerList (see README).
package org.bukkit.event;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredListener;

/** The listeners of one event class, by priority; callers get a snapshot array. */
public class HandlerList {
    private static final List<HandlerList> ALL = new ArrayList<>();
    private final EnumMap<EventPriority, List<RegisteredListener>> slots = new EnumMap<>(EventPriority.class);
    private RegisteredListener[] baked;

    public HandlerList() {
        for (EventPriority p : EventPriority.values()) slots.put(p, new ArrayList<RegisteredListener>());
        synchronized (ALL) { ALL.add(this); }
    }

    public synchronized void register(RegisteredListener listener) {
        if (slots.get(listener.getPriority()).contains(listener)) {
            throw new IllegalStateException("This listener is already registered to priority " + listener.getPriority());
        }
        slots.get(listener.getPriority()).add(listener);
        baked = null;
    }

    public synchronized void unregister(Plugin plugin) {
        for (List<RegisteredListener> list : slots.values()) {
            if (list.removeIf(l -> l.getPlugin().equals(plugin))) baked = null;
        }
    }

    public synchronized void unregister(Listener listener) {
        for (List<RegisteredListener> list : slots.values()) {
            if (list.removeIf(l -> l.getListener().equals(listener))) baked = null;
        }
    }

    public synchronized RegisteredListener[] getRegisteredListeners() {
        if (baked == null) {
            List<RegisteredListener> all = new ArrayList<>();
            for (List<RegisteredListener> list : slots.values()) all.addAll(list);
            baked = all.toArray(new RegisteredListener[0]);
        }
        return baked;
    }

    private synchronized void clear() {
        for (List<RegisteredListener> list : slots.values()) list.clear();
        baked = null;
    }

    private static List<HandlerList> lists() {
        synchronized (ALL) { return new ArrayList<>(ALL); }
    }

    public static void unregisterAll() {
        for (HandlerList h : lists()) h.clear();
    }

    public static void unregisterAll(Plugin plugin) {
        for (HandlerList h : lists()) h.unregister(plugin);
    }

    public static void unregisterAll(Listener listener) {
        for (HandlerList h : lists()) h.unregister(listener);
    }
}
