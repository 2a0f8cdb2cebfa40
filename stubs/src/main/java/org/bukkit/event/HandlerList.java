// Stand-in for the Bukkit server (not Bukkit's code).
package org.bukkit.event;

import org.bukkit.Bukkit;

public class HandlerList {
    /** Drops every registered handler, of every plugin. */
    public static void unregisterAll() { Bukkit.getServer().getPluginManager().handlers.clear(); }
}
