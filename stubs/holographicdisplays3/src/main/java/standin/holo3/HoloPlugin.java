// Stand-in for HolographicDisplays 3's plug-in main class (see README); it draws nothing.
package standin.holo3;

import org.bukkit.plugin.java.JavaPlugin;

public final class HoloPlugin extends JavaPlugin {
}
