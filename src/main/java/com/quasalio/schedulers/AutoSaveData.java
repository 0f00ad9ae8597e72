/*
 * Saves the plugin's variable data, walk triggers and click triggers in one call, using the plugin
 * passed at construction.
 */
package com.quasalio.schedulers;

import com.quasalio.CustomConfigs.ClickTriggersConfig;
import com.quasalio.CustomConfigs.VariableDataConfig;
import com.quasalio.CustomConfigs.WalkTriggersConfig;
import com.quasalio.VariableTriggers.VariableTriggers;

public class AutoSaveData {
    private VariableTriggers plugin;

    public AutoSaveData(VariableTriggers plugin) {
        this.plugin = plugin;
    }

    /**
     * Runs the three saves in sequence with fresh config objects; an exception from one skips the
     * saves after it.
     */
    public void Save() {
        VariableDataConfig vConfig = new VariableDataConfig();
        vConfig.saveConfig(plugin);

        WalkTriggersConfig wtConfig = new WalkTriggersConfig();
        wtConfig.saveConfig(plugin);

        ClickTriggersConfig ctConfig = new ClickTriggersConfig();
        ctConfig.saveConfig(plugin);
    }
}
