// Stand-in for MythicMobs 5's io.lumine.mythic.core.mobs.MobType (see README).
package io.lumine.mythic.core.mobs;

import io.lumine.mythic.api.mobs.MythicMob;

public class MobType implements MythicMob {
	private final String internalName;
	private final String entityType;

	MobType(String internalName, String entityType) {
		this.internalName = internalName;
		this.entityType = entityType;
	}

	@Override
	public String getInternalName() {
		return internalName;
	}

	@Override
	public String getEntityType() {
		return entityType;
	}
}
