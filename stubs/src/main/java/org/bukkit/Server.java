// Stand-in for a Bukkit server and its plugin manager: loads plugins, calls event handlers, runs
// console commands.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;

import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server
{
	private static final String USAGE = "Commands: time <ticks>, weather clear|storm, spawn <type> <x> <y> <z>,"
			+ " block <x> <y> <z>, list, combust <number>, stop";
	private final List<World> worlds = new CopyOnWriteArrayList<World>(List.of(new World(World.Environment.NORMAL)));
	private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();

	public Server()
	{
		Bukkit.server = this;
	}

	public List<World> getWorlds()
	{
		return worlds;
	}

	/**
	 * Returns the server itself, where Bukkit returns a separate PluginManager.
	 */
	public Server getPluginManager()
	{
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		listeners.add(listener);
	}

	/** Invokes each event handler whose parameter type fits the event. */
	public void callEvent(Object event) throws ReflectiveOperationException
	{
		// Handlers run in list and reflection order, with no EventPriority ordering and no
		// ignoreCancelled check as Bukkit applies them.
		for (Listener listener : listeners)
		{
			for (Method method : listener.getClass().getMethods())
			{
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
					method.invoke(listener, event);
			}
		}
	}

	public BukkitScheduler getScheduler()
	{
		return scheduler;
	}

	/** Loads and enables a plugin jar or class folder; its data folder is pluginsFolder/name. */
	public void loadPlugin(File source, File pluginsFolder) throws Exception
	{
		URLClassLoader loader = new URLClassLoader(new URL[] { source.toURI().toURL() }, getClass().getClassLoader());
		PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
		plugin.init(this, description, new File(pluginsFolder, description.getName()), loader);
		plugins.add(plugin);
		plugin.onEnable();
	}

	/** Runs a console line on the main thread: a plugin's command, or the stand-in's, ending with the mobs. */
	public void dispatch(CommandSender sender, String line)
	{
		if (!scheduler.isMainThread())
		{
			scheduler.runOnMainThread(() -> dispatch(sender, line));
			return;
		}
		String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
		String label = words[0].toLowerCase();
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		for (JavaPlugin plugin : plugins)
		{
			Command command = plugin.getCommand(label);
			if (command != null)
			{
				// Runs the executor without testing the command's plugin.yml permission, which
				// Bukkit's PluginCommand checks first.
				command.execute(sender, label, args);
				return;
			}
		}
		World world = worlds.get(0);
		List<Entity> mobs = world.getLivingEntities();
		try
		{
			switch (label)
			{
			case "time" -> world.setTime(Long.parseLong(args[0]));
			case "weather" -> world.setStorm(Map.of("clear", false, "storm", true).get(args[0]));
			case "spawn" -> world.spawn(EntityType.valueOf(args[0].toUpperCase()),
					new Location(Double.parseDouble(args[1]), Double.parseDouble(args[2]), Double.parseDouble(args[3])));
			case "block" -> world.placeBlock(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]));
			case "list" -> { }
			case "combust" -> {
				Entity mob = mobs.get(Integer.parseInt(args[0]) - 1);
				EntityCombustEvent event = new EntityCombustEvent(mob, 8);
				callEvent(event);
				if (!event.isCancelled()) mob.setFireTicks(event.getDuration() * 20);
				sender.sendMessage(event.isCancelled() ? "Cancelled" : "Burning");
			}
			default -> throw new IllegalArgumentException();
			}
		} catch (Exception ex) {
			sender.sendMessage("Unknown command or wrong arguments. " + USAGE);
			return;
		}
		for (Entity mob : mobs)
		{
			Location at = mob.getLocation();
			sender.sendMessage("#" + (mobs.indexOf(mob) + 1) + " " + mob.getType() + " at " + at.getBlockX() + " "
					+ at.getBlockY() + " " + at.getBlockZ() + ", fire ticks " + mob.getFireTicks());
		}
	}

	public void stop()
	{
		for (JavaPlugin plugin : plugins)
			plugin.onDisable();
		scheduler.shutdown();
	}

	/** Loads each jar in ./plugins, then runs console lines until stop or the end of input. */
	public static void main(String[] args) throws Exception
	{
		Server server = new Server();
		File folder = new File("plugins");
		for (File jar : folder.listFiles((dir, name) -> name.endsWith(".jar")))
			server.loadPlugin(jar, folder);
		System.out.println(USAGE);
		Scanner in = new Scanner(System.in);
		CommandSender console = new CommandSender()
		{
		};
		for (String line; in.hasNextLine() && !(line = in.nextLine()).matches("\\s*/?stop\\s*");)
		{
			if (!line.isBlank()) server.dispatch(console, line);
		}
		server.stop();
	}
}
