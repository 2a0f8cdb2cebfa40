// Stand-in for the Bukkit server (not Bukkit's code).
package org.bukkit;

/**
 * Only SURVIVAL; Bukkit has more modes.
 */
public enum GameMode { SURVIVAL }
