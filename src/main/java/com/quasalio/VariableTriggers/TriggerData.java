package com.quasalio.VariableTriggers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.util.Vector;

/*
 * Triggers per world name, in the order first set: each at a block position, with its script
 * and its cool-down.
 */
public class TriggerData
{
	private static class Trigger
	{
		String[] script;
		long coolDown;
	}

	/**
	 * Parallel lists: index w names and holds the same world; only world() adds, to both at once.
	 */
	private final List<String> worldNames = new ArrayList<String>();
	private final List<Map<Vector, Trigger>> triggers = new ArrayList<Map<Vector, Trigger>>();

	// The triggers of the world, created when it is new.
	private Map<Vector, Trigger> world(String name)
	{
		if (!worldNames.contains(name))
		{
			worldNames.add(name);
			triggers.add(new LinkedHashMap<Vector, Trigger>());
		}
		return triggers.get(worldNames.indexOf(name));
	}

	/**
	 * t counts in first-set order, which a replaced script keeps; each call copies all values.
	 */
	private Trigger trigger(int w, int t)
	{
		return new ArrayList<Trigger>(triggers.get(w).values()).get(t);
	}

	// Adds a trigger, or replaces the script of the one at that position.
	public void setTrigger(String world, Vector vec, String[] script)
	{
		world(world).computeIfAbsent(vec, key -> new Trigger()).script = script;
	}

	/**
	 * The position must already have a trigger, or get gives null and this throws.
	 */
	public void setCoolDown(String world, Vector vec, long coolDown)
	{
		world(world).get(vec).coolDown = coolDown;
	}

	public int getWorldCount()
	{
		return worldNames.size();
	}

	public String getWorldName(int w)
	{
		return worldNames.get(w);
	}

	public int getTriggerCount(int w)
	{
		return triggers.get(w).size();
	}

	public Vector getTriggerVec(int w, int t)
	{
		return new ArrayList<Vector>(triggers.get(w).keySet()).get(t);
	}

	public long getTriggerCoolDown(int w, int t)
	{
		return trigger(w, t).coolDown;
	}

	public List<String> getScriptasList(int w, int t)
	{
		return Arrays.asList(trigger(w, t).script);
	}
}
