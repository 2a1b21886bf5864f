// Stand-in for HolographicDisplays 2's plug-in main class (see README); it draws nothing.
package standin.holo2;

import org.bukkit.plugin.java.JavaPlugin;

public final class HoloPlugin extends JavaPlugin {
}
