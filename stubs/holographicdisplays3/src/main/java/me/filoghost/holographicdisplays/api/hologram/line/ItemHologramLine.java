// Stand-in for HolographicDisplays 3's me.filoghost.holographicdisplays.api.hologram.line.ItemHologramLine (see README).
package me.filoghost.holographicdisplays.api.hologram.line;

import org.bukkit.inventory.ItemStack;

public interface ItemHologramLine extends HologramLine {
	ItemStack getItemStack();
}
