// Stand-in for MythicMobs 5's io.lumine.mythic.api.mobs.MythicMob (see README).
package io.lumine.mythic.api.mobs;

public interface MythicMob {
	String getInternalName();

	// The Type written in the mob's file, as written (null when it has none).
	String getEntityType();
}
