// Stand-in for the Bukkit server (not Bukkit's code): a title and a score for each entry.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {
    DisplaySlot slot;
    private String displayName = "";
    final Map<String, Integer> scores = new LinkedHashMap<>();

    public void setDisplaySlot(DisplaySlot slot) { this.slot = slot; }

    /**
     * Takes null here; Bukkit throws.
     */
    public void setDisplayName(String displayName) { this.displayName = displayName; }

    public Score getScore(String entry) { return new Score(this, entry); }

    @Override
    public String toString() { return displayName + " " + scores; }
}
