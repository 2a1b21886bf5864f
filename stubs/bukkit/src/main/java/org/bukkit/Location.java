// Stand-in for the Bukkit API's org.bukkit.Location (see README).
package org.bukkit;

import java.util.Objects;

public class Location implements Cloneable {
    private final World world;
    private double x, y, z;

    public Location(World world, double x, double y, double z) {
        this.world = world; this.x = x; this.y = y; this.z = z;
    }

    public World getWorld() { return world; }
    public Chunk getChunk() { return world.getChunkAt(this); }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public int getBlockX() { return locToBlock(x); }
    public int getBlockY() { return locToBlock(y); }
    public int getBlockZ() { return locToBlock(z); }
    public Location add(double dx, double dy, double dz) { x += dx; y += dy; z += dz; return this; }

    public static int locToBlock(double loc) { return (int) Math.floor(loc); }

    @Override
    public Location clone() {
        try { return (Location) super.clone(); } catch (CloneNotSupportedException e) { throw new Error(e); }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Location)) return false;
        Location l = (Location) o;
        return Objects.equals(world, l.world) && Double.compare(x, l.x) == 0 && Double.compare(y, l.y) == 0 && Double.compare(z, l.z) == 0;
    }

    @Override
    public int hashCode() { return Objects.hash(world, x, y, z); }

    /**
     * Bukkit's Location also holds yaw and pitch, prints them here and compares them in equals;
     * this stub has neither, so only the world and coordinates count.
     */
    @Override
    public String toString() { return "Location{world=" + (world == null ? null : world.getName()) + ",x=" + x + ",y=" + y + ",z=" + z + "}"; }
}
