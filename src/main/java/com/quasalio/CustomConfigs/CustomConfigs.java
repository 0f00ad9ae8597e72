/*
 * Holds three lazily loaded YAML configurations: vardata.yml, WalkTriggers.yml and
 * ClickTriggers.yml, each in the plugin's data folder. For each file, the getter loads it on first
 * use through its reload method, and the reload method attaches defaults from the same-named
 * resource in the plugin jar when one exists. The save method writes the in-memory configuration
 * back to its file. All state lives in the instance, and the config classes create a new instance
 * per load or save, so each call reads the file from disk again.
 */
package com.quasalio.CustomConfigs;

import com.quasalio.VariableTriggers.VariableTriggers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/*
 * Configuration Creation/Editing
 */
public class CustomConfigs 
{
	/**
	 * Supplies the data folder and the bundled resources for all three files.
	 */
	private VariableTriggers plugin;
    public CustomConfigs(VariableTriggers plugin) { this.plugin = plugin; }
    /*
     * >>>>>>>>>>>>>>>>>>>>>>>>>>>VARIABLE DATA<<<<<<<<<<<<<<<<<<<<<<<<<<<<
     */
    //For Vardata config
    private FileConfiguration VarDataConfig = null;
    /**
     * Resolved once on the first reload and reused after that.
     */
    private File VarDataConfigFile = null;
   
    public void reloadVarDataConfig() {
        if (VarDataConfigFile == null) {
        VarDataConfigFile = new File(plugin.getDataFolder(), "vardata.yml");
    }
    // Replaces any earlier in-memory copy, so unsaved changes are dropped. A file that does not
    // exist yet gives an empty configuration.
    VarDataConfig = YamlConfiguration.loadConfiguration(VarDataConfigFile);

    // Look for defaults in the jar
    InputStream defConfigStream = plugin.getResource("vardata.yml");
    if (defConfigStream != null) {
        YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
        // Defaults only fill in values that are absent from the file; they are not written out
        // unless copyDefaults is enabled before saving.
        VarDataConfig.setDefaults(defConfig);
    	}
    }
    
    public FileConfiguration getVarDataConfig() 
    {
    	// Lazy load: the first call reads the disk, and later calls return the same object until
    	// reload is called.
    	if (VarDataConfig == null) {
        	reloadVarDataConfig();
        	}
        	return VarDataConfig;
    	}
    
    public void saveVarDataConfig() {
        // If the config was never loaded there is nothing to write, so save returns without
        // creating the file.
        if (VarDataConfig == null || VarDataConfigFile == null) {
            return;
        	}
        try {
            VarDataConfig.save(VarDataConfigFile);
        	} 
        catch (IOException ex) {
            // The failure is only logged, and the caller carries on as though the save had worked.
            Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not save config to " + VarDataConfigFile.getName(), ex);
        	}	
    	}
    
    /*
     * >>>>>>>>>>>>>>>>>>>>>>>>>>LOCATION TRIGGERS<<<<<<<<<<<<<<<<<<<<<<<<<<<<
     */
    //For WalkTriggers config
    private FileConfiguration WalkTriggersConfig = null;
    private File WalkTriggersConfigFile = null;
   
    public void reloadWalkTriggersConfig() {
        if (WalkTriggersConfigFile == null) {
        WalkTriggersConfigFile = new File(plugin.getDataFolder(), "WalkTriggers.yml");
    }
    // Same pattern as the vardata group, for WalkTriggers.yml.
    WalkTriggersConfig = YamlConfiguration.loadConfiguration(WalkTriggersConfigFile);

    // Look for defaults in the jar
    InputStream defConfigStream = plugin.getResource("WalkTriggers.yml");
    if (defConfigStream != null) {
        YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
        WalkTriggersConfig.setDefaults(defConfig);
    	}
    }
    
    public FileConfiguration getWalkTriggersConfig() 
    {
    	if (WalkTriggersConfig == null) {
        	reloadWalkTriggersConfig();
        	}
        	return WalkTriggersConfig;
    	}
    
    public void saveWalkTriggersConfig() {
        if (WalkTriggersConfig == null || WalkTriggersConfigFile == null) {
            return;
        	}
        try {
            WalkTriggersConfig.save(WalkTriggersConfigFile);
        	} 
        catch (IOException ex) {
            Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not save config to " + WalkTriggersConfigFile.getName(), ex);
        	}	
    	}
    
    /*
     * >>>>>>>>>>>>>>>>>>>>>>>>>>>>>CLICK TRIGGERS<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
     */
    //For ClickTriggers config
    private FileConfiguration ClickTriggersConfig = null;
    private File ClickTriggersConfigFile = null;
   
    public void reloadClickTriggersConfig() {
        if (ClickTriggersConfigFile == null) {
        ClickTriggersConfigFile = new File(plugin.getDataFolder(), "ClickTriggers.yml");
    }
    // Same pattern as the vardata group, for ClickTriggers.yml.
    ClickTriggersConfig = YamlConfiguration.loadConfiguration(ClickTriggersConfigFile);

    // Look for defaults in the jar
    InputStream defConfigStream = plugin.getResource("ClickTriggers.yml");
    if (defConfigStream != null) {
        YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
        ClickTriggersConfig.setDefaults(defConfig);
    	}
    }
    
    public FileConfiguration getClickTriggersConfig() 
    {
    	if (ClickTriggersConfig == null) {
        	reloadClickTriggersConfig();
        	}
        	return ClickTriggersConfig;
    	}
    
    public void saveClickTriggersConfig() {
        if (ClickTriggersConfig == null || ClickTriggersConfigFile == null) {
            return;
        	}
        try {
            ClickTriggersConfig.save(ClickTriggersConfigFile);
        	} 
        catch (IOException ex) {
            Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not save config to " + ClickTriggersConfigFile.getName(), ex);
        	}	
    	}
}
