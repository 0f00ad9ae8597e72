/*
 * Stand-in for Bukkit's org.bukkit.configuration.file.FileConfiguration: a configuration saved
 * to a file, whose getters fall back to its defaults, which save writes too once asked to.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection
{
	private FileConfiguration defaults;
	private boolean copyDefaults;

	public void setDefaults(FileConfiguration defaults)
	{
		this.defaults = defaults;
	}

	public Options options()
	{
		return new Options();
	}

	public abstract void save(File file) throws IOException;

	@Override
	protected Object get(String path)
	{
		Object value = super.get(path);
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	protected Map<String, Object> valuesToSave()
	{
		return toMap(copyDefaults ? defaults : null);
	}

	public class Options
	{
		public Options copyDefaults(boolean value)
		{
			copyDefaults = value;
			return this;
		}
	}
}
