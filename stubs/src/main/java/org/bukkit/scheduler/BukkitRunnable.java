// Stand-in for the Bukkit server (not Bukkit's code): a repeating task that can cancel itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    private int id;

    public void runTaskTimer(Plugin plugin, long delay, long period) {
        id = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, this, delay, period);
    }

    /**
     * Cancelling before scheduling is silent here; Bukkit throws.
     */
    public void cancel() { Bukkit.getScheduler().cancelTask(id); }
}
