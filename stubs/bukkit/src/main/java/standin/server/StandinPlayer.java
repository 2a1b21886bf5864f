// Stand-in for the Bukkit server's player (see README): Steve, who records every message and particle.
package standin.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

final class StandinPlayer implements Player {
    private final StandinServer server;
    private final String name;
    private final UUID uuid;
    private volatile Location location;
    private volatile boolean op = true;
    private volatile Block target;
    private volatile StandinView open;
    private final StandinView crafting;
    final StandinPlayerInventory inventory = new StandinPlayerInventory(this);
    final List<String> messages = Collections.synchronizedList(new ArrayList<String>());
    final List<String> particles = Collections.synchronizedList(new ArrayList<String>());
    volatile Consumer<String> onMessage;

    StandinPlayer(StandinServer server, String name, Location location) {
        this.server = server;
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
        this.location = location.clone();
        this.crafting = new StandinView(this, new StandinInventory(InventoryType.CRAFTING, 5, null, "Crafting"), inventory);
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        Consumer<String> c = onMessage;
        if (c != null) c.accept(message);
    }

    @Override public void sendMessage(String[] messages) { for (String m : messages) sendMessage(m); }
    @Override public Server getServer() { return server; }
    @Override public String getName() { return name; }
    @Override public String getDisplayName() { return name; }
    @Override public boolean isOp() { return op; }
    @Override public void setOp(boolean value) { op = value; }
    @Override public boolean hasPermission(String perm) { return server.pluginManager.hasPermission(perm, op); }
    @Override public UUID getUniqueId() { return uuid; }
    @Override public Location getLocation() { return location.clone(); }
    @Override public World getWorld() { return location.getWorld(); }

    /**
     * Fires no PlayerTeleportEvent and always returns true, unlike Bukkit, where a cancelled
     * teleport returns false.
     */
    @Override
    public boolean teleport(Location to) {
        if (to == null || to.getWorld() == null) throw new IllegalArgumentException("location or its world is null");
        location = to.clone();
        return true;
    }

    void look(Block block) { target = block; }

    /** The block set by look, else the block under his feet. */
    @Override
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        // Here transparent and maxDistance are ignored, while Bukkit traces the line of sight.
        Block b = target;
        if (b != null) return b;
        Location l = location;
        return l.getWorld().getBlockAt(l.getBlockX(), l.getBlockY() - 1, l.getBlockZ());
    }

    @Override public StandinPlayerInventory getInventory() { return inventory; }

    /** The open window, or his own crafting view (top: 5-slot CRAFTING inventory without holder). */
    @Override
    public InventoryView getOpenInventory() {
        StandinView v = open;
        return v == null ? crafting : v;
    }

    /**
     * Fires no InventoryOpenEvent, so no listener can cancel the opening as in Bukkit.
     */
    @Override
    public InventoryView openInventory(Inventory inv) {
        if (!(inv instanceof StandinInventory)) throw new IllegalArgumentException("Not a server inventory: " + inv);
        StandinView v = new StandinView(this, (StandinInventory) inv, inventory);
        open = v;
        return v;
    }

    /**
     * Only drops the view, while Bukkit also fires InventoryCloseEvent.
     */
    @Override
    public void closeInventory() { open = null; }

    @Override public void updateInventory() {}

    @Override
    public void spawnParticle(Particle particle, Location l, int count, double offsetX, double offsetY, double offsetZ) {
        // Count and offsets are left out of the recorded entry.
        particles.add(particle + " " + l.getX() + " " + l.getY() + " " + l.getZ());
    }

    @Override public String toString() { return "StandinPlayer{name=" + name + "}"; }
}
