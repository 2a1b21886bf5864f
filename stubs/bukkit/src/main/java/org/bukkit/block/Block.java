// Stand-in for the Bukkit API's org.bukkit.block.Block (see README).
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.World;

public interface Block {
    int getX();
    int getY();
    int getZ();
    World getWorld();
    Location getLocation();
}
