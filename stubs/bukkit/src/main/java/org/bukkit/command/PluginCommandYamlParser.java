// Stand-in for the Bukkit API's org.bukkit.command.PluginCommandYamlParser (see README).
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.bukkit.plugin.Plugin;

public class PluginCommandYamlParser {
    /** The commands of the plugin's plugin.yml, with usage, aliases, permission and permission-message. */
    public static List<Command> parse(Plugin plugin) {
        List<Command> out = new ArrayList<>();
        Map<String, Map<String, Object>> map = plugin.getDescription().getCommands();
        for (Map.Entry<String, Map<String, Object>> e : map.entrySet()) {
            // Bukkit logs an error for such a name, drops aliases that contain ':' and reads the
            // description; this stub skips the name silently, keeps every alias and ignores the
            // description.
            if (e.getKey().contains(":")) continue;
            PluginCommand c = new PluginCommand(e.getKey(), plugin);
            Map<String, Object> v = e.getValue();
            if (v != null) {
                if (v.get("usage") != null) c.setUsage(v.get("usage").toString());
                if (v.get("permission") != null) c.setPermission(v.get("permission").toString());
                if (v.get("permission-message") != null) c.setPermissionMessage(v.get("permission-message").toString());
                Object a = v.get("aliases");
                List<String> aliases = new ArrayList<>();
                if (a instanceof List) {
                    for (Object o : (List<?>) a) aliases.add(o.toString());
                } else if (a != null) {
                    aliases.add(a.toString());
                }
                c.setAliases(aliases);
            }
            out.add(c);
        }
        return out;
    }
}
