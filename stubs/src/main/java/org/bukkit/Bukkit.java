// Stand-in of Bukkit's static entry point: the running server's worlds.
package org.bukkit;

import java.util.List;

public final class Bukkit
{
	static Server server;

	public static List<World> getWorlds()
	{
		return server.getWorlds();
	}
}
