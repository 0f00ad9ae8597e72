/*
 * Stand-in for Bukkit's org.bukkit.plugin.PluginDescriptionFile: a plug-in's name and main
 * class, read from its plugin.yml.
 */
package org.bukkit.plugin;

import java.io.InputStream;

import org.bukkit.configuration.file.YamlConfiguration;

public class PluginDescriptionFile
{
	private final String name;
	private final String main;

	public PluginDescriptionFile(InputStream stream)
	{
		YamlConfiguration yaml = YamlConfiguration.loadConfiguration(stream);
		// A missing name or main stays null; Bukkit throws InvalidDescriptionException.
		name = yaml.getString("name");
		main = yaml.getString("main");
	}

	public String getName()
	{
		return name;
	}

	public String getMain()
	{
		return main;
	}
}
