// Stand-in for the Bukkit server (not Bukkit's code).
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerRespawnEvent extends PlayerEvent {
    public Location respawn;

    public PlayerRespawnEvent(Player player, Location respawn) {
        super(player);
        this.respawn = respawn;
    }

    /**
     * Null is kept here; Bukkit rejects it.
     */
    public void setRespawnLocation(Location respawn) { this.respawn = respawn; }
}
