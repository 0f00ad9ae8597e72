/*
 * Main plugin class that owns the variable store and the walk and click trigger stores. onEnable
 * fills them through the three config loaders, and onDisable hands the plugin to AutoSaveData to
 * write them out.
 */
package com.quasalio.VariableTriggers;

import com.quasalio.CustomConfigs.ClickTriggersConfig;
import com.quasalio.CustomConfigs.VariableDataConfig;
import com.quasalio.CustomConfigs.WalkTriggersConfig;
import com.quasalio.schedulers.AutoSaveData;

import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

public class VariableTriggers extends JavaPlugin
{
	public final Logger logger = Logger.getLogger("Minecraft");
	public final VarData varData = new VarData();
	public final TriggerData walkTriggerData = new TriggerData();
	public final TriggerData clickTriggerData = new TriggerData();

	@Override
	public void onEnable()
	{
		new VariableDataConfig().loadConfig(this);
		new WalkTriggersConfig().loadConfig(this);
		new ClickTriggersConfig().loadConfig(this);
	}

	@Override
	public void onDisable()
	{
		new AutoSaveData(this).Save();
	}
}
