// Stand-in for MythicMobs 5's io.lumine.mythic.core.mobs.MobExecutor (see README).
package io.lumine.mythic.core.mobs;

import io.lumine.mythic.api.mobs.MythicMob;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import org.yaml.snakeyaml.Yaml;

public class MobExecutor {
	private final Map<String, MythicMob> mobs = new LinkedHashMap<>();

	// Each top-level key of every Mobs/*.yml (files in name order) is a mob; its Type is the entity type.
	public MobExecutor(File folder) {
		File[] files = folder.listFiles((d, n) -> n.endsWith(".yml"));
		if (files == null) return;
		Arrays.sort(files);
		for (File f : files) {
			try (InputStream in = new FileInputStream(f)) {
				Object root = new Yaml().load(in);
				if (!(root instanceof Map)) continue;
				for (Map.Entry<?, ?> e : ((Map<?, ?>) root).entrySet()) {
					Object type = e.getValue() instanceof Map ? ((Map<?, ?>) e.getValue()).get("Type") : null;
					String name = String.valueOf(e.getKey());
					mobs.put(name, new MobType(name, type == null ? null : type.toString()));
				}
			} catch (Exception ex) {
				System.err.println("[MythicMobs] Could not read " + f + ": " + ex);
			}
		}
	}

	public Collection<MythicMob> getMobTypes() {
		return Collections.unmodifiableCollection(mobs.values());
	}

	public Collection<String> getMobNames() {
		return Collections.unmodifiableCollection(mobs.keySet());
	}

	// The mob with that internal name, if there is one.
	public Optional<MythicMob> getMythicMob(String name) {
		return Optional.ofNullable(mobs.get(name));
	}
}
