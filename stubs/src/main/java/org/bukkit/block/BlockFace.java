// Stand-in for the Bukkit server (not Bukkit's code).
package org.bukkit.block;

public enum BlockFace {
    /**
     * Only DOWN exists here, unlike Bukkit's BlockFace.
     */
    DOWN(0, -1, 0);

    final int dx, dy, dz;

    BlockFace(int dx, int dy, int dz) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }
}
