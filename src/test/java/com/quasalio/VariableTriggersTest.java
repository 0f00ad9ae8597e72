/*
 * Runs the plugin against a Server rooted in a temporary folder. Each test writes YAML into the
 * plugin's data folder, runs the config loaders or savers, then checks the stores or the rewritten
 * files. Files are compared as parsed YAML, so layout and quoting do not matter.
 */
package com.quasalio;

import static org.junit.Assert.*;

import com.quasalio.CustomConfigs.ClickTriggersConfig;
import com.quasalio.CustomConfigs.VariableDataConfig;
import com.quasalio.CustomConfigs.WalkTriggersConfig;
import com.quasalio.VariableTriggers.TriggerData;
import com.quasalio.VariableTriggers.VariableTriggers;
import com.quasalio.schedulers.AutoSaveData;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.util.Vector;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

public class VariableTriggersTest
{
	/**
	 * Two objects with one value of each kind, so Steve is x=0, gate is x=1, and each value sits
	 * at y=0.
	 */
	private static final String VARDATA = "objects: {Steve: {Integers: {kills: 3}, Strings: {rank: Knight}, StringLists: {quests: [a, b]}, Booleans: {vip: true}},"
		+ " gate: {Integers: {opened: 7}, Strings: {owner: Alex}, StringLists: {log: [c]}, Booleans: {locked: false}}}";
	/**
	 * Two worlds with one trigger each; this is also the exact data a save must give back.
	 */
	private static final String TRIGGERS = "{world: {'1,64,-3': {CoolDown: 20, Script: [a, b]}}, world_nether: {'0,10,5': {CoolDown: 0, Script: [c]}}}";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Server server;
	private VariableTriggers plugin;

	@Before
	public void loadPlugin() throws Exception
	{
		server = new Server(folder.getRoot(), "world");
		// Reads plugin.yml through the test's class loader. onEnable is not run, so every store
		// starts empty.
		plugin = (VariableTriggers) server.loadPlugin(getClass().getClassLoader());
	}

