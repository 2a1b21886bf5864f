// Stand-in for the Bukkit server's scheduler (see README). Time moves only by tick(); each tick runs the
// due tasks in order (due tick, then id). Asynchronous tasks run on one worker thread while tick() waits.
package standin.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import org.bukkit.plugin.IllegalPluginAccessException;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

final class StandinScheduler implements BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "Stand-in async worker");
        t.setDaemon(true);
        return t;
    });
    private long now;
    private int nextId = 1;

    final class Task implements BukkitTask {
        final int id;
        final Plugin owner;
        final Runnable body;
        final boolean sync;
        final long period;
        long due;
        volatile boolean cancelled;

        Task(int id, Plugin owner, Runnable body, boolean sync, long due, long period) {
            this.id = id; this.owner = owner; this.body = body; this.sync = sync; this.due = due; this.period = period;
        }

        @Override public int getTaskId() { return id; }
        @Override public boolean isCancelled() { return cancelled; }

        @Override
        public void cancel() {
            cancelled = true;
            synchronized (StandinScheduler.this) { tasks.remove(this); }
        }

        void run() {
            try {
                body.run();
            } catch (Throwable t) {
                owner.getLogger().log(Level.WARNING, "Task #" + id + " for " + owner.getDescription().getFullName() + " generated an exception", t);
            }
        }
    }

    private synchronized Task add(Plugin plugin, Runnable body, boolean sync, long delay, long period) {
        if (plugin == null) throw new IllegalArgumentException("Plugin cannot be null");
        if (body == null) throw new IllegalArgumentException("Task cannot be null");
        if (!plugin.isEnabled()) throw new IllegalPluginAccessException("Plugin attempted to register task while disabled");
        Task t = new Task(nextId++, plugin, body, sync, now + Math.max(1, delay), period);
        tasks.add(t);
        return t;
    }

    /** Advances one tick and runs what is due then; async tasks on the worker, waited for. */
    void tick() {
        List<Task> due = new ArrayList<>();
        long tick;
        synchronized (this) {
            tick = ++now;
            for (Task t : tasks) {
                if (t.due <= tick) due.add(t);
            }
            due.sort(Comparator.comparingLong((Task t) -> t.due).thenComparingInt(t -> t.id));
        }
        for (Task t : due) {
            if (t.cancelled) continue;
            synchronized (this) {
                if (t.period > 0) t.due = tick + t.period; else tasks.remove(t);
            }
            if (t.sync) {
                t.run();
            } else {
                try {
                    worker.submit(t::run).get();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                } catch (ExecutionException e) {
                    throw new IllegalStateException(e.getCause());
                }
            }
        }
    }

    void stop() {
        synchronized (this) {
            for (Task t : tasks) t.cancelled = true;
            tasks.clear();
        }
        worker.shutdownNow();
    }

    @Override public BukkitTask runTask(Plugin p, Runnable r) { return add(p, r, true, 0, 0); }
    @Override public BukkitTask runTaskLater(Plugin p, Runnable r, long delay) { return add(p, r, true, delay, 0); }
    /**
     * A period of zero or less repeats every tick here. Bukkit's server turns 0 into 1 but runs a
     * task with a period of -1 or less only once.
     */
    @Override public BukkitTask runTaskTimer(Plugin p, Runnable r, long delay, long period) { return add(p, r, true, delay, Math.max(1, period)); }
    @Override public BukkitTask runTaskTimerAsynchronously(Plugin p, Runnable r, long delay, long period) { return add(p, r, false, delay, Math.max(1, period)); }

    @Override
    public synchronized void cancelTasks(Plugin plugin) {
        for (Task t : new ArrayList<>(tasks)) {
            if (t.owner.equals(plugin)) t.cancel();
        }
    }
}
