// The stand-in server's console (see README): java standin.server.Console RUN_FOLDER loads every
// RUN_FOLDER/plugins/*.jar through one class loader, ticks 20 times a second and reads one line a tick from
// stdin (EOF = stop).
package standin.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public final class Console {
    static final String USAGE = String.join("\n",
            "Lines: /cmd args | tab /cmd args | click SLOT [LEFT|RIGHT|SHIFT_LEFT|SHIFT_RIGHT] | drag SLOT... | chat TEXT",
            "       hold MATERIAL | left | right | look X Y Z | tp X Y Z | inv | close | op | deop | wait TICKS | stop | help");
    private static final String EOF = "\u0000EOF";

    private final Harness h;
    private boolean running = true;
    private int waiting;
    private String shown;

    private Console(Harness h) { this.h = h; }

    public static void main(String[] args) throws Exception {
        File run = new File(args.length > 0 ? args[0] : "run");
        File plugins = new File(run, "plugins");
        File[] jars = plugins.listFiles((d, n) -> n.endsWith(".jar"));
        if (jars == null) jars = new File[0];
        Arrays.sort(jars);
        List<URL> urls = new ArrayList<>();
        for (File j : jars) urls.add(j.toURI().toURL());
        URLClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), Console.class.getClassLoader());
        Harness h = Harness.start(plugins, loader);
        System.out.println("Plugins enabled: " + (h.enabledPlugins().isEmpty() ? "none" : String.join(", ", h.enabledPlugins())));
        System.out.println(USAGE);
        h.onMessage(m -> System.out.println("[to Steve] " + ChatColor.stripColor(m)));
        new Console(h).loop();
        System.exit(0);
    }

    private void loop() throws InterruptedException {
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String l; (l = in.readLine()) != null; ) lines.put(l);
            } catch (Exception ignored) {
                // end of input
            }
            lines.add(EOF);
        }, "Console reader");
        reader.setDaemon(true);
        reader.start();
        shown = render(h.view());
        long next = System.nanoTime();
        while (running) {
            if (waiting > 0) {
                waiting--;
            } else {
                String line = lines.poll();
                if (line != null) handle(line);
            }
            if (!running) break;
            h.tick();
            showIfChanged();
            next += 50_000_000L;
            long sleep = next - System.nanoTime();
            if (sleep > 0) Thread.sleep(sleep / 1_000_000L, (int) (sleep % 1_000_000L));
        }
        System.out.println("Stopping");
        h.stop();
    }

    private void handle(String raw) {
        if (raw.equals(EOF)) {
            running = false;
            return;
        }
        String line = raw.trim();
        if (line.isEmpty()) return;
        System.out.println("> " + line);
        String[] w = line.split("\\s+");
        String rest = line.substring(w[0].length()).trim();
        try {
            switch (line.startsWith("/") ? "/" : w[0].toLowerCase(Locale.ROOT)) {
                case "/": h.command(line); break;
                case "tab": System.out.println("tab: " + h.tab(rest)); break;
                case "click":
                    ClickType type = w.length > 2 ? ClickType.valueOf(w[2].toUpperCase(Locale.ROOT)) : ClickType.LEFT;
                    System.out.println(h.click(Integer.parseInt(w[1]), type) ? "(click cancelled)" : "(click not cancelled)");
                    break;
                case "drag":
                    int[] slots = new int[w.length - 1];
                    for (int i = 1; i < w.length; i++) slots[i - 1] = Integer.parseInt(w[i]);
                    System.out.println(h.drag(slots) ? "(drag cancelled)" : "(drag not cancelled)");
                    break;
                case "chat": h.chat(rest); break;
                case "hold":
                    Material m = Material.matchMaterial(rest);
                    if (m == null) System.out.println("Unknown material: " + rest); else h.hold(m);
                    break;
                case "left": case "right":
                    Action a = w[0].equalsIgnoreCase("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK;
                    System.out.println(h.interact(a) ? "(interact cancelled)" : "(interact not cancelled)");
                    break;
                case "look": h.look(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])); break;
                case "tp": h.teleport(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3])); break;
                case "inv": shown = render(h.view()); System.out.print(shown); break;
                case "close": h.player().closeInventory(); break;
                case "op": h.op(true); break;
                case "deop": h.op(false); break;
                case "wait": waiting = Integer.parseInt(w[1]); break;
                case "stop": running = false; break;
                default: System.out.println(USAGE);
            }
        } catch (RuntimeException e) {
            System.out.println("Error: " + e);
        }
        showIfChanged();
    }

    private void showIfChanged() {
        String now = render(h.view());
        if (!now.equals(shown)) {
            shown = now;
            System.out.print(now);
        }
    }

    /** The open inventory (title, then each filled slot), or Steve's own inventory when none is open. */
    static String render(InventoryView v) {
        boolean own = v.getTopInventory().getHolder() == null && v.getTopInventory().getSize() == 5;
        Inventory inv = own ? v.getBottomInventory() : v.getTopInventory();
        StringBuilder sb = new StringBuilder(own ? "== No inventory open; Steve's own inventory (hand: slot "
                + h(v) + ") ==\n" : "== Inventory \"" + ChatColor.stripColor(v.getTitle()) + "\" (" + inv.getSize() + " slots) ==\n");
        for (int i = 0; i < inv.getSize(); i++) {
            ItemStack s = inv.getItem(i);
            if (s == null) continue;
            sb.append(String.format("%4d %s", i, s.getType())).append(s.getAmount() != 1 ? " x" + s.getAmount() : "");
            ItemMeta m = s.getItemMeta();
            if (m != null && m.getDisplayName() != null) sb.append(" \"").append(ChatColor.stripColor(m.getDisplayName())).append('"');
            if (m != null && m.hasLore()) {
                for (String l : m.getLore()) sb.append(" | ").append(ChatColor.stripColor(l));
            }
            sb.append('\n');
        }
        return sb.toString();
    }

    private static int h(InventoryView v) { return ((org.bukkit.inventory.PlayerInventory) v.getBottomInventory()).getHeldItemSlot(); }
}
