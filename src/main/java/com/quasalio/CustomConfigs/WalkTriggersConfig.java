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
		String[] objectNames = null;
		try {
			objectNames = cfgs.getWalkTriggersConfig().getKeys(false).toArray(new String[0]);
		} catch (NullPointerException e){
			plugin.logger.info(pdf.getName() + ": No objects found.");
		}
		if(objectNames != null)
		{
			for (String objx : objectNames)
			{
				try 
				{
					// Each key under a world is a block position written as "x,y,z"
					String[] varNames = cfgs.getWalkTriggersConfig().getConfigurationSection(objx).getKeys(false).toArray(new String[0]);
					for (String varx : varNames)
					{		
						Vector vec = new Vector();
						try {
							vec.setX(Integer.parseInt(varx.split(",")[0]));
							vec.setY(Integer.parseInt(varx.split(",")[1]));
							vec.setZ(Integer.parseInt(varx.split(",")[2]));
							plugin.walkTriggerData.setTrigger(objx, vec, cfgs.getWalkTriggersConfig().getStringList(objx + "." + varx + ".Script").toArray(new String[0]));
							plugin.walkTriggerData.setCoolDown(objx, vec, cfgs.getWalkTriggersConfig().getLong(objx + "." + varx + ".CoolDown"));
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
			file.delete();
		}
		file = null;
		
		int objectCount = plugin.walkTriggerData.getWorldCount();
		if(objectCount == 0)
		{
			cfgs.getWalkTriggersConfig().set(plugin.getServer().getWorlds().get(0).getName() + ".[]", null);
		}
		for (int w=0; w<objectCount; w++)
		{
			int triggerCount = plugin.walkTriggerData.getTriggerCount(w);
			for (int t=0; t<triggerCount; t++)
			{
				Vector vec = plugin.walkTriggerData.getTriggerVec(w, t).toBlockVector();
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
