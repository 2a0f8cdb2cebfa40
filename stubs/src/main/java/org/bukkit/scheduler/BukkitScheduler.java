// Stand-in for the Bukkit server (not Bukkit's code): repeating tasks counted in ticks, which pass
// only when the host says so.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final Map<Integer, long[]> times = new LinkedHashMap<>();
    public final Map<Integer, Runnable> tasks = new LinkedHashMap<>();
    private long now;
    private int lastId;

    /** Runs the task after delay ticks, then every period ticks; returns its id. */
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        // Plugin is ignored here; Bukkit rejects a null or disabled plugin.
        times.put(++lastId, new long[] {now + delay, period});
        tasks.put(lastId, task);
        return lastId;
    }

    public void cancelTask(int id) {
        times.remove(id);
        tasks.remove(id);
    }

    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            now++;
            for (Integer id : new ArrayList<>(tasks.keySet())) {
                long[] time = times.get(id);
                if (time != null && time[0] <= now) {
                    time[0] += time[1];
                    tasks.get(id).run();
                }
            }
        }
    }
}
