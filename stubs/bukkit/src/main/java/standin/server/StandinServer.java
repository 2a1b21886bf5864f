// Stand-in for the Bukkit server (see README): one world "world", the online players, the plugin.yml
// commands, inventories and the logger "Minecraft".
package standin.server;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandException;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

final class StandinServer implements Server {
    private static final Logger LOG = Logger.getLogger("Minecraft");
    final StandinPluginManager pluginManager = new StandinPluginManager(this);
    final StandinScheduler scheduler = new StandinScheduler();
    final StandinWorld world = new StandinWorld("world");
    final List<Player> players = new CopyOnWriteArrayList<>();
    private final Map<String, Command> commands = new ConcurrentHashMap<>();
    volatile Thread mainThread = Thread.currentThread();

    static {
        LOG.setUseParentHandlers(false);
        LOG.setLevel(Level.INFO);
        for (Handler h : LOG.getHandlers()) LOG.removeHandler(h);
        LOG.addHandler(flushing(System.err));
    }

    /** Log lines as "[HH:mm:ss LEVEL]: message", with the stack trace of a thrown exception. */
    private static Handler flushing(PrintStream out) {
        Formatter f = new Formatter() {
            @Override
            public String format(LogRecord r) {
                StringBuilder sb = new StringBuilder("[").append(new SimpleDateFormat("HH:mm:ss").format(new Date(r.getMillis())))
                        .append(' ').append(r.getLevel()).append("]: ").append(formatMessage(r)).append(System.lineSeparator());
                if (r.getThrown() != null) {
                    StringWriter sw = new StringWriter();
                    r.getThrown().printStackTrace(new PrintWriter(sw));
                    sb.append(sw);
                }
                return sb.toString();
            }
        };
        return new StreamHandler(out, f) {
            @Override
            public synchronized void publish(LogRecord record) {
                super.publish(record);
                flush();
            }
        };
    }

    /** Registers a plugin command under its name and aliases (when free) and always as "plugin:name". */
    void register(String pluginName, Command c) {
        List<String> labels = new ArrayList<>();
        labels.add(c.getName());
        labels.addAll(c.getAliases());
        for (String label : labels) {
            String l = label.toLowerCase(Locale.ENGLISH).trim();
            // A label that is already taken keeps its first command here. Bukkit's command map
            // instead lets a command's real name replace an alias held by another command.
            commands.putIfAbsent(l, c);
            commands.putIfAbsent(pluginName.toLowerCase(Locale.ENGLISH) + ":" + l, c);
        }
    }

    Command command(String label) { return commands.get(label.toLowerCase(Locale.ENGLISH)); }

    List<String> labels() {
        List<String> out = new ArrayList<>(commands.keySet());
        Collections.sort(out);
        return out;
    }

    /** As Bukkit's command map: false for an unknown command, else true whatever the executor returned. */
    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] args = commandLine.split(" ");
        if (args.length == 0) return false;
        String label = args[0].toLowerCase(Locale.ENGLISH);
        Command target = command(label);
        // Bukkit's server also sends the sender an unknown-command message before returning false,
        // while this stub returns false silently.
        if (target == null) return false;
        String[] rest = java.util.Arrays.copyOfRange(args, 1, args.length);
        try {
            target.execute(sender, label, rest);
        } catch (CommandException ex) {
            getLogger().log(Level.SEVERE, ex.getMessage(), ex.getCause() == null ? ex : ex.getCause());
            sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
        }
        return true;
    }

    @Override public String getName() { return "StandinBukkit"; }
    @Override public String getVersion() { return "stand-in-1.0 (MC: 1.16.5)"; }
    @Override public Collection<? extends Player> getOnlinePlayers() { return Collections.unmodifiableList(new ArrayList<>(players)); }
    /**
     * Always false here, unlike Bukkit, which reads online-mode from server.properties.
     */
    @Override public boolean getOnlineMode() { return false; }

    @Override public PluginManager getPluginManager() { return pluginManager; }
    @Override public BukkitScheduler getScheduler() { return scheduler; }
    /**
     * Matches the name only in its exact case, while Bukkit looks worlds up case-insensitively.
     */
    @Override public World getWorld(String name) { return world.getName().equals(name) ? world : null; }

    @Override
    public PluginCommand getPluginCommand(String name) {
        Command c = command(name);
        return c instanceof PluginCommand ? (PluginCommand) c : null;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        if (size < 9 || size > 54 || size % 9 != 0) {
            throw new IllegalArgumentException("Size for custom inventory must be a multiple of 9 between 9 and 54 slots (got " + size + ")");
        }
        return new StandinInventory(InventoryType.CHEST, size, owner, title);
    }

    @Override public ItemFactory getItemFactory() { return StandinMeta.FACTORY; }
    @Override public Logger getLogger() { return LOG; }
    @Override public boolean isPrimaryThread() { return Thread.currentThread() == mainThread; }
}
