// Part of the Paper stand-in.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

// A task run as server ticks pass; the server's task list and tick count live here.
public abstract class BukkitRunnable implements Runnable {
    public static final List<BukkitRunnable> tasks = new ArrayList<>();
    private static long currentTick;
    private long nextRun, period;

    /**
     * Scheduling twice adds a duplicate; Bukkit throws IllegalStateException.
     */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        nextRun = currentTick + delay;
        this.period = period;
        tasks.add(this);
    }

    public void cancel() { tasks.remove(this); }

    // One server tick: every task that is due and still scheduled runs once.
    public static void tick() {
        for (BukkitRunnable task : new ArrayList<>(tasks)) {
            if (task.nextRun > currentTick || !tasks.contains(task)) continue;
            task.nextRun += task.period;
            task.run();
        }
        currentTick++;
    }
}
