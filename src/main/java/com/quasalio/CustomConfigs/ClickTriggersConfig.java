/*
 * Moves click trigger data between plugin.clickTriggerData and ClickTriggers.yml, where top-level
 * keys are world names and each child key is a block position. loadConfig first backs the file up,
 * then pushes each position's script lines and cooldown into the in-memory store. saveConfig
 * deletes the file and rebuilds it from the store. Each method builds its own CustomConfigs, so no
 * YAML state carries over between calls.
 */
package com.quasalio.CustomConfigs;

import com.quasalio.VariableTriggers.VariableTriggers;
import com.quasalio.tools.FileTools;

import java.io.File;
import java.util.Date;

import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.util.Vector;

public class ClickTriggersConfig 
{
	/*
	 * Data Importing (ClickTriggers.yml)
	 */
	public void loadConfig(VariableTriggers plugin)
	{
		CustomConfigs cfgs = new CustomConfigs(plugin);
		PluginDescriptionFile pdf = plugin.getDescription();
		plugin.logger.info("[" + pdf.getName() + "] Loading ClickTrigger data...");
		Date date = new Date();
		//------Backup------
		FileTools file = new FileTools();
		// getTime()/1000 truncates to whole seconds (5999 ms gives 5), so two loads within the
		// same second target the same backup name.
		file.copyFile(plugin.getDataFolder() + "/" + "ClickTriggers.yml", plugin.getDataFolder() + "/backups/ClickTriggers" + Long.toString(date.getTime()/1000) + ".yml" );
		cfgs.getClickTriggersConfig();
		String[] worldNames = null;
		try {
			worldNames = cfgs.getClickTriggersConfig().getKeys(false).toArray(new String[0]);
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
					String[] positionKeys = cfgs.getClickTriggersConfig().getConfigurationSection(worldName).getKeys(false).toArray(new String[0]);
					for (String positionKey : positionKeys)
					{		
						Vector vec = new Vector();
						try {
							// A key such as "10,64,-3" gives x=10, y=64, z=-3; a part that is not
							// an integer throws NumberFormatException, and only that trigger is
							// skipped, without a log entry.
							vec.setX(Integer.parseInt(positionKey.split(",")[0]));
							vec.setY(Integer.parseInt(positionKey.split(",")[1]));
							vec.setZ(Integer.parseInt(positionKey.split(",")[2]));
							plugin.clickTriggerData.setTrigger(worldName, vec, cfgs.getClickTriggersConfig().getStringList(worldName + "." + positionKey + ".Script").toArray(new String[0]));
							plugin.clickTriggerData.setCoolDown(worldName, vec, cfgs.getClickTriggersConfig().getLong(worldName + "." + positionKey + ".CoolDown"));
						} catch (NumberFormatException e){}	
					}
				} 
				catch (NullPointerException e) {
					// A world whose value is not a section lands here; its trace is printed and
					// the loop goes on to the next world.
					e.printStackTrace();
				}
		    }
		}
		plugin.logger.info("[" + pdf.getName() + "] ClickTrigger data loaded.");
	}
	
	/*
	 * Data Saving (ClickTriggers.yml)
	 */
	public void saveConfig(VariableTriggers plugin)
	{
		CustomConfigs cfgs = new CustomConfigs(plugin);
		PluginDescriptionFile pdf = plugin.getDescription();
		plugin.logger.info("[" + pdf.getName() + "] Saving ClickTrigger data...");
		
		File file = new File(plugin.getDataFolder(), "ClickTriggers.yml");
		if (file.exists())
		{
			// The file must be gone before the first getClickTriggersConfig call, so the fresh
			// CustomConfigs loads an empty configuration and only triggers still in the store get
			// written.
			file.delete();
		}
		file = null;
		
		int worldCount = plugin.clickTriggerData.getWorldCount();
		if(worldCount == 0)
		{
			// Runs when the store holds no worlds; it names the server's first world, so at least
			// one world must be loaded.
			cfgs.getClickTriggersConfig().set(plugin.getServer().getWorlds().get(0).getName() + ".[]", null);
		}
		for (int w=0; w<worldCount; w++)
		{
			int triggerCount = plugin.clickTriggerData.getTriggerCount(w);
			for (int t=0; t<triggerCount; t++)
			{
				Vector vec = plugin.clickTriggerData.getTriggerVec(w, t).toBlockVector();
				// Writes the same "x,y,z" form that loadConfig splits; two triggers on one block
				// share a key, and the later set overwrites the earlier.
				String vecText = Integer.toString((int)vec.getX()) + "," + Integer.toString((int)vec.getY()) + "," + Integer.toString((int)vec.getZ());
				cfgs.getClickTriggersConfig().set(plugin.clickTriggerData.getWorldName(w) + "." + vecText + ".CoolDown", plugin.clickTriggerData.getTriggerCoolDown(w, t)); 
				cfgs.getClickTriggersConfig().set(plugin.clickTriggerData.getWorldName(w) + "." + vecText + ".Script", plugin.clickTriggerData.getScriptasList(w, t));
			}
		}
		
		cfgs.getClickTriggersConfig().options().copyDefaults(true);
		cfgs.saveClickTriggersConfig();
		plugin.logger.info("[" + pdf.getName() + "] ClickTrigger data saved.");
	}
	
}
