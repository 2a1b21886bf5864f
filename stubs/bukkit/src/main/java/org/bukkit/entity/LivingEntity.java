// Stand-in for the Bukkit API's org.bukkit.entity.LivingEntity (see README).
package org.bukkit.entity;

import java.util.Set;
import org.bukkit.Material;
import org.bukkit.block.Block;

public interface LivingEntity extends Entity {
    /** The block looked at; transparent null means only air is looked through. */
    Block getTargetBlock(Set<Material> transparent, int maxDistance);
}
