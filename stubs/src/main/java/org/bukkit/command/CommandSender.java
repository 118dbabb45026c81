// Stand-in of Bukkit's CommandSender: by default the console, with every permission.
package org.bukkit.command;

import org.bukkit.ChatColor;

public interface CommandSender
{
	/**
	 * Every sender has every permission here; in Bukkit it depends on the sender.
	 */
	default boolean hasPermission(String name)
	{
		return true;
	}

	default void sendMessage(String message)
	{
		System.out.println(ChatColor.stripColor(message));
	}
}
