// Stand-in for MythicMobs 4's io.lumine.xikage.mythicmobs.skills.placeholders.parsers.PlaceholderInt (see README).
package io.lumine.xikage.mythicmobs.skills.placeholders.parsers;

// A value written as text; placeholders inside it are not resolved.
public class PlaceholderInt {
	private final String text;

	public PlaceholderInt(String text) {
		this.text = text;
	}

	public int get() {
		try { return Integer.parseInt(text.trim()); } catch (RuntimeException e) { return 0; }
	}

	@Override
	public String toString() {
		return String.valueOf(get());
	}
}
