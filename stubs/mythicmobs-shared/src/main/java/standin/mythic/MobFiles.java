// Shared by the MythicMobs 4 and 5 stand-ins (see README): reads the mob types of Mobs/*.yml.
package standin.mythic;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class MobFiles {
	// Each top-level key of every Mobs/*.yml (files in name order) is a mob, mapped to its Type, the
	// entity type (null when it has none).
	public static Map<String, String> read(File folder) {
		Map<String, String> mobs = new LinkedHashMap<>();
		File[] files = folder.listFiles((d, n) -> n.endsWith(".yml"));
		if (files == null) return mobs;
		Arrays.sort(files);
		for (File f : files) {
			try (InputStream in = new FileInputStream(f)) {
				Object root = new Yaml().load(in);
				if (!(root instanceof Map)) continue;
				for (Map.Entry<?, ?> e : ((Map<?, ?>) root).entrySet()) {
					Object type = e.getValue() instanceof Map ? ((Map<?, ?>) e.getValue()).get("Type") : null;
					mobs.put(String.valueOf(e.getKey()), type == null ? null : type.toString());
				}
			} catch (Exception ex) {
				System.err.println("[MythicMobs] Could not read " + f + ": " + ex);
			}
		}
		return mobs;
	}
}
