// Stand-in for the Bukkit API's org.bukkit.entity.Player (see README).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Particle;

public interface Player extends HumanEntity {
    String getDisplayName();
    void updateInventory();
    void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ);
}
