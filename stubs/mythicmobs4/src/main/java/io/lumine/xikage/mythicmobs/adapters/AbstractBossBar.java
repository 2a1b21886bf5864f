// Stand-in for MythicMobs 4's io.lumine.xikage.mythicmobs.adapters.AbstractBossBar (see README).
package io.lumine.xikage.mythicmobs.adapters;

public interface AbstractBossBar {
	enum BarColor {
		PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE
	}
}
