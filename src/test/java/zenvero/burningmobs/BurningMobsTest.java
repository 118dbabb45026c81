/*
 * Drives the plugin in target/classes through the org.bukkit Server: each test builds a fresh
 * Server over a temporary plugins folder and stops it afterwards, which disables the plugin and
 * shuts the scheduler thread. Console lines go through run, which returns the replies without
 * colour codes, and a filter on the Minecraft logger gathers log messages.
 */
package zenvero.burningmobs;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.*;
import java.util.function.BooleanSupplier;
import java.util.logging.Logger;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** Starts the plugin from target/classes through the stand-in server's loader. */
class BurningMobsTest
{
	/**
	 * JUnit gives each test a new empty folder, so a config.yml saved in one test is never read in
	 * another, while a restart within one test reuses it.
	 */
	@TempDir
	File plugins;
	private final List<String> log = new ArrayList<String>();
	private Server server;

	private static class Sender extends ArrayList<String> implements CommandSender
	{
		public void sendMessage(String message)
		{
			add(ChatColor.stripColor(message));
		}
	}

	@BeforeEach
	void start() throws Exception
	{
		// ArrayList.add always returns true, so the filter gathers each record without stopping it
		// from being logged.
		Logger.getLogger("Minecraft").setFilter(record -> log.add(record.getMessage()));
		server = new Server();
		server.loadPlugin(new File("target/classes"), plugins);
	}

	@AfterEach
	void stop()
	{
		server.stop();
	}

	/**
	 * The test thread is not the scheduler's thread, so dispatch runs the line there and waits for
	 * it, leaving every reply in the list on return.
	 */
	private List<String> run(String line)
	{
		Sender sender = new Sender();
		server.dispatch(sender, line);
		return sender;
	}

	private static Entity spawn(World world, EntityType type, int x)
	{
		return world.spawn(type, new Location(x, 64, 0));
	}

