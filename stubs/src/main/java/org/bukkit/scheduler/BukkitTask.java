// Stand-in for the Bukkit server API: a scheduled task, run on server ticks.
package org.bukkit.scheduler;

public class BukkitTask {
    private final int id;
    final Runnable runnable;
    /** Ticks between runs, or 0 for a task that runs once. */
    final long period;
    long due;
    boolean cancelled;

    BukkitTask(int id, Runnable runnable, long due, long period) {
        this.id = id;
        this.runnable = runnable;
        this.due = due;
        this.period = period;
    }

    public int getTaskId() { return id; }
    public void cancel() { cancelled = true; }
}
