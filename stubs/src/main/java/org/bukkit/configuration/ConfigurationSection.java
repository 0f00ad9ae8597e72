/*
 * Stand-in for Bukkit's org.bukkit.configuration.ConfigurationSection: a tree of values under
 * '.'-separated paths.
 */
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection
{
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	// The keys of this section alone; the plug-in asks for no deep keys.
	public Set<String> getKeys(boolean deep)
	{
		// deep is ignored here; Bukkit lists nested keys too when it is true.
		return new LinkedHashSet<String>(values.keySet());
	}

	// The section at the path, or null where the path is missing or holds no section.
	public ConfigurationSection getConfigurationSection(String path)
	{
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	public int getInt(String path)
	{
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public long getLong(String path)
	{
		Object value = get(path);
		return value instanceof Number ? ((Number) value).longValue() : 0;
	}

	public String getString(String path)
	{
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path)
	{
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path)
	{
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if (value instanceof List)
		{
			for (Object item : (List<?>) value)
			{
				if (item != null)
				{
					list.add(item.toString());
				}
			}
		}
		return list;
	}

	// Creates the sections on the way; a null value removes the last key and leaves its parents.
	public void set(String path, Object value)
	{
		String[] keys = path.split("\\.");
		ConfigurationSection section = this;
		for (int i = 0; i < keys.length - 1; i++)
		{
			Object child = section.values.get(keys[i]);
			if (!(child instanceof ConfigurationSection))
			{
				child = new ConfigurationSection();
				section.values.put(keys[i], child);
			}
			section = (ConfigurationSection) child;
		}
		if (value == null)
		{
			section.values.remove(keys[keys.length - 1]);
		}
		else
		{
			section.values.put(keys[keys.length - 1], value);
		}
	}

	protected Object get(String path)
	{
		Object value = this;
		for (String key : path.split("\\."))
		{
			if (!(value instanceof ConfigurationSection))
			{
				return null;
			}
			value = ((ConfigurationSection) value).values.get(key);
		}
		return value;
	}

	// Takes the values of a map read from YAML, its maps becoming sections.
	protected void load(Map<?, ?> map)
	{
		for (Map.Entry<?, ?> entry : map.entrySet())
		{
			Object value = entry.getValue();
			if (value instanceof Map)
			{
				ConfigurationSection section = new ConfigurationSection();
				section.load((Map<?, ?>) value);
				value = section;
			}
			values.put(String.valueOf(entry.getKey()), value);
		}
	}

	// The values as maps for YAML, under the defaults' values where defaults are given.
	protected Map<String, Object> toMap(ConfigurationSection defaults)
	{
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		if (defaults != null)
		{
			map.putAll(defaults.toMap(null));
		}
		for (Map.Entry<String, Object> entry : values.entrySet())
		{
			Object value = entry.getValue();
			if (value instanceof ConfigurationSection)
			{
				value = ((ConfigurationSection) value).toMap(defaults == null ? null : defaults.getConfigurationSection(entry.getKey()));
			}
			map.put(entry.getKey(), value);
		}
		return map;
	}
}