	private void write(String name, String text) throws Exception
	{
		// The data folder does not exist until something creates it.
		plugin.getDataFolder().mkdirs();
		Files.write(new File(plugin.getDataFolder(), name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private String read(String name) throws Exception
	{
		return new String(Files.readAllBytes(new File(plugin.getDataFolder(), name).toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * Parsed maps compare equal regardless of key order, so these checks prove content, not
	 * ordering.
	 */
	private static Map<?, ?> yaml(String text)
	{
		return new Yaml().load(text);
	}

	@Test
	public void varDataLoadsAllKindsAndBacksTheFileUp() throws Exception
	{
		write("vardata.yml", VARDATA);
		new VariableDataConfig().loadConfig(plugin);
		assertEquals(2, plugin.varData.getObjectCount());
		assertEquals("gate", plugin.varData.getObjectName(1));
		assertEquals("kills", plugin.varData.getIntName(0, 0));
		assertEquals(7, plugin.varData.getIntValue(1, 0));
		assertEquals("Knight", plugin.varData.getStringValue(0, 0));
		assertEquals(Arrays.asList("a", "b"), plugin.varData.getStringListValue(0, 0));
		assertTrue(plugin.varData.getBooleanValue(0, 0));
		assertFalse(plugin.varData.getBooleanValue(1, 0));
		// One load makes exactly one backup, named vardata plus digits, with byte-identical
		// contents.
		File[] backups = new File(plugin.getDataFolder(), "backups").listFiles();
		assertEquals(1, backups.length);
		assertTrue(backups[0].getName().matches("vardata\\d+\\.yml"));
		assertEquals(VARDATA, new String(Files.readAllBytes(backups[0].toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void varDataWithoutObjectsLoadsNothing() throws Exception
	{
		// A file without an objects key loads nothing and throws nothing.
		write("vardata.yml", "other: 1");
		new VariableDataConfig().loadConfig(plugin);
		assertEquals(0, plugin.varData.getObjectCount());
	}

	@Test
	public void varDataSavesWhatTheStoreHolds() throws Exception
	{
		new VariableDataConfig().saveConfig(plugin);
		assertEquals(yaml("objects: {}"), yaml(read("vardata.yml")));

		plugin.varData.setObjectIntData("Steve", "kills", 3);
		plugin.varData.setObjectStringData("Steve", "rank", "Knight");
		plugin.varData.setObjectStringListData("Steve", "quests", Arrays.asList("a", "b"));
		plugin.varData.setObjectBooleanData("Steve", "vip", true);
		plugin.varData.setObjectStringData("gate", "owner", "Alex");
		// Replacing kills keeps Steve's order. The saved gate has empty maps for the three kinds
		// it never set.
		plugin.varData.setObjectIntData("Steve", "kills", 4);
		new VariableDataConfig().saveConfig(plugin);
		assertEquals(yaml("objects: {Steve: {Integers: {kills: 4}, Strings: {rank: Knight}, StringLists: {quests: [a, b]}, Booleans: {vip: true}},"
			+ " gate: {Integers: {}, Strings: {owner: Alex}, StringLists: {}, Booleans: {}}}"), yaml(read("vardata.yml")));
	}

	private void checkTriggers(String fileName, TriggerData data, Runnable load, Runnable save) throws Exception
	{
		// Adds a spawn entry to world, a key that is not x,y,z. The count of 1 below and the save
		// check show that the loader drops it.
		write(fileName, TRIGGERS.replace("}}, world_nether", "}, spawn: {CoolDown: 1, Script: [x]}}, world_nether"));
		load.run();
		assertEquals(2, data.getWorldCount());
		assertEquals("world_nether", data.getWorldName(1));
		assertEquals(1, data.getTriggerCount(0));
		// Built with setters; equality is by coordinates.
		Vector vec = new Vector();
		vec.setX(1);
		vec.setY(64);
		vec.setZ(-3);
		assertEquals(vec, data.getTriggerVec(0, 0));
		assertEquals(20, data.getTriggerCoolDown(0, 0));
		assertEquals(Arrays.asList("a", "b"), data.getScriptasList(0, 0));
		save.run();
		// The saved file matches TRIGGERS without spawn, so the dropped entry does not come back.
		assertEquals(yaml(TRIGGERS), yaml(read(fileName)));
	}

	@Test
	public void walkTriggersLoadAndSaveBack() throws Exception
	{
		WalkTriggersConfig config = new WalkTriggersConfig();
		checkTriggers("WalkTriggers.yml", plugin.walkTriggerData, () -> config.loadConfig(plugin), () -> config.saveConfig(plugin));
	}

	@Test
	public void clickTriggersLoadAndSaveBack() throws Exception
	{
		ClickTriggersConfig config = new ClickTriggersConfig();
		checkTriggers("ClickTriggers.yml", plugin.clickTriggerData, () -> config.loadConfig(plugin), () -> config.saveConfig(plugin));
	}

	@Test
	public void autoSaveWritesAllThreeFilesAndEmptyStoresKeepTheFirstWorld() throws Exception
	{
		// With nothing loaded, both trigger files still get the server's first world, world, as an
		// empty map.
		new AutoSaveData(plugin).Save();
		assertEquals(yaml("objects: {}"), yaml(read("vardata.yml")));
		assertEquals(yaml("world: {}"), yaml(read("WalkTriggers.yml")));
		assertEquals(yaml("world: {}"), yaml(read("ClickTriggers.yml")));
	}

	@Test
	public void serverStartLoadsAndStopSavesTheThreeFiles() throws Exception
	{
		String[] names = { "vardata.yml", "WalkTriggers.yml", "ClickTriggers.yml" };
		// The click file uses world_the_end so it differs from the walk file.
		String[] texts = { VARDATA, TRIGGERS, TRIGGERS.replace("world_nether", "world_the_end") };
		for (int i = 0; i < 3; i++)
		{
			write(names[i], texts[i]);
		}
		server.enablePlugins();
		// Enabling backs up each of the three files once.
		assertEquals(3, new File(plugin.getDataFolder(), "backups").list().length);
		server.disablePlugins();
		for (int i = 0; i < 3; i++)
		{
			// The rewritten text differs from the flow-style input, yet it parses to the same
			// data.
			assertNotEquals(texts[i], read(names[i]));
			assertEquals(yaml(texts[i]), yaml(read(names[i])));
		}
	}
}
