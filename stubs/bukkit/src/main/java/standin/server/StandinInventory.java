// Stand-in for the Bukkit server's inventories (see README): setItem/addItem store copies, getItem hands
// out the stored stack (null when the slot is empty).
package standin.server;

import java.util.HashMap;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

class StandinInventory implements Inventory {
    final ItemStack[] items;
    private final InventoryType type;
    private final InventoryHolder holder;
    final String title;

    StandinInventory(InventoryType type, int size, InventoryHolder holder, String title) {
        this.type = type;
        this.items = new ItemStack[size];
        this.holder = holder;
        this.title = title;
    }

    static boolean empty(ItemStack s) { return s == null || s.getType() == Material.AIR || s.getAmount() <= 0; }

    @Override public int getSize() { return items.length; }
    @Override public synchronized ItemStack getItem(int index) { return empty(items[index]) ? null : items[index]; }
    @Override public synchronized void setItem(int index, ItemStack item) { items[index] = empty(item) ? null : item.clone(); }

    /**
     * Each item takes a whole empty slot, with no merging into similar stacks and no stack-size
     * limit, unlike Bukkit, which fills existing stacks first.
     */
    @Override
    public synchronized HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < add.length; i++) {
            if (add[i] == null) throw new IllegalArgumentException("Item cannot be null");
            int slot = firstEmpty();
            if (slot < 0) left.put(i, add[i]); else items[slot] = add[i].clone();
        }
        return left;
    }

    synchronized int firstEmpty() {
        for (int i = 0; i < items.length; i++) {
            if (empty(items[i])) return i;
        }
        return -1;
    }

    @Override
    public synchronized ItemStack[] getContents() {
        ItemStack[] out = new ItemStack[items.length];
        for (int i = 0; i < out.length; i++) out[i] = getItem(i);
        return out;
    }

    @Override public synchronized void clear() { java.util.Arrays.fill(items, null); }
    @Override public InventoryType getType() { return type; }
    @Override public InventoryHolder getHolder() { return holder; }
}
