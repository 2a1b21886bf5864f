// Stand-in for HolographicDisplays 2's com.gmail.filoghost.holographicdisplays.api.line.ItemLine (see README).
package com.gmail.filoghost.holographicdisplays.api.line;

import org.bukkit.inventory.ItemStack;

public interface ItemLine extends HologramLine {
	ItemStack getItemStack();
}
