package fr.selrirel.mythicmobsspawnergui.utils;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Called when a chat editor starts listening to a player, so older editors of that player can
 * stand down.
 */
public class EditorRegisterEvent extends Event
{
	private static final HandlerList handlers = new HandlerList();
	private final Player player;
	private final ChatEditor obj;
	
	public EditorRegisterEvent(Player player, ChatEditor obj)
	{
		this.player = player;
		this.obj = obj;
	}
	
	public Player getPlayer()
	{
		return player;
	}
	
	public ChatEditor getObj()
	{
		return obj;
	}
	
	@Override
	public HandlerList getHandlers()
	{
		return handlers;
	}
	
	public static HandlerList getHandlerList()
	{
		return handlers;
	}
}
