/*
 * Moves walk trigger data between plugin.walkTriggerData and WalkTriggers.yml, keyed first by
 * world name and then by "x,y,z" block position. loadConfig backs the file up under a
 * seconds-based timestamp, then loads each position's Script list and CoolDown into the store.
 * saveConfig removes the file and writes the store back out, so only triggers still held in memory
 * are kept. Each method uses a fresh CustomConfigs.
 */
package com.quasalio.CustomConfigs;

import com.quasalio.VariableTriggers.VariableTriggers;
import com.quasalio.tools.FileTools;

import java.io.File;
import java.util.Date;

import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.util.Vector;

public class WalkTriggersConfig 
{
	/*
	 * Data Importing (WalkTriggers.yml)
	 */
	public void loadConfig(VariableTriggers plugin)
	{
		CustomConfigs cfgs = new CustomConfigs(plugin);
		PluginDescriptionFile pdf = plugin.getDescription();
		plugin.logger.info(pdf.getName() + ": Loading WalkTrigger data...");
		Date date = new Date();
		//------Backup------
		FileTools file = new FileTools();
		file.copyFile(plugin.getDataFolder() + "/" + "WalkTriggers.yml", plugin.getDataFolder() + "/backups/WalkTriggers" + Long.toString(date.getTime()/1000) + ".yml" );
		cfgs.getWalkTriggersConfig();
		String[] worldNames = null;
		try {
			// The top-level keys are taken as world names.
			worldNames = cfgs.getWalkTriggersConfig().getKeys(false).toArray(new String[0]);
		} catch (NullPointerException e){
			plugin.logger.info(pdf.getName() + ": No objects found.");
		}
		if(worldNames != null)
		{
			for (String worldName : worldNames)
			{
				try 
				{
					// Each key under a world is a block position written as "x,y,z"
					String[] positionKeys = cfgs.getWalkTriggersConfig().getConfigurationSection(worldName).getKeys(false).toArray(new String[0]);
					for (String positionKey : positionKeys)
					{		
						Vector vec = new Vector();
						try {
							// "-5,70,12" parses to x=-5, y=70, z=12; a key with a non-integer part
							// is skipped through the empty NumberFormatException catch.
							vec.setX(Integer.parseInt(positionKey.split(",")[0]));
							vec.setY(Integer.parseInt(positionKey.split(",")[1]));
							vec.setZ(Integer.parseInt(positionKey.split(",")[2]));
							plugin.walkTriggerData.setTrigger(worldName, vec, cfgs.getWalkTriggersConfig().getStringList(worldName + "." + positionKey + ".Script").toArray(new String[0]));
							// A trigger without a CoolDown entry gets getLong's default of 0.
							plugin.walkTriggerData.setCoolDown(worldName, vec, cfgs.getWalkTriggersConfig().getLong(worldName + "." + positionKey + ".CoolDown"));
						} catch (NumberFormatException e){}	
					}
				} 
				catch (NullPointerException e) {
					e.printStackTrace();
				}
		    }
		}
		plugin.logger.info(pdf.getName() + ": WalkTrigger data loaded.");
	}
	
	/*
	 * Data Saving (WalkTriggers.yml)
	 */
	public void saveConfig(VariableTriggers plugin)
	{
		CustomConfigs cfgs = new CustomConfigs(plugin);
		PluginDescriptionFile pdf = plugin.getDescription();
		plugin.logger.info(pdf.getName() + ": Saving WalkTrigger data...");
		
		File file = new File(plugin.getDataFolder(), "WalkTriggers.yml");
		if (file.exists())
		{
			// The delete must come before getWalkTriggersConfig, or the old file's entries would
			// be loaded and saved again.
			file.delete();
		}
		file = null;
		
		int worldCount = plugin.walkTriggerData.getWorldCount();
		if(worldCount == 0)
		{
			// The first loaded world names the entry for an empty store, so this needs at least
			// one world on the server.
			cfgs.getWalkTriggersConfig().set(plugin.getServer().getWorlds().get(0).getName() + ".[]", null);
		}
		for (int w=0; w<worldCount; w++)
		{
			int triggerCount = plugin.walkTriggerData.getTriggerCount(w);
			for (int t=0; t<triggerCount; t++)
			{
				Vector vec = plugin.walkTriggerData.getTriggerVec(w, t).toBlockVector();
				// Coordinates become integers and are joined with commas, matching the split in
				// loadConfig.
				String vecText = Integer.toString((int)vec.getX()) + "," + Integer.toString((int)vec.getY()) + "," + Integer.toString((int)vec.getZ());
				cfgs.getWalkTriggersConfig().set(plugin.walkTriggerData.getWorldName(w) + "." + vecText + ".CoolDown", plugin.walkTriggerData.getTriggerCoolDown(w, t)); 
				cfgs.getWalkTriggersConfig().set(plugin.walkTriggerData.getWorldName(w) + "." + vecText + ".Script", plugin.walkTriggerData.getScriptasList(w, t));
			}
		}
		
		cfgs.getWalkTriggersConfig().options().copyDefaults(true);
		cfgs.saveWalkTriggersConfig();
		plugin.logger.info(pdf.getName() + ": WalkTrigger data saved.");
	}
	
}
