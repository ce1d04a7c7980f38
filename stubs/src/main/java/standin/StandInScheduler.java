// Stand-in for the host server that runs this plug-in, which no registry here serves (see README, "Stand-ins").
package standin;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/** Stand-in scheduler: tasks wait for server ticks, which the console or a test drives. */
public class StandInScheduler implements BukkitScheduler {
    private final PrintStream out;
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick = 0;
    private int nextId = 1;

    public StandInScheduler(PrintStream out) {
        this.out = out;
    }

    private static final class Task implements BukkitTask {
        private final int id;
        private final Runnable runnable;
        private final long period;
        private long nextRun;
        private boolean cancelled = false;

        private Task(int id, Runnable runnable, long nextRun, long period) {
            this.id = id;
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
        }

        @Override
        public int getTaskId() { return id; }

        @Override
        public void cancel() { cancelled = true; }
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return schedule(task, 0, -1);
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(task, delay, -1);
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(task, delay, period);
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return schedule(task, delay, -1).getTaskId();
    }

    /** A delay below one tick runs on the next tick, as on a real server. */
    private Task schedule(Runnable runnable, long delay, long period) {
        Task task = new Task(nextId++, runnable, currentTick + Math.max(1, delay), period);
        tasks.add(task);
        return task;
    }

    /** One tick: every task that is due runs, in the order it was scheduled. */
    public void tick() {
        currentTick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (task.cancelled) {
                tasks.remove(task);
                continue;
            }
            if (task.nextRun > currentTick) {
                continue;
            }
            try {
                task.runnable.run();
            } catch (Throwable ex) {
                out.println("Task #" + task.id + " generated an exception");
                ex.printStackTrace(out);
            }
            if (task.period > 0) {
                task.nextRun += task.period;
            } else {
                tasks.remove(task);
            }
        }
    }
}
