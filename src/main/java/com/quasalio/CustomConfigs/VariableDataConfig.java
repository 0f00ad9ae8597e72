/*
 * Moves named variables between plugin.varData and vardata.yml, where each object sits under
 * "objects.<name>" with Integers, Strings, StringLists and Booleans subsections. loadConfig takes
 * a timestamped backup of the file, reads the object names, and then makes one pass over all
 * objects for each of the four types. saveConfig deletes the file and rebuilds it type by type
 * from varData's index-based counts, names and values. Each method uses a new CustomConfigs, so a
 * save writes only what varData holds at that moment.
 */
package com.quasalio.CustomConfigs;

import com.quasalio.VariableTriggers.VariableTriggers;
import com.quasalio.tools.FileTools;

import java.io.File;
import java.util.Date;

import org.bukkit.plugin.PluginDescriptionFile;

public class VariableDataConfig 
{
	/*
	 * Data Importing (vardata.yml)
	 */
	public void loadConfig(VariableTriggers plugin)
	{
		CustomConfigs cfgs = new CustomConfigs(plugin);
		PluginDescriptionFile pdf = plugin.getDescription();
		plugin.logger.info(pdf.getName() + ": Loading variable data...");
		Date date = new Date();
		//------Backup------
		FileTools file = new FileTools();
		// The backup is named from the current time in whole seconds, so loads within the same
		// second share one backup path.
		file.copyFile(plugin.getDataFolder() + "/" + "vardata.yml", plugin.getDataFolder() + "/backups/vardata" + Long.toString(date.getTime()/1000) + ".yml" );
		cfgs.getVarDataConfig();
		String[] objectNames = null;
		try {
			// A NullPointerException here means there is no "objects" section; objectNames stays
			// null and all four passes are skipped.
			objectNames = cfgs.getVarDataConfig().getConfigurationSection("objects").getKeys(false).toArray(new String[0]);
		} catch (NullPointerException e){
			plugin.logger.info(pdf.getName() + ": No objects found.");
		}
		if(objectNames != null)
		{
			for (String objx : objectNames)
			{
				try {
					// Each pass has its own try, so an object without, say, an Integers section
					// still gets its Strings, StringLists and Booleans loaded.
					String[] intnames = cfgs.getVarDataConfig().getConfigurationSection("objects." + objx + ".Integers").getKeys(false).toArray(new String[0]);
			        
					for (String x : intnames)
					{
						// For the path "objects.player1.Integers.score" holding 5, this stores 5
						// as integer score of object player1.
						plugin.varData.setObjectIntData(objx, x, cfgs.getVarDataConfig().getInt("objects." + objx + ".Integers." + x));
					}
				} catch (NullPointerException e) {}
			}
			for (String objx : objectNames)
			{
				try {
					String[] stringnames = cfgs.getVarDataConfig().getConfigurationSection("objects." + objx + ".Strings").getKeys(false).toArray(new String[0]);
			        
					for (String x : stringnames)
					{
						plugin.varData.setObjectStringData(objx, x, cfgs.getVarDataConfig().getString("objects." + objx + ".Strings." + x));
					}
				} catch (NullPointerException e) {}
			}
			for (String objx : objectNames)
			{
				try {
					String[] stringlistnames = cfgs.getVarDataConfig().getConfigurationSection("objects." + objx + ".StringLists").getKeys(false).toArray(new String[0]);
			        
					for (String x : stringlistnames)
					{
						// getStringList returns the list under that path, stored as one variable
						// per key.
						plugin.varData.setObjectStringListData(objx, x, cfgs.getVarDataConfig().getStringList("objects." + objx + ".StringLists." + x));
					}
				} catch (NullPointerException e) {}
			}
			for (String objx : objectNames)
			{
				try {
					String[] booleannames = cfgs.getVarDataConfig().getConfigurationSection("objects." + objx + ".Booleans").getKeys(false).toArray(new String[0]);
			        
					for (String x : booleannames)
					{
						// Booleans are the last pass; after it, every typed section of every
						// object has been offered to varData.
						plugin.varData.setObjectBooleanData(objx, x, cfgs.getVarDataConfig().getBoolean("objects." + objx + ".Booleans." + x));
					}
				} catch (NullPointerException e) {}
		    }
		}
		plugin.logger.info(pdf.getName() + ": Variable data loaded.");
	}
	
