// Stand-in for MythicMobs 5's io.lumine.mythic.api.skills.placeholders.PlaceholderInt (see README).
package io.lumine.mythic.api.skills.placeholders;

public interface PlaceholderInt {
	int get();
}
