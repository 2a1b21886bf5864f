// Stand-in for the Bukkit server's open window (see README): a top inventory over the player's own.
package standin.server;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

final class StandinView extends InventoryView {
    private final StandinInventory top;
    private final Inventory bottom;
    private final HumanEntity player;

    StandinView(HumanEntity player, StandinInventory top, Inventory bottom) {
        this.player = player;
        this.top = top;
        this.bottom = bottom;
    }

    @Override public StandinInventory getTopInventory() { return top; }
    @Override public Inventory getBottomInventory() { return bottom; }
    @Override public HumanEntity getPlayer() { return player; }
    @Override public InventoryType getType() { return top.getType(); }
    @Override public String getTitle() { return top.title; }

    /** As the server's window: an AIR stack for an empty slot, null only outside the window. */
    @Override
    public ItemStack getItem(int slot) {
        if (getInventory(slot) == null) return null;
        ItemStack item = super.getItem(slot);
        return item == null ? new ItemStack(Material.AIR) : item;
    }
}
