// Stand-in for the Bukkit API's org.bukkit.event.player.PlayerInteractEvent (see README).
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private final Action action;
    private final ItemStack item;
    private final Block blockClicked;
    private final EquipmentSlot hand;
    private boolean cancel;

    public PlayerInteractEvent(Player who, Action action, ItemStack item, Block clickedBlock, BlockFace clickedFace, EquipmentSlot hand) {
        super(who);
        // The clicked face is dropped; Bukkit keeps it for getBlockFace.
        this.action = action; this.item = item; this.blockClicked = clickedBlock; this.hand = hand;
    }

    public Action getAction() { return action; }
    /** The item used, null for an empty hand. */
    public ItemStack getItem() { return item; }
    public Block getClickedBlock() { return blockClicked; }
    public EquipmentSlot getHand() { return hand; }
    @Override public boolean isCancelled() { return cancel; }
    /**
     * Only a flag here; Bukkit's cancel also denies block and item use.
     */
    @Override public void setCancelled(boolean cancel) { this.cancel = cancel; }
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
}
