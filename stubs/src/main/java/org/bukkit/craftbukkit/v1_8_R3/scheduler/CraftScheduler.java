// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.craftbukkit.v1_8_R3.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Runs tasks on the tick thread when their tick comes, in the order they were made; asynchronous
 * tasks run there too, on the next tick. A task never runs inside the call that schedules it.
 */
public class CraftScheduler implements BukkitScheduler {

	private final Map<Integer, Task> tasks = new LinkedHashMap<>();
	private int nextId = 1;
	private long currentTick;

	private class Task implements BukkitTask {

		final int id = nextId++;
		final Runnable runnable;
		final long period;
		long next;

		Task(Runnable runnable, long delay, long period) {
			this.runnable = runnable;
			this.period = period;
			this.next = currentTick + Math.max(1, delay);
		}

		@Override
		public int getTaskId() {
			return id;
		}
	}

	private Task add(Runnable runnable, long delay, long period) {
		Task t = new Task(runnable, delay, period);
		tasks.put(t.id, t);
		return t;
	}

	public long getCurrentTick() {
		return currentTick;
	}

	/** One tick: every task that is due and still scheduled runs once. */
	public void tick() {
		currentTick++;
		for (Task t : new ArrayList<>(tasks.values())) {
			if (t.next > currentTick || tasks.get(t.id) != t) {
				continue;
			}
			try {
				t.runnable.run();
			} catch (Throwable e) {
				System.out.println("Task #" + t.id + " generated an exception");
				e.printStackTrace(System.out);
			}
			if (t.period > 0) {
				t.next = currentTick + t.period;
			} else {
				tasks.remove(t.id);
			}
		}
	}

	@Override
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		return add(task, delay, Math.max(1, period)).id;
	}

	@Override
	public BukkitTask runTask(Plugin plugin, Runnable task) {
		return add(task, 0, 0);
	}

	@Override
	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		return add(task, delay, 0);
	}

	@Override
	public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
		return add(task, 0, 0);
	}

	@Override
	public void cancelTask(int taskId) {
		tasks.remove(taskId);
	}

	@Override
	public void cancelAllTasks() {
		tasks.clear();
	}
}
