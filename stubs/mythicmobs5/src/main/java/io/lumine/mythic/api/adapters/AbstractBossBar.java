// Stand-in for MythicMobs 5's io.lumine.mythic.api.adapters.AbstractBossBar (see README).
package io.lumine.mythic.api.adapters;

public interface AbstractBossBar {
	enum BarColor {
		PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE
	}
}
