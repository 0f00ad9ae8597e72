/*
 * Stand-in for Bukkit's org.bukkit.configuration.file.YamlConfiguration: a configuration read
 * from and written to YAML, through SnakeYAML.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration
{
	// A missing file gives an empty configuration.
	public static YamlConfiguration loadConfiguration(File file)
	{
		try (InputStream stream = new FileInputStream(file))
		{
			return loadConfiguration(stream);
		}
		catch (IOException e)
		{
			return new YamlConfiguration();
		}
	}

	public static YamlConfiguration loadConfiguration(InputStream stream)
	{
		YamlConfiguration config = new YamlConfiguration();
		// Malformed YAML throws SnakeYAML's unchecked exception out of both loaders here; Bukkit's
		// loadConfiguration logs it and returns an empty configuration instead.
		Object data = new Yaml().load(new InputStreamReader(stream, StandardCharsets.UTF_8));
		if (data instanceof Map)
		{
			config.load((Map<?, ?>) data);
		}
		return config;
	}

	@Override
	public void save(File file) throws IOException
	{
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))
		{
			new Yaml(options).dump(valuesToSave(), writer);
		}
	}
}
