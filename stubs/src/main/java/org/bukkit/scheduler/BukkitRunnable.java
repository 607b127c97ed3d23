// Stand-in for the Bukkit server API: a task that can schedule and cancel itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    private BukkitTask task;

    /**
     * The plugin argument is ignored here, whereas Bukkit refuses a null or disabled plugin.
     */
    public synchronized BukkitTask runTaskLater(Plugin plugin, long delay) { return start(delay, 0); }
    public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) { return start(delay, Math.max(1, period)); }

    private BukkitTask start(long delay, long period) {
        if (task != null) throw new IllegalStateException("Already scheduled as " + task.getTaskId());
        task = Bukkit.getScheduler().schedule(this, delay, period);
        return task;
    }

    public synchronized void cancel() {
        if (task == null) throw new IllegalStateException("Not scheduled yet");
        Bukkit.getScheduler().cancelTask(task.getTaskId());
    }
}
