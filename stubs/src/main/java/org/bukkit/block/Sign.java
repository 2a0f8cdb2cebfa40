// Stand-in for the Bukkit server (not Bukkit's code): the four lines of a sign block.
package org.bukkit.block;

public class Sign extends BlockState {
    private final String[] lines;

    Sign(String[] lines) { this.lines = lines; }

    public String getLine(int index) { return lines[index]; }
}
