// Stand-in for the Bukkit server (not Bukkit's code).
package org.bukkit.event;

public interface Listener {
}
