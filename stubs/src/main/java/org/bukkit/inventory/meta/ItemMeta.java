// Stand-in for the Bukkit server (not Bukkit's code): an item's display name and lore.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ItemMeta {
    private String displayName;
    private List<String> lore;

    public void setDisplayName(String displayName) { this.displayName = displayName; }

    /**
     * A null list throws NullPointerException here, where Bukkit's setLore(null) removes the lore.
     */
    public void setLore(List<String> lore) { this.lore = new ArrayList<>(lore); }

    public ItemMeta copy() {
        ItemMeta copy = new ItemMeta();
        copy.displayName = displayName;
        copy.lore = lore;
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemMeta && Objects.equals(displayName, ((ItemMeta) other).displayName)
                && Objects.equals(lore, ((ItemMeta) other).lore);
    }

    @Override
    public int hashCode() { return Objects.hash(displayName, lore); }

    @Override
    public String toString() { return (displayName == null ? "" : " " + displayName) + (lore == null ? "" : " " + lore); }
}
