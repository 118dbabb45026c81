// Stand-in of Bukkit's PluginDescriptionFile: a plugin's plugin.yml.
package org.bukkit.plugin;

import java.io.*;
import java.net.URL;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile
{
	private final Map<String, Object> yaml;

	/**
	 * Unlike Bukkit, this does not reject missing name or main keys.
	 */
	public PluginDescriptionFile(URL file) throws IOException
	{
		try (InputStream in = file.openStream())
		{
			yaml = new Yaml().load(in);
		}
	}

	public String getName()
	{
		return (String) yaml.get("name");
	}

	public String getVersion()
	{
		return String.valueOf(yaml.get("version"));
	}

	public String getMain()
	{
		return (String) yaml.get("main");
	}

	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands()
	{
		return (Map<String, Map<String, Object>>) yaml.getOrDefault("commands", Map.of());
	}
}
