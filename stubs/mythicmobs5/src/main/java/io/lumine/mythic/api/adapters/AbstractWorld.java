// Stand-in for MythicMobs 5's io.lumine.mythic.api.adapters.AbstractWorld (see README).
package io.lumine.mythic.api.adapters;

public interface AbstractWorld {
	String getName();
}
