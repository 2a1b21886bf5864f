// Stand-in for HolographicDisplays 3's me.filoghost.holographicdisplays.api.hologram.HologramLines (see README).
package me.filoghost.holographicdisplays.api.hologram;

import me.filoghost.holographicdisplays.api.hologram.line.HologramLine;
import me.filoghost.holographicdisplays.api.hologram.line.ItemHologramLine;
import me.filoghost.holographicdisplays.api.hologram.line.TextHologramLine;
import org.bukkit.inventory.ItemStack;

/**
 * HolographicDisplays 3 also lets lines be inserted, removed and cleared; this declares none of
 * that.
 */
public interface HologramLines {
	TextHologramLine appendText(String text);

	ItemHologramLine appendItem(ItemStack itemStack);

	HologramLine get(int index);

	int size();
}
