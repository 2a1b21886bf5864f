// Stand-in for HolographicDisplays 3's me.filoghost.holographicdisplays.api.HolographicDisplaysAPI (see README).
package me.filoghost.holographicdisplays.api;

import me.filoghost.holographicdisplays.api.hologram.Hologram;
import org.bukkit.Location;
import org.bukkit.plugin.Plugin;
import standin.holo3.Registry;

public interface HolographicDisplaysAPI {
	static HolographicDisplaysAPI get(Plugin plugin) {
		return Registry.api(plugin);
	}

	Hologram createHologram(Location location);
}
