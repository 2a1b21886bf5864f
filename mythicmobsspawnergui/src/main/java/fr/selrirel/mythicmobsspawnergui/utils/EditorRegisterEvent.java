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
	private final ChatEditor editor;
	
	public EditorRegisterEvent(Player player, ChatEditor editor)
	{
		this.player = player;
		this.editor = editor;
	}
	
	public Player getPlayer()
	{
		return player;
	}
	
	public ChatEditor getEditor()
	{
		return editor;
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
