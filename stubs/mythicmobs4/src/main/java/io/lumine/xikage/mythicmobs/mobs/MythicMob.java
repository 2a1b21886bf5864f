// Stand-in for MythicMobs 4's io.lumine.xikage.mythicmobs.mobs.MythicMob (see README).
package io.lumine.xikage.mythicmobs.mobs;

public class MythicMob {
	private final String internalName;
	private final String entityType;

	MythicMob(String internalName, String entityType) {
		this.internalName = internalName;
		this.entityType = entityType;
	}

	public String getInternalName() {
		return internalName;
	}

	// The Type written in the mob's file, as written (null when it has none).
	public String getEntityType() {
		return entityType;
	}
}
