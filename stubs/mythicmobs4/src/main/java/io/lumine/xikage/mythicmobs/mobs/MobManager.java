// Stand-in for MythicMobs 4's io.lumine.xikage.mythicmobs.mobs.MobManager (see README).
package io.lumine.xikage.mythicmobs.mobs;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class MobManager {
	private final Map<String, MythicMob> mobs = new LinkedHashMap<>();

	// Each top-level key of every Mobs/*.yml (files in name order) is a mob; its Type is the entity type.
	public MobManager(File folder) {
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
					mobs.put(name, new MythicMob(name, type == null ? null : type.toString()));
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

	// The mob with that internal name, or null.
	public MythicMob getMythicMob(String name) {
		return mobs.get(name);
	}
}
