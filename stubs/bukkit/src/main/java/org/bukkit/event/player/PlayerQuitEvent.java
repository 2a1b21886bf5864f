// Stand-in for the Bukkit API's org.bukkit.event.player.PlayerQuitEvent (see README).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerQuitEvent extends PlayerEvent {
    private static final HandlerList handlers = new HandlerList();
    public PlayerQuitEvent(Player who, String quitMessage) {
        // The quit message is dropped; Bukkit stores it.
        super(who);
    }

    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
}
