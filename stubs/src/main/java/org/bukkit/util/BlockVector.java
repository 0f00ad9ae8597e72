/*
 * Stand-in for Bukkit's org.bukkit.util.BlockVector: a Vector naming a block position.
 */
package org.bukkit.util;

/**
 * Equality stays exact; Bukkit's BlockVector compares coordinates cut to whole numbers.
 */
public class BlockVector extends Vector
{
}
