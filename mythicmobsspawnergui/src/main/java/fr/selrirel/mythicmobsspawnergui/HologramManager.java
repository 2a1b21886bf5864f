/*
 * Keeps one floating text hologram above each spawner known to the io.lumine.xikage MythicMobs
 * API, keyed by the spawner's internal name in the shared static holos map. The constructor first
 * tears down earlier state with disable, then builds a hologram per spawner through checkspawner.
 * It also starts a timer that, while viewers is non-empty, moves each hologram, rewrites its lines
 * from the live spawner and draws flame particles for each viewer. show and disable work on the
 * same static fields, so a new HologramManager replaces the previous one's timer and holograms.
 */
package fr.selrirel.mythicmobsspawnergui;

import fr.selrirel.mythicmobsspawnergui.utils.Hologram;
import fr.selrirel.mythicmobsspawnergui.utils.HologramType;
import fr.selrirel.mythicmobsspawnergui.utils.ParticleDisplay;
import fr.selrirel.mythicmobsspawnergui.utils.Utils;
import com.cryptomorin.xseries.XMaterial;
import fr.selrirel.mythicmobsspawnergui.utils.XParticle;

import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public class HologramManager {

    /**
     * The timer skips its whole pass while this list is empty, and checkspawner makes each new
     * hologram visible to the players listed at that moment.
     */
    public static List<Player> viewers = new ArrayList<>();
    public static Map<String, HologramType<?>> holos = new ConcurrentHashMap<>();
    public static BukkitTask refreshTask;
    /**
     * Read once when the class is initialised, so it keeps whatever Main.getInstance() returned
     * then.
     */
    private static JavaPlugin instance = Main.getInstance();

    public HologramManager() {
        // Cancelling the old timer and deleting the old holograms first stops two timers from
        // updating the same map. The deleted entries stay in holos, but checkspawner replaces them
        // because it only skips live ones.
        disable();
        MythicMobs.inst().getSpawnerManager().getSpawners().forEach(this::checkspawner);
        // Runs on the server thread every 10 ticks, starting 10 ticks after creation.
        refreshTask = Bukkit.getScheduler().runTaskTimer(instance, () -> {
            if (viewers.isEmpty())
                return;
            holos.forEach((s, holo) -> {
                if (holo.isDeleted())
                    return;
                // The map key is the internal name, and that is what is passed to
                // getSpawnerByName. When no spawner comes back, the hologram is deleted but its
                // entry stays, and later passes skip it through isDeleted.
                MythicSpawner spawner = MythicMobs.inst().getSpawnerManager().getSpawnerByName(s);
                if (spawner == null) {
                    holo.delete();
                    return;
                }
                // In an unloaded chunk the hologram is left where it was and its lines are not
                // refreshed until the chunk loads.
                if (!spawner.getLocation().isLoaded())
                    return;
                // The height is raised by 0.25 for each unit of holo.size(). With a size of 24 it
                // sits 1.75 + 6.0 = 7.75 above the block's Y, centred on the block in X and Z.
                holo.teleport(new Location(Bukkit.getWorld(spawner.getLocation().getWorld().getName()), spawner.getBlockX() + 0.5, spawner.getBlockY() + 1.75 + holo.size() * 0.25, spawner.getBlockZ() + 0.5));
                // Indexes 0 to 22 follow the order of appendTextLine in checkspawner; the item
                // line appended last is never rewritten.
                setline(holo, 0, spawner.getName());
                setline(holo, 1, "§6X: §a" + spawner.getBlockX() + " §6Y: §a" + spawner.getBlockY() + " §6Z: §a" + spawner.getBlockZ() + " §6World: §a" + spawner.getWorldName());
                setline(holo, 2, "§6Mobs: §a" + spawner.getTypeName());
                setline(holo, 3, "§6MobsLevel: §a" + Utils.getMobLevel(spawner));
                setline(holo, 4, "§6MaxMobs: §a" + Utils.getMaxMobs(spawner));
                setline(holo, 5, "§6ActiveMobs: §a" + spawner.getNumberOfMobs() + "§6/" + Utils.getMaxMobs(spawner));
                setline(holo, 6, "§6MobPerSpawn: §a" + spawner.getMobsPerSpawn());
                setline(holo, 7, "§6SpawnRadius: §a" + spawner.getSpawnRadius());
                setline(holo, 8, "§6SpawnRadiusY: §a" + spawner.getSpawnRadiusY());
                setline(holo, 9, "§6SpawnerGroup: §a" + spawner.getGroup());
                setline(holo, 10, "§6HealOnLeash: §a" + spawner.isHealOnLeash());
                setline(holo, 11, "§6LeashResetsThreat: §a" + spawner.isLeashResetsThreat());
                setline(holo, 12, "§6LeashRange: §a" + spawner.getLeashRange());
                setline(holo, 13, "§6ShowFlames: §a" + spawner.isShowFlames());
                setline(holo, 14, "§6OnCooldown: §a" + spawner.isOnCooldown());
                setline(holo, 15, "§6Cooldown: §a" + spawner.getCooldownSeconds());
                setline(holo, 16, "§6RemainingCooldown: §a" + spawner.getRemainingCooldownSeconds());
                setline(holo, 17, "§6ActivationRange: §a" + spawner.getActivationRange());
                setline(holo, 18, "§6OnWarmup: §a" + spawner.isOnWarmup());
                setline(holo, 19, "§6Warmup: §a" + spawner.getWarmupSeconds());
                setline(holo, 20, "§6RemainingWarmup: §a" + spawner.getRemainingWarmupSeconds());
                setline(holo, 21, "§6Breakable: §a" + spawner.isBreakable());
                setline(holo, 22, "§6Conditions: §a" + spawner.getConditionList());
                // Particles are drawn for each viewer at the centre of the spawner block, for
                // every live hologram whose chunk is loaded.
                viewers.forEach(p -> {
                    Location loc = new Location(Bukkit.getWorld(spawner.getLocation().getWorld().getName()), spawner.getBlockX()+ 0.5, spawner.getBlockY() + 0.5, spawner.getBlockZ()+ 0.5);
                    XParticle.structuredCube(p, loc, loc,20 , new ParticleDisplay(Particle.FLAME, loc,1, 0.25,0.25,0.25));
                });
            });
        }, 10, 10);
    }

    private void setline(HologramType<?> holo, int i, String txt) {
        // Each line change is queued as its own task for a later tick, so the hologram may be
        // deleted in between; the isDeleted check then drops the update.
        Bukkit.getScheduler().runTask(instance, () -> {
            if (holo.isDeleted())
                return;
            holo.setline(i, txt);
        });
    }

    private void checkspawner(MythicSpawner ms) {
        // The check is retried every 20 ticks until the chunk is loaded. Nothing counts these
        // retries, and disable does not stop them.
        if (!ms.getLocation().isLoaded()) {
            Bukkit.getScheduler().runTaskLater(instance, () -> checkspawner(ms), 20);
            return;
        }
        // A retry left by an earlier build may already have made this spawner's hologram.
        HologramType<?> built = holos.get(ms.getInternalName());
        if (built != null && !built.isDeleted())
            return;
        // Starts 1.75 above the block's Y, centred on the block; the refresh pass later lifts it
        // according to the hologram's size.
        Location loc = new Location(Bukkit.getWorld(ms.getLocation().getWorld().getName()), ms.getBlockX() + 0.5, ms.getBlockY() + 1.75, ms.getBlockZ() + 0.5);
        HologramType<?> holo = new Hologram(instance).getHolo();
        holo.createHologram(loc, false);
        // Only players already in viewers are passed here; players added later are handled through
        // show.
        holo.setPlayersVisible(viewers);
        holo.appendTextLine(ms.getName());
        holo.appendTextLine("§6X: §a" + ms.getBlockX() + " §6Y: §a" + ms.getBlockY() + " §6Z: §a" + ms.getBlockZ() + " §6World: §a" + ms.getWorldName());
        holo.appendTextLine("§6Mobs: §a" + ms.getTypeName());
        holo.appendTextLine("§6MobsLevel: §a" + Utils.getMobLevel(ms));
        holo.appendTextLine("§6MaxMobs: §a" + Utils.getMaxMobs(ms));
        holo.appendTextLine("§6ActiveMobs: §a" + ms.getNumberOfMobs() + "§6/" + Utils.getMaxMobs(ms));
        holo.appendTextLine("§6MobPerSpawn: §a" + ms.getMobsPerSpawn());
        holo.appendTextLine("§6SpawnRadius: §a" + ms.getSpawnRadius());
        holo.appendTextLine("§6SpawnRadiusY: §a" + ms.getSpawnRadiusY());
        holo.appendTextLine("§6SpawnerGroup: §a" + ms.getGroup());
        holo.appendTextLine("§6HealOnLeash: §a" + ms.isHealOnLeash());
        holo.appendTextLine("§6LeashResetsThreat: §a" + ms.isLeashResetsThreat());
        holo.appendTextLine("§6LeashRange: §a" + ms.getLeashRange());
        holo.appendTextLine("§6ShowFlames: §a" + ms.isShowFlames());
        holo.appendTextLine("§6OnCooldown: §a" + ms.isOnCooldown());
        holo.appendTextLine("§6Cooldown: §a" + ms.getCooldownSeconds());
        holo.appendTextLine("§6RemainingCooldown: §a" + ms.getRemainingCooldownSeconds());
        holo.appendTextLine("§6ActivationRange: §a" + ms.getActivationRange());
        holo.appendTextLine("§6OnWarmup: §a" + ms.isOnWarmup());
        holo.appendTextLine("§6Warmup: §a" + ms.getWarmupSeconds());
        holo.appendTextLine("§6RemainingWarmup: §a" + ms.getRemainingWarmupSeconds());
        holo.appendTextLine("§6Breakable: §a" + ms.isBreakable());
        holo.appendTextLine("§6Conditions: §a" + ms.getConditionList());
        // The spawner item becomes the 24th line, after the 23 text lines that the refresh pass
        // rewrites by index.
        holo.appendItemLine(XMaterial.SPAWNER.parseItem());
        // Storing under the internal name overwrites any deleted hologram left under the same key.
        holos.put(ms.getInternalName(), holo);
    }

    public static void show(Player p) {
        // Does not add p to viewers, so the refresh pass and the particles still depend on that
        // list.
        holos.values().forEach(holo -> holo.show(p));
    }

    public static void disable() {
        if (refreshTask != null)
            refreshTask.cancel();
        // Hides the holograms from every listed player before deleting them. Neither viewers nor holos
        // is cleared here.
        viewers.forEach(p -> holos.values().forEach(holo -> holo.hide(p)));
        // Deleting leaves the entries in holos; the refresh pass skips them and checkspawner
        // rebuilds over them.
        holos.values().forEach(HologramType::delete);
    }
}
