// Stand-in for the Bukkit server (not Bukkit's code).
package org.bukkit.event.block;

/**
 * Only two of Bukkit's actions exist here.
 */
public enum Action { RIGHT_CLICK_BLOCK, RIGHT_CLICK_AIR }
