// Stand-in for the Bukkit API's org.bukkit.inventory.meta.ItemMeta (see README).
package org.bukkit.inventory.meta;

import java.util.List;

public interface ItemMeta extends Cloneable {
    boolean hasDisplayName();
    /** The display name, null when none is set. */
    String getDisplayName();
    void setDisplayName(String name);
    boolean hasLore();
    /** A copy of the lore, null when none is set. */
    List<String> getLore();
    void setLore(List<String> lore);
    ItemMeta clone();
}
