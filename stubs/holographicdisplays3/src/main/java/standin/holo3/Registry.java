// Stand-in for HolographicDisplays 3's API and hologram implementation (see README): keeps state, draws nothing.
package standin.holo3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import me.filoghost.holographicdisplays.api.HolographicDisplaysAPI;
import me.filoghost.holographicdisplays.api.hologram.Hologram;
import me.filoghost.holographicdisplays.api.hologram.HologramLines;
import me.filoghost.holographicdisplays.api.hologram.VisibilitySettings;
import me.filoghost.holographicdisplays.api.hologram.line.HologramLine;
import me.filoghost.holographicdisplays.api.hologram.line.ItemHologramLine;
import me.filoghost.holographicdisplays.api.hologram.line.TextHologramLine;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

/** Registry of live holograms (not API, for tests and the console). */
public final class Registry {
	private static final List<Holo> LIVE = new ArrayList<>();

	private Registry() {
	}

	/** The live (not deleted) holograms of every plugin, in creation order. */
	public static synchronized Collection<Hologram> holograms() {
		return new ArrayList<Hologram>(LIVE);
	}

	/** Where a hologram of this registry stands. */
	public static Location position(Hologram hologram) {
		return ((Holo) hologram).at;
	}

	// As on a server, holograms are moved and deleted on the main thread only.
	private static void mainThread() {
		if (!Bukkit.getServer().isPrimaryThread()) throw new IllegalStateException("Async hologram access");
	}

	/**
	 * The plugin argument is ignored and holograms keep no owner, unlike HolographicDisplays 3,
	 * where each API instance manages the holograms of its own plugin.
	 */
	public static HolographicDisplaysAPI api(final Plugin plugin) {
		return new HolographicDisplaysAPI() {
			// HolographicDisplays 3 also rejects creation off the main thread or at a location
			// without a world; this accepts any thread and checks nothing about the location.
			public Hologram createHologram(Location location) {
				Holo h = new Holo(location);
				synchronized (Registry.class) {
					LIVE.add(h);
				}
				return h;
			}
		};
	}

	private static final class Holo implements Hologram, HologramLines, VisibilitySettings {
		Location at;
		boolean deleted;
		Visibility global = Visibility.VISIBLE;
		final List<HologramLine> lines = new ArrayList<>();
		final Map<UUID, Visibility> players = new HashMap<>();

		Holo(Location at) {
			this.at = at;
		}

		public HologramLines getLines() {
			return this;
		}

		public VisibilitySettings getVisibilitySettings() {
			return this;
		}

		public void setPosition(Location location) {
			mainThread();
			at = location;
		}

		public void delete() {
			mainThread();
			deleted = true;
			synchronized (Registry.class) {
				LIVE.remove(this);
			}
		}

		public boolean isDeleted() {
			return deleted;
		}

		public TextHologramLine appendText(String text) {
			Text t = new Text(text);
			lines.add(t);
			return t;
		}

		public ItemHologramLine appendItem(final ItemStack item) {
			ItemHologramLine i = new ItemHologramLine() {
				public ItemStack getItemStack() {
					return item;
				}
			};
			lines.add(i);
			return i;
		}

		public HologramLine get(int index) {
			return lines.get(index);
		}

		public int size() {
			return lines.size();
		}

		public void setGlobalVisibility(Visibility visibility) {
			global = visibility;
		}

		public void setIndividualVisibility(Player player, Visibility visibility) {
			players.put(player.getUniqueId(), visibility);
		}

		public boolean isVisibleTo(Player player) {
			Visibility own = players.get(player.getUniqueId());
			return (own != null ? own : global) == Visibility.VISIBLE;
		}
	}

	private static final class Text implements TextHologramLine {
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
}
