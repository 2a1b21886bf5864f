/*
 * Picks a hologram backend that matches the runtime class of Main.getHologramType(); when that is
 * neither HDHologram nor HD3Hologram, holo stays null.
 */
package fr.selrirel.mythicmobsspawnergui.utils;

import fr.selrirel.mythicmobsspawnergui.Main;

import org.bukkit.plugin.java.JavaPlugin;

public class Hologram
{
	private HologramType<?> holo;
	
	public Hologram(JavaPlugin instance)
	{
		if(Main.getHologramType() instanceof HDHologram)
			holo = new HDHologram(instance);
		else if(Main.getHologramType() instanceof HD3Hologram)
			holo = new HD3Hologram(instance);
	}

	public HologramType<?> getHolo()
	{
		return holo;
	}
}
