/*
 * Runs the burnmobs command. With no arguments the command returns false. Without the
 * burningmobs.* permission it returns true and does nothing. With one argument, "info" prints the
 * current settings, and a mob name flips that mob's burn flag on the plugin and reports the new
 * state. With two arguments, f, freq or frequency parses a period in milliseconds, stores it and
 * reschedules the watcher through frequencyChanged. Toggles change only the plugin's fields; they
 * reach the config file when the plugin saves on disable.
 */
package zenvero.burningmobs;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class BurningMobsCommands implements CommandExecutor
{
	public final BurningMobs plugin;
	
	public BurningMobsCommands(BurningMobs instance)
	{
		plugin = instance;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		// Returning false makes Bukkit show the command's usage text.
		if (args.length == 0) return false;
		
		// Returning true here suppresses the usage text, so a sender without permission gets no
		// reply at all.
		if (!sender.hasPermission("burningmobs.*")) return true;
		
		if (args.length == 1)
		{
			if (args[0].equalsIgnoreCase("info"))
			{
				sender.sendMessage(ChatColor.DARK_GREEN + "*-------------------*");
				sender.sendMessage(ChatColor.YELLOW + "BurningMobs v0.7_Dev by Corvin");
				// Shows the raw millisecond value, not the tick count the scheduler uses.
				sender.sendMessage(ChatColor.GRAY + "Thread Frequency: " + plugin.getUpdateFrequency());
				sender.sendMessage(ChatColor.GRAY + "Zombies " + (plugin.isBurnZombie() ? "DO" : "DO NOT") + " burn in sunlight");
				sender.sendMessage(ChatColor.GRAY + "Skeletons " + (plugin.isBurnSkeleton() ? "DO" : "DO NOT") + " burn in sunlight");
				sender.sendMessage(ChatColor.GRAY + "Spiders " + (plugin.isBurnSpider() ? "DO" : "DO NOT") + " burn in sunlight");
				sender.sendMessage(ChatColor.GRAY + "Creepers " + (plugin.isBurnCreeper() ? "DO" : "DO NOT") + " burn in sunlight");
				sender.sendMessage(ChatColor.GRAY + "Endermen " + (plugin.isBurnEnderman() ? "DO" : "DO NOT") + " burn in sunlight");
				sender.sendMessage(ChatColor.DARK_GREEN + "*-------------------*");
				return true;
			}
			else if (args[0].equalsIgnoreCase("zombie"))
			{
				// Flips the flag and then reads it back, so the message always matches the stored
				// state.
				plugin.setBurnZombie(!plugin.isBurnZombie());
				if (plugin.isBurnZombie()) {
					sender.sendMessage(ChatColor.GRAY + "Zombies will now burn in sunlight.");
				} else {
					sender.sendMessage(ChatColor.GRAY + "Zombies will no longer burn in sunlight.");
				}
				return true;
			}
			else if (args[0].equalsIgnoreCase("skeleton"))
			{
				plugin.setBurnSkeleton(!plugin.isBurnSkeleton());
				if (plugin.isBurnSkeleton()) {
					sender.sendMessage(ChatColor.GRAY + "Skeletons will now burn in sunlight.");
				} else {
					sender.sendMessage(ChatColor.GRAY + "Skeletons will no longer burn in sunlight.");
				}
				return true;
			}
			else if (args[0].equalsIgnoreCase("spider"))
			{
				plugin.setBurnSpider(!plugin.isBurnSpider());
				if (plugin.isBurnSpider()) {
					sender.sendMessage(ChatColor.GRAY + "Spiders will now burn in sunlight.");
				} else {
					sender.sendMessage(ChatColor.GRAY + "Spiders will no longer burn in sunlight.");
				}
				return true;
			}
			else if (args[0].equalsIgnoreCase("creeper"))
			{
				plugin.setBurnCreeper(!plugin.isBurnCreeper());
				if (plugin.isBurnCreeper()) {
					sender.sendMessage(ChatColor.GRAY + "Creepers will now burn in sunlight.");
				} else {
					sender.sendMessage(ChatColor.GRAY + "Creepers will no longer burn in sunlight.");
				}
				return true;
			}
			else if (args[0].equalsIgnoreCase("enderman"))
			{
				plugin.setBurnEnderman(!plugin.isBurnEnderman());
				if (plugin.isBurnEnderman()) {
					sender.sendMessage(ChatColor.GRAY + "Endermen will now burn in sunlight.");
				} else {
					sender.sendMessage(ChatColor.GRAY + "Endermen will no longer burn in sunlight.");
				}
				return true;
			}
		}
		else if (args.length == 2)
		{
			// The three aliases are matched case-insensitively, so "FREQ 500" works too.
			if (args[0].equalsIgnoreCase("f") || args[0].equalsIgnoreCase("freq") || args[0].equalsIgnoreCase("frequency"))
			{
				try
				{
					// A non-numeric value such as "fast" throws NumberFormatException, which is
					// caught below so the usage text appears; "500" later becomes 10 ticks in
					// beginTask.
					int freq = Integer.parseInt(args[1]);
					// Input under 50 ms falls back to 1000 ms, which keeps the tick period at
					// 1 or more.
					if (freq < 50) {
						freq = 1000;
					}
					// The field must be set before frequencyChanged, because beginTask reads it
					// when rescheduling.
					plugin.setUpdateFrequency(freq);
					plugin.frequencyChanged();
					sender.sendMessage(ChatColor.GRAY + "Thread Frequency is now " + plugin.getUpdateFrequency());
					return true;
				} catch (NumberFormatException ex) {
					return false;
				}
			}
		}
		
		// Reached for an unknown single word, a two-argument command other than the frequency
		// aliases, or three or more arguments.
		return false;
	}
}
