// Stand-in for the Bukkit server (not Bukkit's code).
package org.bukkit.potion;

/**
 * Bukkit has many more types.
 */
public enum PotionEffectType { SLOW, BLINDNESS, SPEED, CONFUSION, JUMP }
