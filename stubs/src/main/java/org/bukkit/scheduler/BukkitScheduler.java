// Stand-in for the Bukkit API: repeating tasks run on each server tick.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private record Task(Plugin plugin, Runnable runnable, long start, long period) {}

    private final List<Task> tasks = new ArrayList<>();
    private long ticks;

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period) {
        tasks.add(new Task(plugin, runnable, ticks + delay, Math.max(period, 1)));
        // The list size is the id, so ids repeat after cancelTasks; Bukkit's are unique.
        return tasks.size();
    }

    public void cancelTasks(Plugin plugin) {
        tasks.removeIf(task -> task.plugin() == plugin);
    }

    public void tick() {
        for (Task task : new ArrayList<>(tasks))
            if (ticks >= task.start() && (ticks - task.start()) % task.period() == 0) task.runnable().run();
        ticks++;
    }
}
