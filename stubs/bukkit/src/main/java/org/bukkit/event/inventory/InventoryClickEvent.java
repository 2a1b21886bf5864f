// Stand-in for the Bukkit API's org.bukkit.event.inventory.InventoryClickEvent (see README).
package org.bukkit.event.inventory;

import org.bukkit.event.HandlerList;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryInteractEvent {
    private static final HandlerList handlers = new HandlerList();
    private final ClickType click;
    private final SlotType slotType;
    private final int whichSlot, rawSlot;
    private final Inventory clickedInventory;

    /** slot is the raw slot of the view (-999 outside the window). */
    public InventoryClickEvent(InventoryView view, SlotType type, int slot, ClickType click, InventoryAction action) {
        super(view);
        this.slotType = type;
        this.rawSlot = slot;
        this.whichSlot = view.convertSlot(slot);
        this.clickedInventory = view.getInventory(slot);
        this.click = click;
    }

    public SlotType getSlotType() { return slotType; }
    /** The item in the clicked slot (an AIR stack for an empty one); null outside the window. */
    public ItemStack getCurrentItem() { return slotType == SlotType.OUTSIDE ? null : getView().getItem(rawSlot); }
    public Inventory getClickedInventory() { return clickedInventory; }
    public boolean isShiftClick() { return click.isShiftClick(); }
    public int getSlot() { return whichSlot; }
    public int getRawSlot() { return rawSlot; }
    public ClickType getClick() { return click; }
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
}
