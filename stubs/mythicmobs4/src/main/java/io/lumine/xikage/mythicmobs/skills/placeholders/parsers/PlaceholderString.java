// Stand-in for MythicMobs 4's io.lumine.xikage.mythicmobs.skills.placeholders.parsers.PlaceholderString (see README).
package io.lumine.xikage.mythicmobs.skills.placeholders.parsers;

// A value written as text; placeholders inside it are not resolved.
public class PlaceholderString {
	private final String text;

	public PlaceholderString(String text) {
		this.text = text;
	}

	public String get() {
		return text;
	}

	@Override
	public String toString() {
		return String.valueOf(get());
	}
}
