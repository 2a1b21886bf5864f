// Stand-in for the Bukkit server's player inventory (see README): 36 storage slots (hotbar 0..8),
// armour and off hand; the main hand is the held hotbar slot.
package standin.server;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

final class StandinPlayerInventory extends StandinInventory implements PlayerInventory {
    private final HumanEntity owner;
    private final int held = 0;

    StandinPlayerInventory(HumanEntity owner) {
        super(InventoryType.PLAYER, 41, owner, "Player");
        this.owner = owner;
    }

    /** The held stack itself, or a new AIR stack for an empty hand. */
    @Override
    public synchronized ItemStack getItemInMainHand() {
        ItemStack s = items[held];
        return s == null ? new ItemStack(Material.AIR) : s;
    }

    /** Puts this very stack in the hand (no copy), so the caller's reference shows later changes. */
    synchronized void hold(ItemStack item) { items[held] = item == null || item.getType() == Material.AIR ? null : item; }

    @Override public int getHeldItemSlot() { return held; }

    @Override public HumanEntity getHolder() { return owner; }
}
