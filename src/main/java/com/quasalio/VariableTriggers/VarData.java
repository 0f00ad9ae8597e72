/*
 * Keeps typed variables (Integers, Strings, StringLists, Booleans) for named objects. It stores
 * them in five parallel lists, where position x in objectNames lines up with position x in each of
 * the four map lists. Setters take an object name and create the object on first use. Getters take
 * the object index x and a variable position y within one kind, both counted in insertion order.
 * Callers walk the store with the count, name and value getters, as a save loop would.
 */
package com.quasalio.VariableTriggers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * Variables per named object, in the order first set: Integers, Strings, StringLists and Booleans,
 * each kept by name.
 */
public class VarData
{
	/**
	 * All five lists grow together in object(), so index x means the same object in each; nothing
	 * here removes an object.
	 */
	private final List<String> objectNames = new ArrayList<String>();
	private final List<Map<String, Integer>> integers = new ArrayList<Map<String, Integer>>();
	private final List<Map<String, String>> strings = new ArrayList<Map<String, String>>();
	private final List<Map<String, List<String>>> stringLists = new ArrayList<Map<String, List<String>>>();
	private final List<Map<String, Boolean>> booleans = new ArrayList<Map<String, Boolean>>();

	// The index of the object, created when it is new.
	private int object(String name)
	{
		// A new object gets an empty map of every kind, even for kinds it never sets, which keeps
		// the indexes aligned.
		if (!objectNames.contains(name))
		{
			objectNames.add(name);
			integers.add(new LinkedHashMap<String, Integer>());
			strings.add(new LinkedHashMap<String, String>());
			stringLists.add(new LinkedHashMap<String, List<String>>());
			booleans.add(new LinkedHashMap<String, Boolean>());
		}
		return objectNames.indexOf(name);
	}

	private static String nameAt(Map<String, ?> store, int y)
	{
		// Copies the keys on each call, so reading all y of one kind costs quadratic time; a y at
		// or past the count throws IndexOutOfBoundsException.
		return new ArrayList<String>(store.keySet()).get(y);
	}

	public void setObjectIntData(String object, String name, int value)
	{
		// Setting a name again replaces its value but keeps its place. For example, kills=3 then
		// kills=4 for Steve leaves kills at y=0 with value 4.
		integers.get(object(object)).put(name, value);
	}

	public void setObjectStringData(String object, String name, String value)
	{
		strings.get(object(object)).put(name, value);
	}

	public void setObjectStringListData(String object, String name, List<String> value)
	{
		stringLists.get(object(object)).put(name, value);
	}

	public void setObjectBooleanData(String object, String name, boolean value)
	{
		booleans.get(object(object)).put(name, value);
	}

	public int getObjectCount()
	{
		return objectNames.size();
	}

	public String getObjectName(int x)
	{
		return objectNames.get(x);
	}

	public int getIntCount(int x)
	{
		return integers.get(x).size();
	}

	public String getIntName(int x, int y)
	{
		return nameAt(integers.get(x), y);
	}

	public int getIntValue(int x, int y)
	{
		// Unboxing cannot hit null here, because values only come from the int setter.
		return integers.get(x).get(getIntName(x, y));
	}

	public int getStringCount(int x)
	{
		return strings.get(x).size();
	}

	public String getStringName(int x, int y)
	{
		return nameAt(strings.get(x), y);
	}

	public String getStringValue(int x, int y)
	{
		return strings.get(x).get(getStringName(x, y));
	}

	public int getStringListCount(int x)
	{
		return stringLists.get(x).size();
	}

	public String getStringListName(int x, int y)
	{
		return nameAt(stringLists.get(x), y);
	}

	public List<String> getStringListValue(int x, int y)
	{
		// Returns the list that was stored by the setter, so changes a caller makes to either one
		// show up in the store.
		return stringLists.get(x).get(getStringListName(x, y));
	}

	public int getBooleanCount(int x)
	{
		return booleans.get(x).size();
	}

	public String getBooleanName(int x, int y)
	{
		return nameAt(booleans.get(x), y);
	}

	public boolean getBooleanValue(int x, int y)
	{
		return booleans.get(x).get(getBooleanName(x, y));
	}
}