	/*
	 * Data Saving (vardata.yml)
	 */
	public void saveConfig(VariableTriggers plugin)
	{
		CustomConfigs cfgs = new CustomConfigs(plugin);
		PluginDescriptionFile pdf = plugin.getDescription();
		plugin.logger.info(pdf.getName() + ": Saving variable data...");
		
		File file = new File(plugin.getDataFolder(), "vardata.yml");
		if (file.exists())
		{
			// Deleting first means the fresh CustomConfigs loads an empty configuration, so
			// variables removed from varData do not linger in the file.
			file.delete();
		}
		file = null;
		
		int objectCount = plugin.varData.getObjectCount();
		if(objectCount == 0)
		{
			// With no objects, a null entry is still set under "objects" under the key "[]"; each
			// type pass below does the same for an object with no variables of that type.
			cfgs.getVarDataConfig().set("objects" + ".[]", null);
		}
		// Objects and variables are addressed by index, from 0 to each count minus one, through
		// varData's name and value getters.
		for (int x=0; x<objectCount; x++)
		{		
			int intCount = plugin.varData.getIntCount(x);
			if(intCount == 0)
			{
				cfgs.getVarDataConfig().set("objects." + plugin.varData.getObjectName(x) + ".Integers.[]", null);
			}
			for (int y=0; y<intCount; y++)
			{
				// Object player1 with integer score = 5 is written as
				// "objects.player1.Integers.score: 5", the same path loadConfig reads.
				cfgs.getVarDataConfig().set("objects." + plugin.varData.getObjectName(x) + ".Integers." + plugin.varData.getIntName(x,y), plugin.varData.getIntValue(x, y));
			}
		}	
		for (int x=0; x<objectCount; x++)
		{		
			int stringCount = plugin.varData.getStringCount(x);
			if(stringCount == 0)
			{
				cfgs.getVarDataConfig().set("objects." + plugin.varData.getObjectName(x) + ".Strings.[]", null);
			}
			for (int y=0; y<stringCount; y++)
			{	
				cfgs.getVarDataConfig().set("objects." + plugin.varData.getObjectName(x) + ".Strings." + plugin.varData.getStringName(x,y), plugin.varData.getStringValue(x, y));
			}
		}
		for (int x=0; x<objectCount; x++)
		{
			int stringlistcount = plugin.varData.getStringListCount(x);
			if(stringlistcount == 0)
			{
				cfgs.getVarDataConfig().set("objects." + plugin.varData.getObjectName(x) + ".StringLists.[]", null);
			}
			for (int y=0; y<stringlistcount; y++)
			{
				cfgs.getVarDataConfig().set("objects." + plugin.varData.getObjectName(x) + ".StringLists." + plugin.varData.getStringListName(x,y), plugin.varData.getStringListValue(x, y));
			}
		}
		for (int x=0; x<objectCount; x++)
		{
			int booleancount = plugin.varData.getBooleanCount(x);
			if(booleancount == 0)
			{
				cfgs.getVarDataConfig().set("objects." + plugin.varData.getObjectName(x) + ".Booleans.[]", null);
			}
			for (int y=0; y<booleancount; y++)
			{
				cfgs.getVarDataConfig().set("objects." + plugin.varData.getObjectName(x) + ".Booleans." + plugin.varData.getBooleanName(x,y), plugin.varData.getBooleanValue(x, y));
			}
		}
		
		// copyDefaults makes any defaults from the bundled vardata.yml part of the saved output.
		cfgs.getVarDataConfig().options().copyDefaults(true);
		cfgs.saveVarDataConfig();
		plugin.logger.info(pdf.getName() + ": Variable data saved.");
	}
	
}
