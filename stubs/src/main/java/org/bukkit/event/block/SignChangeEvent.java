// Stand-in for the Bukkit server (not Bukkit's code): a player writes the four lines of a sign.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class SignChangeEvent extends PlayerEvent {
    public final String[] lines;

    public SignChangeEvent(Player player, String[] lines) {
        super(player);
        this.lines = lines;
    }

    public String getLine(int index) { return lines[index]; }

    public void setLine(int index, String line) { lines[index] = line; }
}
