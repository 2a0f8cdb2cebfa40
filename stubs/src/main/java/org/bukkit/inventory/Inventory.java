// Stand-in for the Bukkit server (not Bukkit's code): numbered slots, empty ones null, a title
// and the players who have it open.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class Inventory {
    private final ItemStack[] items;
    private final String title;
    private final List<Player> viewers = new ArrayList<>();

    public Inventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public String getName() { return title; }

    /** The players who have it open. */
    public List<Player> getViewers() { return viewers; }

    public ItemStack[] getContents() { return items.clone(); }

    public void setItem(int slot, ItemStack item) { items[slot] = item; }

    /** Puts each item in the first empty slot. */
    public void addItem(ItemStack... added) {
        for (ItemStack item : added) {
            for (int slot = 0; slot < items.length; slot++) {
                if (items[slot] == null) {
                    items[slot] = item;
                    break;
                }
            }
        }
    }

    /** Empties every slot holding a stack like this one. */
    public void remove(ItemStack item) {
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null && items[slot].isSimilar(item)) {
                items[slot] = null;
            }
        }
    }

    /** Empties every slot holding this material. */
    public void remove(Material material) {
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null && items[slot].getType() == material) {
                items[slot] = null;
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(title);
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) {
                text.append(" | ").append(slot).append(' ').append(items[slot]);
            }
        }
        return text.toString();
    }
}
