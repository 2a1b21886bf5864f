// Stand-in for the Bukkit API's org.bukkit.World (see README).
package org.bukkit;

import org.bukkit.block.Block;

public interface World {
    String getName();
    Block getBlockAt(int x, int y, int z);
    Chunk getChunkAt(int x, int z);
    Chunk getChunkAt(Location location);
    boolean isChunkLoaded(int x, int z);
    void loadChunk(int x, int z);
    boolean unloadChunk(int x, int z);
}
