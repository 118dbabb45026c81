// Stand-in of Bukkit's JavaPlugin: what a plugin gets from the server that loads it.
package org.bukkit.plugin.java;

import java.io.*;
import java.net.URLClassLoader;
import java.util.*;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin
{
	private Server server;
	private PluginDescriptionFile description;
	private File configFile;
	private final FileConfiguration config = new FileConfiguration();
	private final Map<String, Command> commands = new HashMap<String, Command>();

	/** Called by the server's loader before onEnable; the jar's config.yml gives the defaults. */
	public final void init(Server server, PluginDescriptionFile description, File dataFolder, URLClassLoader loader)
			throws IOException
	{
		this.server = server;
		this.description = description;
		configFile = new File(dataFolder, "config.yml");
		// Reads the config here, where Bukkit reads it on the first getConfig call.
		config.load(loader.findResource("config.yml"), true);
		if (configFile.exists()) config.load(configFile.toURI().toURL(), false);
		for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet())
			commands.put(command.getKey(), new Command((String) command.getValue().get("usage")));
	}

	public Server getServer()
	{
		return server;
	}

	public PluginDescriptionFile getDescription()
	{
		return description;
	}

	public Command getCommand(String name)
	{
		return commands.get(name);
	}

	public FileConfiguration getConfig()
	{
		return config;
	}

	public void saveConfig()
	{
		try
		{
			config.save(configFile);
		} catch (IOException ex) {
			// Throws on a failed save, where Bukkit only logs the error.
			throw new UncheckedIOException(ex);
		}
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}
}
