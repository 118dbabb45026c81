// Stand-in of Bukkit's ChatColor: the colours the plugin uses, and stripColor for the console.
package org.bukkit;

public enum ChatColor
{
	/**
	 * Only three colours, where Bukkit's ChatColor has the full set.
	 */
	DARK_GREEN('2'), YELLOW('e'), GRAY('7');

	private final char code;

	ChatColor(char code)
	{
		this.code = code;
	}

	@Override
	public String toString()
	{
		return "\u00a7" + code;
	}

	public static String stripColor(String text)
	{
		return text.replaceAll("\u00a7[0-9a-fk-or]", "");
	}
}
