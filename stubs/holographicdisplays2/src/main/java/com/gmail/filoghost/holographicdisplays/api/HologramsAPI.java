// Stand-in for HolographicDisplays 2's com.gmail.filoghost.holographicdisplays.api.HologramsAPI (see README).
package com.gmail.filoghost.holographicdisplays.api;

import java.util.Collection;
import org.bukkit.Location;
import org.bukkit.plugin.Plugin;
import standin.holo2.Store;

public class HologramsAPI {
	public static Hologram createHologram(Plugin plugin, Location source) {
		return Store.create(plugin, source);
	}

	/** The live (not deleted) holograms that plugin created. */
	public static Collection<Hologram> getHolograms(Plugin plugin) {
		return Store.of(plugin);
	}
}
