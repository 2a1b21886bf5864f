// Stand-in for HolographicDisplays 2's hologram implementation (see README): keeps state, draws nothing.
package standin.holo2;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.VisibilityManager;
import com.gmail.filoghost.holographicdisplays.api.line.HologramLine;
import com.gmail.filoghost.holographicdisplays.api.line.ItemLine;
import com.gmail.filoghost.holographicdisplays.api.line.TextLine;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

/** Registry of live holograms (not API); of(null) gives every plugin's. */
public final class Store {
	private static final List<Holo> LIVE = new ArrayList<>();

	private Store() {
	}

	/**
	 * HolographicDisplays 2 throws when a hologram is created off the main thread or with a null
	 * plugin, location or world; create checks none of these and runs on any thread, guarded only
	 * by the class lock.
	 */
	public static synchronized Hologram create(Plugin plugin, Location at) {
		Holo h = new Holo(plugin, at);
		LIVE.add(h);
		return h;
	}

	public static synchronized Collection<Hologram> of(Plugin plugin) {
		List<Hologram> out = new ArrayList<>();
		for (Holo h : LIVE)
			if (plugin == null || h.owner == plugin) out.add(h);
		return out;
	}

	private static synchronized void remove(Holo h) {
		LIVE.remove(h);
	}

	private static final class Holo implements Hologram, VisibilityManager {
		final Plugin owner;
		Location at;
		boolean deleted, byDefault = true;
		final List<HologramLine> lines = new ArrayList<>();
		final Map<UUID, Boolean> players = new HashMap<>();

		Holo(Plugin owner, Location at) {
			this.owner = owner;
			this.at = at;
		}

		public TextLine appendTextLine(String text) {
			Text t = new Text(text);
			lines.add(t);
			return t;
		}

		public ItemLine appendItemLine(ItemStack item) {
			Item i = new Item(item);
			lines.add(i);
			return i;
		}

		public HologramLine getLine(int index) {
			return lines.get(index);
		}

		public int size() {
			return lines.size();
		}

		public void teleport(Location location) {
			at = location;
		}

		public Location getLocation() {
			return at;
		}

		public VisibilityManager getVisibilityManager() {
			return this;
		}

		public void delete() {
			deleted = true;
			remove(this);
		}

		public boolean isDeleted() {
			return deleted;
		}

		public void setVisibleByDefault(boolean visibleByDefault) {
			byDefault = visibleByDefault;
		}

		public void showTo(Player player) {
			players.put(player.getUniqueId(), true);
		}

		public void hideTo(Player player) {
			players.put(player.getUniqueId(), false);
		}

		public boolean isVisibleTo(Player player) {
			Boolean own = players.get(player.getUniqueId());
			return own != null ? own : byDefault;
		}
	}

	private static final class Text implements TextLine {
		private String text;

		Text(String text) {
			this.text = text;
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}
	}

	private static final class Item implements ItemLine {
		private ItemStack item;

		Item(ItemStack item) {
			this.item = item;
		}

		public ItemStack getItemStack() {
			return item;
		}
	}
}
