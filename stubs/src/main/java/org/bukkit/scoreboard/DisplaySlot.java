// Stand-in for the Bukkit server (not Bukkit's code).
package org.bukkit.scoreboard;

/**
 * Bukkit has more slots.
 */
public enum DisplaySlot { SIDEBAR }