	private static void await(BooleanSupplier condition) throws InterruptedException
	{
		for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(10))
			assertTrue(System.currentTimeMillis() < end, "timed out");
	}

	@Test
	void startReadsTheConfigAndInfoShowsIt()
	{
		assertEquals(List.of("[BurningMobs] v0.7_Dev started successfully!"), log);
		assertTrue(run("burnmobs info").containsAll(List.of("Thread Frequency: 1000", "Zombies DO burn in sunlight",
				"Endermen DO burn in sunlight")));
	}

	@Test
	void eachMobWordFlipsItsFlag()
	{
		for (String mob : new String[] { "Zombies", "Skeletons", "Spiders", "Creepers", "Endermen" })
		{
			// Zombies gives Zombie and Endermen gives enderman; the third run upper-cases the word
			// and adds a slash, which dispatch strips, and it turns the flag back on.
			String word = mob.equals("Endermen") ? "enderman" : mob.substring(0, mob.length() - 1);
			assertEquals(List.of(mob + " will no longer burn in sunlight."), run("burnmobs " + word));
			assertTrue(run("burnmobs info").contains(mob + " DO NOT burn in sunlight"), mob);
			assertEquals(List.of(mob + " will now burn in sunlight."), run("/burnmobs " + word.toUpperCase()));
		}
	}

	@Test
	void frequencyReschedulesTheWatcher() throws Exception
	{
		Entity creeper = spawn(server.getWorlds().get(0), EntityType.CREEPER, 0);
		// Expected fire ticks equal the frequency counted in 50 ms ticks: 50 ms gives 1, and 2000
		// ms gives 40.
		assertEquals(List.of("Thread Frequency is now 50"), run("burnmobs f 50"));
		await(() -> creeper.getFireTicks() == 1);
		assertEquals(List.of("Thread Frequency is now 2000"), run("burnmobs freq 2000"));
		Thread.sleep(100);
		// Ticks that stay 0 for 500 ms show that the 50 ms task no longer runs beside the new one.
		creeper.setFireTicks(0);
		Thread.sleep(500);
		assertEquals(0, creeper.getFireTicks());
		await(() -> creeper.getFireTicks() == 40);
		assertEquals(List.of("Thread Frequency is now 1000"), run("burnmobs frequency 0"));
	}

	@Test
	void wrongWordsShowTheUsageAndAStrangerChangesNothing()
	{
		// Each line makes the executor return false, so Command.execute sends the plugin.yml usage
		// with <command> replaced by burnmobs.
		for (String line : new String[] { "burnmobs", "burnmobs fire", "burnmobs zombie now", "burnmobs f soon" })
			assertEquals(List.of("/burnmobs info|zombie|skeleton|spider|creeper|enderman|f|freq|frequency <ms>"),
					run(line), line);
		Sender stranger = new Sender()
		{
			public boolean hasPermission(String name)
			{
				return false;
			}
		};
		server.dispatch(stranger, "burnmobs zombie");
		server.dispatch(stranger, "burnmobs f 2000");
		assertEquals(List.of(), stranger);
		assertTrue(run("burnmobs info").containsAll(List.of("Thread Frequency: 1000", "Zombies DO burn in sunlight")));
	}

	@Test
	void stopSavesTheValuesAndTheNextStartReadsThemBack() throws Exception
	{
		run("burnmobs zombie");
		run("burnmobs f 3000");
		// start builds a second Server over the same folder, so init reads the saved config.yml
		// over the jar's defaults.
		stop();
		assertTrue(log.contains("[BurningMobs] v0.7_Dev stopped successfully!"));
		start();
		assertTrue(run("burnmobs info").containsAll(List.of("Thread Frequency: 3000", "Zombies DO NOT burn in sunlight")));
	}

	@Test
	void combustIsCancelledOnlyForZombiesSkeletonsAndEndermenWhoseBurningIsOff()
	{
		String[] mobs = { "zombie", "skeleton", "enderman", "creeper", "spider" };
		for (String mob : mobs)
		{
			run("spawn " + mob + " 0 64 0");
			run("burnmobs " + mob);
		}
		for (int i = 1; i <= mobs.length; i++)
			assertEquals(i > 3 ? "Burning" : "Cancelled", run("combust " + i).get(0), mobs[i - 1]);
		run("burnmobs zombie");
		// Combust lasts 8 seconds, which is 8 * 20 = 160 fire ticks, shown in the mob list after
		// the first reply.
		assertTrue(run("combust 1").contains("#1 ZOMBIE at 0 64 0, fire ticks 160"));
	}

	@Test
	void theWatcherBurnsCreepersAndSpidersInDaylightOnly() throws Exception
	{
		World world = server.getWorlds().get(0);
		// Raises column x 1, z 0 to 70, which puts a block above the spider spawned at x 1, y 64.
		run("block 1 70 0");
		run("burnmobs creeper");
		World stormy = new World(World.Environment.NORMAL);
		World night = new World(World.Environment.NORMAL);
		World nether = new World(World.Environment.NETHER);
		stormy.setStorm(true);
		night.setTime(14001);
		server.getWorlds().addAll(0, List.of(stormy, night, nether));
		List<Entity> spared = List.of(spawn(world, EntityType.ZOMBIE, 0), spawn(world, EntityType.SPIDER, 1),
				spawn(world, EntityType.CREEPER, 2), spawn(stormy, EntityType.SPIDER, 0),
				spawn(night, EntityType.SPIDER, 0), spawn(nether, EntityType.SPIDER, 0));
		Entity spider = spawn(world, EntityType.SPIDER, 3);
		// The sunlit spider gets 1000 / 50 = 20 ticks, so the watcher has run before the spared
		// mobs are checked.
		await(() -> spider.getFireTicks() == 20);
		for (Entity mob : spared)
			assertEquals(0, mob.getFireTicks(), "mob " + spared.indexOf(mob));
	}
}
