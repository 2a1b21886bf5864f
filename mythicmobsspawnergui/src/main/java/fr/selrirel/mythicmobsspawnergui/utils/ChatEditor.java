/*
 * Waits for one chat message from a player and passes it to a callback. The constructor sends the
 * prompt, registers the listener and fires EditorRegisterEvent, which makes any older editor for
 * that player unregister, so only the newest one answers. The next chat line is cancelled and ends
 * the editor. Typing "cancel" in any case aborts; any other text is given to the callback on the
 * main thread through the scheduler. Quitting also unregisters the editor.
 */
package fr.selrirel.mythicmobsspawnergui.utils;

import fr.selrirel.mythicmobsspawnergui.Main;

import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class ChatEditor implements Listener
{
	private Player p;
	private Consumer<String> c;
	private JavaPlugin instance = Main.getInstance();
	
	public ChatEditor(Player p, String msg, Consumer<String> c)
	{
		this.p = p;
		this.c = c;
		p.sendMessage(msg);
		Bukkit.getPluginManager().registerEvents(this, instance);
		Bukkit.getPluginManager().callEvent(new EditorRegisterEvent(p, this));
	}
	
	@EventHandler
	public void onEditorRegister(EditorRegisterEvent e)
	{
		Player p = e.getPlayer();
		if(!this.p.equals(p))
			return;
		
		// The new editor also receives its own event because it registers first; this check keeps
		// it listening.
		if(!this.equals(e.getEditor()))
			HandlerList.unregisterAll(this);
	}
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e)
	{
		Player p = e.getPlayer();
		if(this.p != p)
			return;
		
		HandlerList.unregisterAll(this);
	}
	
	@EventHandler
	public void onAsyncPlayerChat(AsyncPlayerChatEvent e)
	{
		Player p = e.getPlayer();

		if(!p.equals(this.p))
			return;

		e.setCancelled(true);

		HandlerList.unregisterAll(this);
		
		String msg = e.getMessage();

		switch(msg.toLowerCase())
		{
			case "cancel":
				p.sendMessage(ChatColor.GREEN + "Cancelled!");
				return;
		}

		Bukkit.getScheduler().runTask(instance, () -> c.accept(msg));
	}
}
