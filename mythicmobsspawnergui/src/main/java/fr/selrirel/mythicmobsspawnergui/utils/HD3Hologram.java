/*
 * Adapts HologramType to HolographicDisplays 3. createHologram must run before any other method,
 * since every method works on the holo field it sets. Lines are handled through the hologram's
 * line list, and visibility is one global setting plus per-player overrides from show and hide.
 */
package fr.selrirel.mythicmobsspawnergui.utils;

import me.filoghost.holographicdisplays.api.HolographicDisplaysAPI;
import me.filoghost.holographicdisplays.api.hologram.Hologram;
import me.filoghost.holographicdisplays.api.hologram.VisibilitySettings.Visibility;
import me.filoghost.holographicdisplays.api.hologram.line.TextHologramLine;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Hologram over the HolographicDisplays 3 API.
 */
public class HD3Hologram extends HologramType<Hologram>
{
	public HD3Hologram(JavaPlugin instance)
	{
		super(instance);
	}
	
	@Override
	public void createHologram(Location loc, boolean visibleByDefault)
	{
		holo = HolographicDisplaysAPI.get(instance).createHologram(loc);
		// Sets VISIBLE or HIDDEN for everyone; show and hide later override this per player.
		holo.getVisibilitySettings().setGlobalVisibility(visibleByDefault ? Visibility.VISIBLE : Visibility.HIDDEN);
	}
	
	@Override
	public void appendTextLine(String txt)
	{
		holo.getLines().appendText(txt);
	}
	
	@Override
	public void appendItemLine(ItemStack item)
	{
		holo.getLines().appendItem(item);
	}
	
	/**
	 * Line i must be a text line, or the cast throws ClassCastException.
	 */
	@Override
	public void setline(int i, String txt)
	{
		((TextHologramLine) holo.getLines().get(i)).setText(txt);
	}
	
	@Override
	public void teleport(Location loc)
	{
		holo.setPosition(loc);
	}
	
	@Override
	public int size()
	{
		return holo.getLines().size();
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
		holo.getVisibilitySettings().setIndividualVisibility(p, Visibility.VISIBLE);
	}
	
	@Override
	public void hide(Player p)
	{
		holo.getVisibilitySettings().setIndividualVisibility(p, Visibility.HIDDEN);
	}
}
