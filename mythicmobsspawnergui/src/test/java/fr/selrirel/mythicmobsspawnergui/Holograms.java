package fr.selrirel.mythicmobsspawnergui;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

/**
 * Reads the live holograms of whichever HolographicDisplays stand-in runs: version 3 beside
 * MythicMobs 5, version 2 beside MythicMobs 4. Each hologram is its lines, text lines as their
 * text and item lines as "ITEM " and the material.
 */
final class Holograms
{
	static List<List<String>> lines()
	{
		return ServerTest.API5 ? V3.lines() : V2.lines();
	}
	
	/**
	 * How many live holograms the player sees.
	 */
	static long visibleTo(Player p)
	{
		return ServerTest.API5 ? V3.visibleTo(p) : V2.visibleTo(p);
	}
	
	private static final class V3
	{
		static List<List<String>> lines()
		{
			List<List<String>> all = new ArrayList<>();
			for (me.filoghost.holographicdisplays.api.hologram.Hologram h : standin.holo3.Registry.holograms())
			{
				List<String> lines = new ArrayList<>();
				for (int i = 0; i < h.getLines().size(); i++)
				{
					Object line = h.getLines().get(i);
					lines.add(line instanceof me.filoghost.holographicdisplays.api.hologram.line.TextHologramLine
							? ((me.filoghost.holographicdisplays.api.hologram.line.TextHologramLine) line).getText()
							: "ITEM " + ((me.filoghost.holographicdisplays.api.hologram.line.ItemHologramLine) line).getItemStack().getType());
				}
				all.add(lines);
			}
			return all;
		}
		
		static long visibleTo(Player p)
		{
			return standin.holo3.Registry.holograms().stream().filter(h -> h.getVisibilitySettings().isVisibleTo(p)).count();
		}
	}
	
	private static final class V2
	{
		static List<List<String>> lines()
		{
			List<List<String>> all = new ArrayList<>();
			for (com.gmail.filoghost.holographicdisplays.api.Hologram h : standin.holo2.Store.of(null))
			{
				List<String> lines = new ArrayList<>();
				for (int i = 0; i < h.size(); i++)
				{
					Object line = h.getLine(i);
					lines.add(line instanceof com.gmail.filoghost.holographicdisplays.api.line.TextLine
							? ((com.gmail.filoghost.holographicdisplays.api.line.TextLine) line).getText()
							: "ITEM " + ((com.gmail.filoghost.holographicdisplays.api.line.ItemLine) line).getItemStack().getType());
				}
				all.add(lines);
			}
			return all;
		}
		
		static long visibleTo(Player p)
		{
			return standin.holo2.Store.of(null).stream().filter(h -> h.getVisibilityManager().isVisibleTo(p)).count();
		}
	}
}
