// Stand-in for the Bukkit server API: runs tasks on server ticks (a delay below 1 means the next tick).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final Map<Integer, BukkitTask> tasks = new LinkedHashMap<>();
    private long tick;
    private int nextId = 1;

    BukkitTask schedule(Runnable r, long delay, long period) {
        BukkitTask t = new BukkitTask(nextId++, r, tick + Math.max(1, delay), period);
        tasks.put(t.getTaskId(), t);
        return t;
    }

    /**
     * The plugin argument is ignored here, whereas Bukkit rejects a null or disabled plugin.
     */
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable r, long delay) { return schedule(r, delay, 0).getTaskId(); }

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable r, long delay, long period) {
        return schedule(r, delay, Math.max(1, period)).getTaskId();
    }

    public void cancelTask(int id) {
        BukkitTask t = tasks.remove(id);
        if (t != null) t.cancel();
    }

    public void cancelAllTasks() {
        for (BukkitTask t : tasks.values()) t.cancel();
        tasks.clear();
    }

    /** Advances one tick and runs the tasks due, earliest first, then by id. */
    public void tick() {
        tick++;
        List<BukkitTask> due = new ArrayList<>();
        for (BukkitTask t : tasks.values()) if (t.due <= tick) due.add(t);
        due.sort(Comparator.comparingLong((BukkitTask t) -> t.due).thenComparingInt(BukkitTask::getTaskId));
        for (BukkitTask t : due) {
            if (Bukkit.getServer().isStopped()) return;
            if (t.cancelled) {
                tasks.remove(t.getTaskId());
                continue;
            }
            if (t.period > 0) t.due = tick + t.period;
            else tasks.remove(t.getTaskId());
            try {
                t.runnable.run();
            } catch (Throwable e) {
                Bukkit.getServer().error("Task #" + t.getTaskId() + " generated an exception", e);
            }
            if (t.cancelled) tasks.remove(t.getTaskId());
        }
    }
}
