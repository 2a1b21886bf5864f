// Stand-in for HolographicDisplays 3's me.filoghost.holographicdisplays.api.hologram.Hologram (see README).
package me.filoghost.holographicdisplays.api.hologram;

import org.bukkit.Location;

public interface Hologram {
	HologramLines getLines();

	VisibilitySettings getVisibilitySettings();

	void setPosition(Location location);

	void delete();

	boolean isDeleted();
}
