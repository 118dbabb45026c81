// Stand-in of Bukkit's EntityCombustEvent: an entity about to burn for a number of seconds.
package org.bukkit.event.entity;

import org.bukkit.entity.*;

public class EntityCombustEvent
{
	private final Entity entity;
	/**
	 * Fixed here; Bukkit's event also has setDuration.
	 */
	private final int duration;
	private boolean cancelled;

	public EntityCombustEvent(Entity entity, int duration)
	{
		this.entity = entity;
		this.duration = duration;
	}

	public EntityType getEntityType()
	{
		return entity.getType();
	}

	public int getDuration()
	{
		return duration;
	}

	public boolean isCancelled()
	{
		return cancelled;
	}

	public void setCancelled(boolean cancel)
	{
		cancelled = cancel;
	}
}
