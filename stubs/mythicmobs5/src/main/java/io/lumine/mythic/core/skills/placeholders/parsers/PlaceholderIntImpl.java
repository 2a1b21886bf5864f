// Stand-in for MythicMobs 5's io.lumine.mythic.core.skills.placeholders.parsers.PlaceholderIntImpl (see README).
package io.lumine.mythic.core.skills.placeholders.parsers;

import io.lumine.mythic.api.skills.placeholders.PlaceholderInt;

// A value written as text; placeholders inside it are not resolved.
public class PlaceholderIntImpl implements PlaceholderInt {
	private final String text;

	public PlaceholderIntImpl(String text) {
		this.text = text;
	}

	@Override
	public int get() {
		try { return Integer.parseInt(text.trim()); } catch (RuntimeException e) { return 0; }
	}

	@Override
	public String toString() {
		return String.valueOf(get());
	}
}
