// Stand-in for HolographicDisplays 3's me.filoghost.holographicdisplays.api.hologram.VisibilitySettings (see README).
package me.filoghost.holographicdisplays.api.hologram;

import org.bukkit.entity.Player;

public interface VisibilitySettings {
	void setGlobalVisibility(Visibility visibility);

	void setIndividualVisibility(Player player, Visibility visibility);

	/** The player's own setting, else the global one. */
	boolean isVisibleTo(Player player);

	enum Visibility {
		VISIBLE, HIDDEN
	}
}
