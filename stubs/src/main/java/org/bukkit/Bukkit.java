// Stand-in for the Bukkit server (not Bukkit's code): static access to the one running server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
    static Server server;

    public static Server getServer() { return server; }

    public static World getWorld(String name) { return server.world.getName().equals(name) ? server.world : null; }

    public static BukkitScheduler getScheduler() { return server.getScheduler(); }

    public static Collection<Player> getOnlinePlayers() { return server.players.values(); }

    /**
     * New manager per call; Bukkit returns one.
     */
    public static ScoreboardManager getScoreboardManager() { return new ScoreboardManager(); }
}
