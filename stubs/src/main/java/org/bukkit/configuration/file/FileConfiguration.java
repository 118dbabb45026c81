// Stand-in of Bukkit's FileConfiguration and its options: flat keys, with defaults.
package org.bukkit.configuration.file;

import java.io.*;
import java.net.URL;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private boolean copyDefaults;

	public FileConfiguration options()
	{
		return this;
	}

	public void copyDefaults(boolean value)
	{
		copyDefaults = value;
	}

	/** Reads a YAML file into the values, or into the defaults. */
	public void load(URL yaml, boolean asDefaults) throws IOException
	{
		try (InputStream in = yaml.openStream())
		{
			Map<String, Object> read = new Yaml().load(in);
			if (read != null) (asDefaults ? defaults : values).putAll(read);
		}
	}

	private Object get(String path)
	{
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}

	public int getInt(String path)
	{
		return get(path) instanceof Number number ? number.intValue() : 0;
	}

	public boolean getBoolean(String path)
	{
		return Boolean.TRUE.equals(get(path));
	}

	public void set(String path, Object value)
	{
		values.put(path, value);
	}

	public void save(File file) throws IOException
	{
		Map<String, Object> out = new LinkedHashMap<String, Object>(copyDefaults ? defaults : Map.of());
		out.putAll(values);
		file.getParentFile().mkdirs();
		// Writes key: value lines from toString, where Bukkit dumps real YAML, so lists or maps
		// are not written as YAML.
		Files.write(file.toPath(), out.entrySet().stream().map(entry -> entry.getKey() + ": " + entry.getValue()).toList());
	}
}
