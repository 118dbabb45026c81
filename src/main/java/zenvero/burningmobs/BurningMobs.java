/*
 * Keeps the plugin's per-mob burn switches, debug flag and watcher period in milliseconds, reading
 * them from the plugin config on enable and writing them back on disable. onEnable loads the
 * settings, registers the command executor and the combustion listener, and then schedules a
 * repeating watcher task whose period comes from updateFrequency. The command executor changes
 * settings through the setters. After a frequency change, frequencyChanged cancels the current
 * task and schedules a new one, so the watcher picks up the new period.
 */
package zenvero.burningmobs;

import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

public class BurningMobs extends JavaPlugin
{
	private static final Logger log = Logger.getLogger("Minecraft");
	/**
	 * Id of the scheduled watcher task; it starts at -2, and frequencyChanged cancels only ids of
	 * 0 or more.
	 */
	private int taskID = -2;
	/**
	 * Watcher period in milliseconds; the default of 1000 ms becomes 20 ticks in beginTask.
	 */
	private int updateFrequency = 1000;
	private boolean debugMode = false;
	private boolean burnZombie = true;
	private boolean burnSkeleton = true;
	private boolean burnSpider = true;
	private boolean burnCreeper = true;
	private boolean burnEnderman = true;
	
	public boolean isBurnCreeper()
	{
		return burnCreeper;
	}
	public void setBurnCreeper(boolean burnCreeper)
	{
		this.burnCreeper = burnCreeper;
	}

	public boolean isBurnEnderman()
	{
		return burnEnderman;
	}
	public void setBurnEnderman(boolean burnEnderman)
	{
		this.burnEnderman = burnEnderman;
	}

	public boolean isBurnSkeleton()
	{
		return burnSkeleton;
	}
	public void setBurnSkeleton(boolean burnSkeleton)
	{
		this.burnSkeleton = burnSkeleton;
	}
	
	public boolean isBurnSpider()
	{
		return burnSpider;
	}
	public void setBurnSpider(boolean burnSpider)
	{
		this.burnSpider = burnSpider;
	}

	public boolean isBurnZombie()
	{
		return burnZombie;
	}
	public void setBurnZombie(boolean burnZombie)
	{
		this.burnZombie = burnZombie;
	}
	
	public boolean isDebugMode()
	{
		return debugMode;
	}
	public void setDebugMode(boolean debugMode)
	{
		this.debugMode = debugMode;
	}
	
	public int getUpdateFrequency()
	{
		return updateFrequency;
	}
	public void setUpdateFrequency(int updateFrequency)
	{
		this.updateFrequency = updateFrequency;
	}

	/**
	 * Prints only while debugMode is on, prefixed with the plugin name from its description.
	 */
	protected void DEBUG(String msg)
	{
		if (debugMode)
			log.info("[" + this.getDescription().getName() + "] DEBUG: " + msg);
	}
	
	@Override
	public void onDisable()
	{
		// Saving here is what carries command toggles, which change only in memory, into the
		// config file.
		saveProperties();
		
		log.info("[" + this.getDescription().getName() + "] v" + this.getDescription().getVersion() + " stopped successfully!");
	}

	@Override
	public void onEnable()
	{
		// Must run before beginTask, because the task period is computed from the loaded
		// updateFrequency.
		loadProperties();
		
		this.getCommand("burnmobs").setExecutor(new BurningMobsCommands(this));
		getServer().getPluginManager().registerEvents(new BurningMobsListener(this), this);
		
		beginTask();
		if (taskID == -2) log.severe("[" + this.getDescription().getName() + "] Failed to start burn task!");
		
		log.info("[" + this.getDescription().getName() + "] v" + this.getDescription().getVersion() + " started successfully!");
	}
	
	protected void loadProperties() {
		// copyDefaults(true) fills keys missing from the file with the config defaults when the
		// config is saved.
		this.getConfig().options().copyDefaults(true);
		// As on the command path, values under 50 ms fall back to 1000 ms.
		updateFrequency = this.getConfig().getInt("updatefrequency");
		if (updateFrequency < 50) updateFrequency = 1000;
		debugMode = this.getConfig().getBoolean("debugmode");
		
		burnZombie = this.getConfig().getBoolean("burnzombie");
		burnSkeleton = this.getConfig().getBoolean("burnskeleton");
		
		burnCreeper = this.getConfig().getBoolean("burncreeper");
		burnSpider = this.getConfig().getBoolean("burnspider");
		burnEnderman = this.getConfig().getBoolean("burnenderman");
	}

	protected void saveProperties() {
		// Writes each field under the same key that loadProperties reads, so a save followed by a
		// load round-trips the settings.
		this.getConfig().set("updatefrequency", updateFrequency);
		this.getConfig().set("debugmode", debugMode);
		
		this.getConfig().set("burnzombie", burnZombie);
		this.getConfig().set("burnskeleton", burnSkeleton);
		
		this.getConfig().set("burncreeper", burnCreeper);
		this.getConfig().set("burnspider", burnSpider);
		this.getConfig().set("burnenderman", burnEnderman);
		
	    saveConfig();
	}

	protected void frequencyChanged()
	{
		// Cancelling first keeps a second watcher from running alongside the new one at the old
		// period.
		if (taskID >= 0) getServer().getScheduler().cancelTask(taskID);
		beginTask();
	}

	/**
	 * Delay and period are the same tick count, and integer division drops the remainder: 1000 ms
	 * gives 20 ticks, 50 ms gives 1 tick, and 75 ms gives 1500 / 1000 = 1 tick.
	 */
	private void beginTask()
	{
		// Frequency is in milliseconds; the scheduler works in ticks (20 per second)
		taskID = getServer().getScheduler().scheduleSyncRepeatingTask(
				this, new BurningMobsWatcher(this), (updateFrequency * 20) / 1000, (updateFrequency * 20) / 1000);
	}
}
