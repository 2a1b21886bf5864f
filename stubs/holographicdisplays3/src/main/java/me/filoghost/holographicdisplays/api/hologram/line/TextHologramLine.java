// Stand-in for HolographicDisplays 3's me.filoghost.holographicdisplays.api.hologram.line.TextHologramLine (see README).
package me.filoghost.holographicdisplays.api.hologram.line;

public interface TextHologramLine extends HologramLine {
	String getText();

	void setText(String text);
}
