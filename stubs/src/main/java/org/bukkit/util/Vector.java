// Stand-in for the Bukkit server (not Bukkit's code).
package org.bukkit.util;

public class Vector {
    private final double x, y, z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() { return x; }

    public double getZ() { return z; }

    /**
     * Bukkit's multiply changes and returns this; this stub returns a copy.
     */
    public Vector multiply(double factor) { return new Vector(x * factor, y * factor, z * factor); }

    @Override
    public String toString() { return x + " " + y + " " + z; }
}
