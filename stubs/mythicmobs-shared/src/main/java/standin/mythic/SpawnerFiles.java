// Shared by the MythicMobs 4 and 5 stand-ins (see README): their spawner registry, each spawner in
// Spawners/<name>.yml (format in the README). Each API's SpawnerManager hands its calls on to it.
package standin.mythic;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.bukkit.Location;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class SpawnerFiles<S extends SpawnerSettings> {
	// Builds a spawner of the API's own class.
	public interface Factory<S> {
		S create(String name, String world, int x, int y, int z, String mob);
	}

	private final File folder;
	private final Factory<S> factory;
	private final List<S> spawners = new CopyOnWriteArrayList<>();

	public SpawnerFiles(File folder, Factory<S> factory) {
		this.folder = folder;
		this.factory = factory;
		File[] files = folder.listFiles((d, n) -> n.endsWith(".yml"));
		if (files == null) return;
		Arrays.sort(files);
		for (File f : files) {
			try (InputStream in = new FileInputStream(f)) {
				Object root = new Yaml().load(in);
				Map<?, ?> m = root instanceof Map ? (Map<?, ?>) root : Collections.emptyMap();
				S s = factory.create(f.getName().substring(0, f.getName().length() - 4),
						str(m, "world"), num(m, "x", 0), num(m, "y", 0), num(m, "z", 0), str(m, "mob"));
				// A key that is missing or not a number keeps the value the new spawner already
				// holds, and a fractional number is cut toward zero, so 2.7 becomes 2.
				s.level = num(m, "level", s.level);
				s.maxMobs = num(m, "max mobs", s.maxMobs);
				s.mobsPerSpawn = num(m, "mobs per spawn", s.mobsPerSpawn);
				s.radius = num(m, "radius", s.radius);
				s.radiusY = num(m, "radius y", s.radiusY);
				s.leashRange = num(m, "leash range", s.leashRange);
				s.cooldown = num(m, "cooldown", s.cooldown);
				s.remainingCooldown = num(m, "remaining cooldown", s.remainingCooldown);
				s.activationRange = num(m, "activation range", s.activationRange);
				s.warmup = num(m, "warmup", s.warmup);
				s.remainingWarmup = num(m, "remaining warmup", s.remainingWarmup);
				s.group = str(m, "group");
				// Only a YAML boolean true turns a flag on; a missing key or the quoted string
				// "true" leaves it false.
				s.showFlames = Boolean.TRUE.equals(m.get("show flames"));
				s.healOnLeash = Boolean.TRUE.equals(m.get("heal on leash"));
				s.leashResetsThreat = Boolean.TRUE.equals(m.get("leash resets threat"));
				s.breakable = Boolean.TRUE.equals(m.get("breakable"));
				if (m.get("conditions") instanceof List) {
					for (Object c : (List<?>) m.get("conditions")) s.conditions.add(String.valueOf(c));
				}
				spawners.add(s);
			} catch (Exception ex) {
				System.err.println("[MythicMobs] Could not read " + f + ": " + ex);
			}
		}
	}

	private static String str(Map<?, ?> m, String key) {
		Object v = m.get(key);
		return v == null ? null : v.toString();
	}

	private static int num(Map<?, ?> m, String key, int def) {
		Object v = m.get(key);
		return v instanceof Number ? ((Number) v).intValue() : def;
	}

	// Every spawner, in load/creation order (a live, read-only view).
	public List<S> spawners() {
		return Collections.unmodifiableList(spawners);
	}

	// The spawner of that name, or null.
	public S byName(String name) {
		for (S s : spawners) {
			if (s.name.equals(name)) return s;
		}
		return null;
	}

	// A new spawner at the location's block with the defaults, registered and saved;
	// null if the name is taken (or blank, or holds a path separator).
	public synchronized S create(String name, Location location, String mobName) {
		if (name == null || name.isEmpty() || name.indexOf('/') >= 0 || name.indexOf('\\') >= 0
				|| byName(name) != null || location.getWorld() == null) return null;
		S s = factory.create(name, location.getWorld().getName(),
				location.getBlockX(), location.getBlockY(), location.getBlockZ(), mobName);
		spawners.add(s);
		save(s);
		return s;
	}

	// Drops the spawner and deletes its file.
	public synchronized void remove(S spawner) {
		spawners.remove(spawner);
		new File(folder, spawner.name + ".yml").delete();
	}

	// Writes the spawner's file.
	public void save(S s) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("mob", s.mob);
		m.put("world", s.world);
		m.put("x", s.x);
		m.put("y", s.y);
		m.put("z", s.z);
		m.put("level", s.level);
		m.put("max mobs", s.maxMobs);
		m.put("mobs per spawn", s.mobsPerSpawn);
		m.put("radius", s.radius);
		m.put("radius y", s.radiusY);
		m.put("leash range", s.leashRange);
		m.put("cooldown", s.cooldown);
		m.put("remaining cooldown", s.remainingCooldown);
		m.put("activation range", s.activationRange);
		m.put("warmup", s.warmup);
		m.put("remaining warmup", s.remainingWarmup);
		m.put("group", s.group);
		m.put("show flames", s.showFlames);
		m.put("heal on leash", s.healOnLeash);
		m.put("leash resets threat", s.leashResetsThreat);
		m.put("breakable", s.breakable);
		m.put("conditions", new ArrayList<>(s.conditions));
		DumperOptions o = new DumperOptions();
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		folder.mkdirs();
		try (Writer w = new OutputStreamWriter(Files.newOutputStream(new File(folder, s.name + ".yml").toPath()), StandardCharsets.UTF_8)) {
			new Yaml(o).dump(m, w);
		} catch (Exception ex) {
			throw new IllegalStateException("Could not save spawner " + s.name, ex);
		}
	}
}
