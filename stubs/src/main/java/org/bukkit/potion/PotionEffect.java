// Stand-in for the Bukkit server (not Bukkit's code).
package org.bukkit.potion;

public class PotionEffect {
    private final PotionEffectType type;
    private final int ticks, amplifier;

    /**
     * Unlike Bukkit, a null type is accepted.
     */
    public PotionEffect(PotionEffectType type, int ticks, int amplifier) {
        this.type = type;
        this.ticks = ticks;
        this.amplifier = amplifier;
    }

    @Override
    public String toString() { return type + " " + ticks + " " + amplifier; }
}
