/*
 * Cancels combustion events for zombies, skeletons and endermen whose burn flag is off, and leaves
 * every other entity's combustion alone. The flags are read on each event, so command toggles take
 * effect immediately.
 */
package zenvero.burningmobs;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityCombustEvent;

public class BurningMobsListener implements Listener
{
	private BurningMobs plugin;
	
	public BurningMobsListener(BurningMobs plugin)
	{
		this.plugin = plugin;
	}
	
	private boolean shouldDisableBurnEntityType(EntityType type)
	{
		if (type == null) return false;
		
		if (type.equals(EntityType.ZOMBIE)) {
			return !plugin.isBurnZombie();
		} else if (type.equals(EntityType.SKELETON)) {
			return !plugin.isBurnSkeleton();
		} else if (type.equals(EntityType.ENDERMAN)) {
			return !plugin.isBurnEnderman();
		}
		
		return false;
	}

	@EventHandler
	public void onEntityCombust(EntityCombustEvent evt) {
		try
		{
			// A null entity type yields false, so the event is not cancelled.
			if (shouldDisableBurnEntityType(evt.getEntityType()))
			{
				evt.setCancelled(true);
			}
		} catch (NullPointerException ex) {
		} catch (IllegalArgumentException ex) {
		}
	}
}
