// Stand-in for MythicMobs 4's io.lumine.xikage.mythicmobs.adapters.AbstractWorld (see README).
package io.lumine.xikage.mythicmobs.adapters;

public interface AbstractWorld {
	String getName();
}
