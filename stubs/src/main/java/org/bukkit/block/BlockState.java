// Stand-in for the Bukkit server (not Bukkit's code): what a block holds beyond its type.
package org.bukkit.block;

public class BlockState {
}
