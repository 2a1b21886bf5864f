// Stand-in for the Bukkit server's item meta (see README): display name and lore, copied on clone.
package standin.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Keeps only display name and lore, while Bukkit's ItemMeta also carries enchantments, flags and
 * more.
 */
final class StandinMeta implements ItemMeta {
    static final ItemFactory FACTORY = new ItemFactory() {
        @Override
        public ItemMeta getItemMeta(Material material) { return material == Material.AIR ? null : new StandinMeta(); }

        @Override
        public boolean equals(ItemMeta a, ItemMeta b) { return norm(a).equals(norm(b)); }

        private ItemMeta norm(ItemMeta m) { return m == null ? new StandinMeta() : m; }
    };

    private String displayName;
    private List<String> lore;

    @Override public boolean hasDisplayName() { return displayName != null && !displayName.isEmpty(); }
    @Override public String getDisplayName() { return displayName; }
    @Override public void setDisplayName(String name) { displayName = name; }
    @Override public boolean hasLore() { return lore != null && !lore.isEmpty(); }
    @Override public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
    @Override public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }

    @Override
    public StandinMeta clone() {
        StandinMeta m = new StandinMeta();
        m.displayName = displayName;
        m.setLore(lore);
        return m;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof StandinMeta)) return false;
        StandinMeta m = (StandinMeta) o;
        return Objects.equals(hasDisplayName() ? displayName : null, m.hasDisplayName() ? m.displayName : null)
                && Objects.equals(hasLore() ? lore : null, m.hasLore() ? m.lore : null);
    }

    @Override
    public int hashCode() { return Objects.hash(hasDisplayName() ? displayName : null, hasLore() ? lore : null); }

    @Override
    public String toString() { return "META:{display-name=" + displayName + ", lore=" + lore + "}"; }
}
