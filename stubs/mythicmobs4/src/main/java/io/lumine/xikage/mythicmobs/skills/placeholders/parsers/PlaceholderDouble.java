// Stand-in for MythicMobs 4's io.lumine.xikage.mythicmobs.skills.placeholders.parsers.PlaceholderDouble (see README).
package io.lumine.xikage.mythicmobs.skills.placeholders.parsers;

// A value written as text; placeholders inside it are not resolved.
public class PlaceholderDouble {
	private final String text;

	public PlaceholderDouble(String text) {
		this.text = text;
	}

	public double get() {
		try { return Double.parseDouble(text.trim()); } catch (RuntimeException e) { return 0; }
	}

	@Override
	public String toString() {
		return String.valueOf(get());
	}
}
