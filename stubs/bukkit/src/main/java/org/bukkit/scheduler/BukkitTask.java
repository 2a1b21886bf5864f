// Stand-in for the Bukkit API's org.bukkit.scheduler.BukkitTask (see README).
package org.bukkit.scheduler;

public interface BukkitTask {
    int getTaskId();
    boolean isCancelled();
    void cancel();
}
