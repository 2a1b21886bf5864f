// Stand-in for the Bukkit API's org.bukkit.block.BlockFace (see README).
package org.bukkit.block;

public enum BlockFace { NORTH, EAST, SOUTH, WEST, UP, DOWN, SELF }
