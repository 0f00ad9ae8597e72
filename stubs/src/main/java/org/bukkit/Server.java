/*
 * Stand-in for a Bukkit Minecraft server: its worlds, and the host's part of loading plug-ins
 * (plugin.yml, the main class, its data folder), enabling them, and disabling them at "stop".
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Unlike Bukkit, where Server is an interface, this stub is a class that also loads, enables and
 * disables plug-ins.
 */
public class Server
{
	private final File pluginsFolder;
	private final List<World> worlds = new ArrayList<World>();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();

	public Server(File pluginsFolder, String... worldNames)
	{
		this.pluginsFolder = pluginsFolder;
		for (String name : worldNames)
		{
			worlds.add(new World(name));
		}
	}

	public List<World> getWorlds()
	{
		return worlds;
	}

	/*
	 * Reads plugin.yml from the plug-in's class loader, creates its main class and hands it
	 * this server, its description and its data folder <plugins folder>/<name>/.
	 */
	public JavaPlugin loadPlugin(ClassLoader loader) throws Exception
	{
		PluginDescriptionFile description;
		try (InputStream stream = loader.getResourceAsStream("plugin.yml"))
		{
			description = new PluginDescriptionFile(stream);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(pluginsFolder, description.getName()));
		plugins.add(plugin);
		return plugin;
	}

	public void enablePlugins()
	{
		for (JavaPlugin plugin : plugins)
		{
			plugin.onEnable();
		}
	}

	public void disablePlugins()
	{
		for (JavaPlugin plugin : plugins)
		{
			plugin.onDisable();
		}
	}

	/*
	 * Run from a server folder: loads each jar in plugins/, enables them, reads console lines
	 * until "stop" or the end of input, then disables them.
	 */
	public static void main(String[] args) throws Exception
	{
		Server server = new Server(new File("plugins"), "world");
		File[] jars = server.pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars)
		{
			server.loadPlugin(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader()));
		}
		server.enablePlugins();
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = console.readLine()) != null && !line.trim().equals("stop"))
		{
		}
		server.disablePlugins();
	}
}
