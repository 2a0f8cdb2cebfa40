// Stand-in for the Bukkit server (not Bukkit's code): shows its sidebar objective.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.List;

public class Scoreboard {
    private final List<Objective> objectives = new ArrayList<>();

    /**
     * Ignores name and criteria; Bukkit rejects duplicate names, this stub doesn't.
     */
    public Objective registerNewObjective(String name, String criteria) {
        Objective objective = new Objective();
        objectives.add(objective);
        return objective;
    }

    @Override
    public String toString() {
        for (Objective objective : objectives) {
            if (objective.slot == DisplaySlot.SIDEBAR) {
                return objective.toString();
            }
        }
        return "";
    }
}
