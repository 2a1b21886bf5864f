// Stand-in for HolographicDisplays 2's com.gmail.filoghost.holographicdisplays.api.line.TextLine (see README).
package com.gmail.filoghost.holographicdisplays.api.line;

public interface TextLine extends HologramLine {
	String getText();

	void setText(String text);
}
