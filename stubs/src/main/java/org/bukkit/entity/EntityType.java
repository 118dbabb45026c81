// Stand-in of Bukkit's EntityType: the mobs the plugin knows.
package org.bukkit.entity;

public enum EntityType
{
	/**
	 * Only five types, unlike Bukkit's EntityType.
	 */
	ZOMBIE, SKELETON, SPIDER, CREEPER, ENDERMAN
}
