/*
 * Runs as the repeating scheduler task and sets fire on creepers and spiders that stand in open
 * daylight. Each run walks a copy of the loaded worlds. For each normal-environment world with no
 * storm and a time between 0 and 14000, it lights every entity whose flag is on and whose block Y
 * is at or above the highest block in its column. The fire lasts as many ticks as the task period,
 * so it is renewed on each run while the mob stays exposed.
 */
package zenvero.burningmobs;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class BurningMobsWatcher implements Runnable
{
	private BurningMobs plugin;
	
	public BurningMobsWatcher(BurningMobs plugin)
	{
		this.plugin = plugin;
	}
	
	@Override
	public void run()
	{
		try
		{
			// Iterating a copy means a change to the server's world list does not disturb the
			// loop.
			List<World> worldList = new ArrayList<World>(Bukkit.getWorlds());
			for (World w : worldList)
			{
				if (shouldBurnWorld(w))
				{
					burnMobs(w);
				}
			}
		} catch (ConcurrentModificationException ex) {
			// A ConcurrentModificationException ends the rest of this run and is logged only in
			// debug mode.
			plugin.DEBUG("CME occurred: " + ex.toString() + "(" + ex.getMessage() + ")");
		}
	}

	private boolean shouldBurnWorld(World w)
	{	
		long time = w.getTime();
		
		return 	w.getEnvironment().equals(World.Environment.NORMAL) && // It's the surface world
				!w.hasStorm()                               && // It's not raining or in a thunderstorm
				time >= 0                                   && // It's during the daytime
				time <= 14000;                                 // hours
	}
	
	private void burnMobs(World w)
	{
		if (w == null) return;
		
		// Iterates a copy of the living-entity list, since setting fire touches entities during
		// the loop.
		List<Entity> entities = new ArrayList<Entity>(w.getLivingEntities());
		
		for(Entity e : entities)
		{
			if (shouldForceBurnEntityType(e.getType()))
			{
				Location loc = e.getLocation();
				// A mob under a roof has a block Y below the highest block in its column, so it is
				// not lit.
				if (loc.getBlockY() >= w.getHighestBlockYAt(loc))
					e.setFireTicks((plugin.getUpdateFrequency() * 20) / 1000);
			}
		}
	}
	
	private boolean shouldForceBurnEntityType(EntityType type)
	{
		if (type == null) return false;
		
		// Only creepers and spiders are force-burned here.
		if (type.equals(EntityType.CREEPER)) {
			return plugin.isBurnCreeper();
		} else if (type.equals(EntityType.SPIDER)) {
			return plugin.isBurnSpider();
		}
		
		return false;
	}
}
