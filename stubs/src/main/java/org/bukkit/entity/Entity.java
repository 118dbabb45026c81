// Stand-in of Bukkit's Entity: a mob's type, place and fire ticks.
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity
{
	private final EntityType type;
	private final Location location;
	private volatile int fireTicks;

	public Entity(EntityType type, Location location)
	{
		this.type = type;
		this.location = location;
	}

	public EntityType getType()
	{
		return type;
	}

	public Location getLocation()
	{
		return location;
	}

	public int getFireTicks()
	{
		return fireTicks;
	}

	public void setFireTicks(int ticks)
	{
		fireTicks = ticks;
	}
}
