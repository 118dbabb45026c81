// Stand-in of Bukkit's scheduler: its one thread is the server's main thread, a tick being 50 ms.
package org.bukkit.scheduler;

import java.util.List;
import java.util.concurrent.*;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler
{
	private volatile Thread main;
	private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(task -> main = new Thread(task));
	private final List<Future<?>> tasks = new CopyOnWriteArrayList<Future<?>>();

	/** Runs the task every period ticks (at least one) after delay ticks; returns its id. */
	public synchronized int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period)
	{
		tasks.add(executor.scheduleAtFixedRate(task, delay * 50, Math.max(1, period) * 50, TimeUnit.MILLISECONDS));
		return tasks.size() - 1;
	}

	public boolean isMainThread()
	{
		return Thread.currentThread() == main;
	}

	public void runOnMainThread(Runnable task)
	{
		CompletableFuture.runAsync(task, executor).join();
	}

	public void cancelTask(int id)
	{
		// An unknown id throws here; Bukkit ignores it.
		tasks.get(id).cancel(false);
	}

	public void shutdown()
	{
		executor.shutdownNow();
	}
}
