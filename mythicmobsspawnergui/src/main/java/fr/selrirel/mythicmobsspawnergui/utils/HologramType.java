package fr.selrirel.mythicmobsspawnergui.utils;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The hologram of one spawner, over a hologram T of the installed HolographicDisplays version.
 */
public abstract class HologramType<T>
{
	protected final JavaPlugin instance;
	protected T holo;
	
	public HologramType(JavaPlugin instance)
	{
		this.instance = instance;
	}
	
	public abstract void createHologram(Location loc, boolean visibleByDefault);
	
	/**
	 * Makes the hologram visible to each of these players.
	 */
	public void setPlayersVisible(List<Player> players)
	{
		players.forEach(this::show);
	}
	
	public abstract void appendTextLine(String txt);
	
	public abstract void appendItemLine(ItemStack item);
	
	public abstract void setline(int i, String txt);
	
	public abstract void teleport(Location loc);
	
	public abstract int size();
	
	public abstract boolean isDeleted();
	
	public abstract void delete();
	
	public abstract void show(Player p);
	
	public abstract void hide(Player p);
}
