// Stand-in for the Bukkit server's world (see README): one world; chunks of 16 blocks, loaded until unloadChunk.
package standin.server;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;

final class StandinWorld implements World {
    private final String name;
    private final ConcurrentHashMap<Long, Chunk> chunks = new ConcurrentHashMap<>();
    private final Set<Long> unloaded = ConcurrentHashMap.newKeySet();

    StandinWorld(String name) {
        this.name = name;
    }

    @Override public String getName() { return name; }
    @Override public Block getBlockAt(int x, int y, int z) { return new StandinBlock(this, x, y, z); }

    @Override
    public Chunk getChunkAt(int x, int z) {
        // Unlike Bukkit, which loads the chunk it returns, this leaves a chunk marked by
        // unloadChunk still unloaded.
        return chunks.computeIfAbsent(key(x, z), k -> new StandinChunk(this, x, z));
    }

    private static long key(int x, int z) { return ((long) x << 32) | (z & 0xffffffffL); }

    /**
     * Every chunk counts as loaded until unloadChunk names it, whereas Bukkit reports only the
     * chunks actually in memory.
     */
    @Override public boolean isChunkLoaded(int x, int z) { return !unloaded.contains(key(x, z)); }
    @Override public void loadChunk(int x, int z) { unloaded.remove(key(x, z)); }
    @Override public boolean unloadChunk(int x, int z) { return unloaded.add(key(x, z)); }

    @Override public Chunk getChunkAt(Location l) { return getChunkAt(l.getBlockX() >> 4, l.getBlockZ() >> 4); }

    @Override public String toString() { return "StandinWorld{name=" + name + "}"; }

    static final class StandinChunk implements Chunk {
        private final World world;
        private final int x, z;

        StandinChunk(World world, int x, int z) { this.world = world; this.x = x; this.z = z; }

        @Override public int getX() { return x; }
        @Override public int getZ() { return z; }
        @Override public World getWorld() { return world; }
        @Override public String toString() { return "StandinChunk{x=" + x + ",z=" + z + "}"; }
    }

    static final class StandinBlock implements Block {
        private final World world;
        private final int x, y, z;

        StandinBlock(World world, int x, int y, int z) { this.world = world; this.x = x; this.y = y; this.z = z; }

        @Override public int getX() { return x; }
        @Override public int getY() { return y; }
        @Override public int getZ() { return z; }
        @Override public World getWorld() { return world; }
        @Override public Location getLocation() { return new Location(world, x, y, z); }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof StandinBlock)) return false;
            StandinBlock b = (StandinBlock) o;
            return b.world == world && b.x == x && b.y == y && b.z == z;
        }

        @Override public int hashCode() { return Objects.hash(world.getName(), x, y, z); }
        @Override public String toString() { return "StandinBlock{" + x + "," + y + "," + z + "}"; }
    }
}
