// Stand-in of Bukkit's scheduler: repeating tasks off the console thread, a tick being 50 ms.
package org.bukkit.scheduler;

import java.util.List;
import java.util.concurrent.*;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler
{
	private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
	private final List<Future<?>> tasks = new CopyOnWriteArrayList<Future<?>>();

	/** Runs the task every period ticks (at least one) after delay ticks; returns its id. */
	public synchronized int scheduleAsyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period)
	{
		tasks.add(executor.scheduleAtFixedRate(task, delay * 50, Math.max(1, period) * 50, TimeUnit.MILLISECONDS));
		return tasks.size() - 1;
	}

	public void cancelTask(int id)
	{
		tasks.get(id).cancel(false);
	}

	public void shutdown()
	{
		executor.shutdownNow();
	}
}
