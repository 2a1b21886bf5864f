// Stand-in for HolographicDisplays 2's com.gmail.filoghost.holographicdisplays.api.VisibilityManager (see README).
package com.gmail.filoghost.holographicdisplays.api;

import org.bukkit.entity.Player;

public interface VisibilityManager {
	void setVisibleByDefault(boolean visibleByDefault);

	void showTo(Player player);

	void hideTo(Player player);

	/** The player's own setting, else the default. */
	boolean isVisibleTo(Player player);
}
