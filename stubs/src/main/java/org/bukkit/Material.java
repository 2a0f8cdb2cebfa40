// Stand-in for the Bukkit server (not Bukkit's code): the materials that the plugin and a
// script name, with their numeric ids.
package org.bukkit;

/**
 * Only these materials; Bukkit lists all.
 */
public enum Material {
    AIR(0), STONE(1), WATER(8), STATIONARY_WATER(9), LAVA(10), STATIONARY_LAVA(11), COAL_ORE(16),
    SPONGE(19), LAPIS_ORE(21), SIGN_POST(63), LADDER(65), STONE_PLATE(70), CLAY(82), IRON_FENCE(101),
    ENDER_STONE(121), EMERALD_BLOCK(133), QUARTZ_BLOCK(155), HAY_BLOCK(170), IRON_DOOR(330),
    SLIME_BALL(341), COMPASS(345), CAKE(354), BED(355), MAGMA_CREAM(378), SKULL_ITEM(397);

    private final int id;

    Material(int id) { this.id = id; }

    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) {
                return material;
            }
        }
        return null;
    }
}
