// The stand-in Bukkit server driven from tests and the console (see README): one player, Steve, who is op,
// in world "world"; time moves only by tick(). Methods other than chat() run on the calling thread, which
// counts as the server's main thread.
package standin.server;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandException;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.HandlerList;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public final class Harness {
    private final StandinServer server;
    private final StandinPlayer steve;
    private int chats;

    private Harness(StandinServer server, StandinPlayer steve) {
        this.server = server;
        this.steve = steve;
    }

    /**
     * Sets Bukkit's server (replacing one left by an earlier start), loads and enables the plugins of every
     * plugin.yml the loader finds (data folders pluginsFolder/NAME) and joins Steve at world 0.5 64 0.5.
     * Does not tick.
     */
    public static Harness start(File pluginsFolder, ClassLoader loader) {
        resetBukkit();
        StandinServer s = new StandinServer();
        Bukkit.setServer(s);
        s.getLogger().info("Starting stand-in server for " + s.getVersion());
        s.pluginManager.loadAll(pluginsFolder, loader);
        StandinPlayer p = new StandinPlayer(s, "Steve", new Location(s.world, 0.5, 64, 0.5));
        s.players.add(p);
        s.getLogger().info("Steve joined the game");
        return new Harness(s, p);
    }

    private static void resetBukkit() {
        Server old = Bukkit.getServer();
        if (old instanceof StandinServer) {
            StandinServer o = (StandinServer) old;
            o.mainThread = Thread.currentThread();
            o.pluginManager.disableAll();
            o.scheduler.stop();
        }
        HandlerList.unregisterAll();
        try {
            Field f = Bukkit.class.getDeclaredField("server");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void main() { server.mainThread = Thread.currentThread(); }

    /** One tick: due main-thread tasks run here, due asynchronous ones on the worker thread (waited for). */
    public void tick() {
        main();
        server.scheduler.tick();
    }

    public void tick(int n) {
        for (int i = 0; i < n; i++) tick();
    }

    /** Runs "/label args" as Steve: false for an unknown command (Steve is told), else true. */
    public boolean command(String line) {
        main();
        String l = line.startsWith("/") ? line.substring(1) : line;
        boolean known = server.dispatchCommand(steve, l);
        if (!known) steve.sendMessage("Unknown command. Type \"/help\" for help.");
        return known;
    }

    /**
     * Tab completion of "/label args" for Steve: the completer's list (args split on spaces, a trailing empty
     * argument kept); without a space, the command labels starting with the text. Empty without permission.
     */
    public List<String> tab(String line) {
        main();
        String l = line.startsWith("/") ? line.substring(1) : line;
        int sp = l.indexOf(' ');
        List<String> out = new ArrayList<>();
        if (sp < 0) {
            for (String label : server.labels()) {
                if (label.startsWith(l.toLowerCase(Locale.ENGLISH))) out.add(label);
            }
            return out;
        }
        String label = l.substring(0, sp);
        Command c = server.command(label);
        if (c == null || !c.testPermissionSilent(steve)) return out;
        try {
            List<String> r = c.tabComplete(steve, label, l.substring(sp + 1).split(" ", -1));
            return r == null ? out : r;
        } catch (CommandException e) {
            server.getLogger().log(Level.SEVERE, e.getMessage(), e.getCause());
            return out;
        }
    }

    /** Fires InventoryClickEvent at a raw slot of Steve's open view (-999: outside); true if cancelled. */
    public boolean click(int rawSlot, ClickType type) {
        main();
        InventoryView v = steve.getOpenInventory();
        checkSlot(v, rawSlot);
        int top = v.getTopInventory().getSize();
        SlotType slotType = rawSlot == InventoryView.OUTSIDE ? SlotType.OUTSIDE
                : rawSlot >= top && v.convertSlot(rawSlot) < 9 ? SlotType.QUICKBAR : SlotType.CONTAINER;
        InventoryAction action = type.isShiftClick() ? InventoryAction.MOVE_TO_OTHER_INVENTORY
                : slotType != SlotType.OUTSIDE && v.getItem(rawSlot).getType() != Material.AIR ? InventoryAction.PICKUP_ALL : InventoryAction.NOTHING;
        InventoryClickEvent e = new InventoryClickEvent(v, slotType, rawSlot, type, action);
        server.pluginManager.callEvent(e);
        return e.isCancelled();
    }

    /** Fires InventoryDragEvent over raw slots of Steve's open view (one stone each); true if cancelled. */
    public boolean drag(int... rawSlots) {
        main();
        InventoryView v = steve.getOpenInventory();
        Map<Integer, ItemStack> slots = new LinkedHashMap<>();
        for (int raw : rawSlots) {
            if (raw == InventoryView.OUTSIDE) throw new IllegalArgumentException("cannot drag outside the window");
            checkSlot(v, raw);
            slots.put(raw, new ItemStack(Material.STONE));
        }
        InventoryDragEvent e = new InventoryDragEvent(v, null, new ItemStack(Material.STONE, rawSlots.length), false, slots);
        server.pluginManager.callEvent(e);
        return e.isCancelled();
    }

    private static void checkSlot(InventoryView v, int raw) {
        if (raw != InventoryView.OUTSIDE && (raw < 0 || raw >= v.countSlots())) {
            throw new IllegalArgumentException("no raw slot " + raw + " in \"" + v.getTitle() + "\" (0.." + (v.countSlots() - 1) + " or -999)");
        }
    }

    /** Steve says text: AsyncPlayerChatEvent on another thread (waited for); if not cancelled, "<Steve> text" to all. */
    public void chat(String text) {
        main();
        Thread t = new Thread(() -> {
            try {
                AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(true, steve, text, new LinkedHashSet<Player>(server.players));
                server.pluginManager.callEvent(e);
                if (!e.isCancelled()) {
                    String msg = String.format(e.getFormat(), steve.getDisplayName(), e.getMessage());
                    server.getLogger().info(ChatColor.stripColor(msg));
                    for (Player p : e.getRecipients()) p.sendMessage(msg);
                }
            } catch (RuntimeException ex) {
                server.getLogger().log(Level.SEVERE, "Chat failed", ex);
            }
        }, "Async Chat Thread - #" + chats++);
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Puts this very stack in Steve's main hand (null or AIR: empty hand). */
    public void hold(ItemStack item) { steve.inventory.hold(item); }

    public void hold(Material m) { hold(new ItemStack(m)); }

    /**
     * Fires PlayerInteractEvent (main hand) with the held item (null for an empty hand) and, for *_BLOCK
     * actions, the target block; true if cancelled.
     */
    public boolean interact(Action action) {
        main();
        ItemStack held = steve.inventory.getItemInMainHand();
        ItemStack item = held.getType() == Material.AIR ? null : held;
        Block b = action == Action.LEFT_CLICK_BLOCK || action == Action.RIGHT_CLICK_BLOCK || action == Action.PHYSICAL
                ? steve.getTargetBlock(null, 100) : null;
        PlayerInteractEvent e = new PlayerInteractEvent(steve, action, item, b, b == null ? null : BlockFace.UP, EquipmentSlot.HAND);
        server.pluginManager.callEvent(e);
        return e.isCancelled();
    }

    /** Sets the block Steve looks at (getTargetBlock); by default the block under his feet. */
    public void look(int x, int y, int z) { steve.look(server.world.getBlockAt(x, y, z)); }

    public void teleport(double x, double y, double z) { steve.teleport(new Location(server.world, x, y, z)); }

    /** Closes his window, fires PlayerQuitEvent and takes Steve off the online players. */
    public void quit() {
        main();
        steve.closeInventory();
        server.pluginManager.callEvent(new PlayerQuitEvent(steve, ChatColor.YELLOW + steve.getName() + " left the game"));
        server.players.remove(steve);
    }

    public void op(boolean value) { steve.setOp(value); }

    public Player player() { return steve; }

    /** Every message sent to Steve, in order, colour codes kept (the live list: it may be cleared). */
    public List<String> messages() { return steve.messages; }

    /** Steve's open view (his own crafting view when nothing is open). */
    public InventoryView view() { return steve.getOpenInventory(); }

    /** One entry per spawnParticle call: "PARTICLE x y z" (the live list: it may be cleared). */
    public List<String> particles() { return steve.particles; }

    /** Disables the plugins (last enabled first), cancels the tasks, stops the worker, unsets Bukkit's server. */
    public void stop() {
        main();
        if (Bukkit.getServer() == server) {
            resetBukkit();
        } else {
            server.pluginManager.disableAll();
            server.scheduler.stop();
        }
    }

    // For the console.
    void onMessage(java.util.function.Consumer<String> c) { steve.onMessage = c; }

    List<String> enabledPlugins() {
        List<String> out = new ArrayList<>();
        for (org.bukkit.plugin.Plugin p : server.pluginManager.getPlugins()) {
            if (p.isEnabled()) out.add(p.getDescription().getFullName());
        }
        return out;
    }
}
