// Stand-in of Bukkit's Command and PluginCommand: a command from plugin.yml and its executor.
package org.bukkit.command;

public class Command
{
	private final String usage;
	private CommandExecutor executor;

	public Command(String usage)
	{
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor)
	{
		this.executor = executor;
	}

	/** Runs the executor, and sends the usage when it returns false. */
	public void execute(CommandSender sender, String label, String[] args)
	{
		// There is no permission check here, unlike Bukkit's PluginCommand, which tests permission
		// before calling the executor.
		if (!executor.onCommand(sender, this, label, args)) sender.sendMessage(usage.replace("<command>", label));
	}
}
