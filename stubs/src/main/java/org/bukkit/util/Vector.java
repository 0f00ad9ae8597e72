/*
 * Stand-in for Bukkit's org.bukkit.util.Vector: a position, equal to another at the same place.
 */
package org.bukkit.util;

import java.util.Objects;

public class Vector
{
	private double x;
	private double y;
	private double z;

	public void setX(double x)
	{
		this.x = x;
	}

	public void setY(double y)
	{
		this.y = y;
	}

	public void setZ(double z)
	{
		this.z = z;
	}

	public double getX()
	{
		return x;
	}

	public double getY()
	{
		return y;
	}

	public double getZ()
	{
		return z;
	}

	public BlockVector toBlockVector()
	{
		BlockVector block = new BlockVector();
		block.setX(x);
		block.setY(y);
		block.setZ(z);
		return block;
	}

	@Override
	public boolean equals(Object other)
	{
		if (!(other instanceof Vector))
		{
			return false;
		}
		Vector vec = (Vector) other;
		// Compares coordinates exactly, unlike Bukkit's Vector, whose equals allows a small
		// tolerance.
		return x == vec.x && y == vec.y && z == vec.z;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(x, y, z);
	}
}
