// Stand-in for the Bukkit server (not Bukkit's code): a world of blocks kept by position.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
    private final String name;
    private final Map<String, Block> blocks = new HashMap<>();

    public World(String name) { this.name = name; }

    public String getName() { return name; }

    /**
     * Fixed at 0, 64, 0 here; Bukkit returns the world's set spawn.
     */
    public Location getSpawnLocation() { return new Location(this, 0, 64, 0); }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + " " + y + " " + z, k -> new Block(this, x, y, z));
    }
}
