// Stand-in for the Bukkit API's org.bukkit.Chunk (see README).
package org.bukkit;

public interface Chunk {
    int getX();
    int getZ();
    World getWorld();
}
