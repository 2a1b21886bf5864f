/*
 * Adapts HologramType to HolographicDisplays 2. The hologram is created through the static
 * HologramsAPI for this plugin, and visibility goes through its VisibilityManager. createHologram
 * must run first, since every other method works on the holo field it sets.
 */
package fr.selrirel.mythicmobsspawnergui.utils;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;
import com.gmail.filoghost.holographicdisplays.api.line.TextLine;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Hologram over the HolographicDisplays 2 API. The class is loaded by instanceof checks even
 * where only HolographicDisplays 3 is installed, so the version 2 API is touched in its methods
 * alone.
 */
public class HDHologram extends HologramType<Hologram>
{
	public HDHologram(JavaPlugin instance)
	{
		super(instance);
	}
	
	@Override
	public void createHologram(Location loc, boolean visibleByDefault)
	{
		holo = HologramsAPI.createHologram(instance, loc);
		// Sets whether everyone sees the hologram; show and hide then change that per player
		// through showTo and hideTo.
		holo.getVisibilityManager().setVisibleByDefault(visibleByDefault);
	}
	
	@Override
	public void appendTextLine(String txt)
	{
		holo.appendTextLine(txt);
	}
	
	@Override
	public void appendItemLine(ItemStack item)
	{
		holo.appendItemLine(item);
	}
	
	/**
	 * Line i must be a text line, or the cast throws ClassCastException.
	 */
	@Override
	public void setline(int i, String txt)
	{
		((TextLine) holo.getLine(i)).setText(txt);
	}
	
	@Override
	public void teleport(Location loc)
	{
		holo.teleport(loc);
	}
	
	@Override
	public int size()
	{
		return holo.size();
	}
	
	@Override
	public boolean isDeleted()
	{
		return holo.isDeleted();
	}
	
	@Override
	public void delete()
	{
		holo.delete();
	}
	
	@Override
	public void show(Player p)
	{
		holo.getVisibilityManager().showTo(p);
	}
	
	@Override
	public void hide(Player p)
	{
		holo.getVisibilityManager().hideTo(p);
	}
}
