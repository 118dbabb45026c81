// Stand-in of Bukkit's World: time, weather, mobs, and a flat ground that placed blocks raise.
package org.bukkit;

import java.util.*;
import java.util.concurrent.*;

import org.bukkit.entity.*;

public class World
{
	public enum Environment
	{
		/**
		 * Only two environments; Bukkit also has THE_END and CUSTOM.
		 */
		NORMAL, NETHER
	}

	private static final int GROUND = 63;

	private final Environment environment;
	private volatile long time;
	private volatile boolean storm;
	private final List<Entity> entities = new CopyOnWriteArrayList<Entity>();
	private final Map<String, Integer> highest = new ConcurrentHashMap<String, Integer>();

	public World(Environment environment)
	{
		this.environment = environment;
	}

	public Environment getEnvironment()
	{
		return environment;
	}

	public long getTime()
	{
		return time;
	}

	public void setTime(long time)
	{
		this.time = time;
	}

	public boolean hasStorm()
	{
		return storm;
	}

	public void setStorm(boolean storm)
	{
		this.storm = storm;
	}

	/** Main thread only: Bukkit's worlds are not thread safe. */
	public List<Entity> getLivingEntities()
	{
		if (!Bukkit.server.getScheduler().isMainThread()) throw new IllegalStateException();
		return entities;
	}

	public Entity spawn(EntityType type, Location location)
	{
		Entity entity = new Entity(type, location);
		entities.add(entity);
		return entity;
	}

	public void placeBlock(int x, int y, int z)
	{
		highest.merge(x + "," + z, y, Math::max);
	}

	/** The Y of the highest solid block in the column. */
	public int getHighestBlockYAt(Location location)
	{
		return Math.max(GROUND, highest.getOrDefault(location.getBlockX() + "," + location.getBlockZ(), GROUND));
	}
}
