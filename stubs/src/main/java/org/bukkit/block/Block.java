// Stand-in for the Bukkit server (not Bukkit's code): one block of the world; a sign when it has lines.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final World world;
    private final int x, y, z;
    public Material type = Material.AIR;
    public String[] lines;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() { return type; }

    public Block getRelative(BlockFace face) { return world.getBlockAt(x + face.dx, y + face.dy, z + face.dz); }

    /**
     * Any block with lines gives a Sign here, whatever its type.
     */
    public BlockState getState() { return lines == null ? new BlockState() : new Sign(lines); }
}
