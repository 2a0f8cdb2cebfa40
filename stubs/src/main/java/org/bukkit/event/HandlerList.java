// Stand-in for the Bukkit server (not Bukkit's code).
package org.bukkit.event;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class HandlerList {
    /** Drops the handlers that the plugin registered. */
    public static void unregisterAll(Plugin plugin) { Bukkit.getServer().getPluginManager().handlers.removeIf(handler -> handler[2] == plugin); }
}
