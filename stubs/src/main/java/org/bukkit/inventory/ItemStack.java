// Stand-in for the Bukkit server (not Bukkit's code): a stack of one material, its damage value
// and its name and lore.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private final int amount;
    private final short damage;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) { this(type, 1, (short) 0); }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.damage = damage;
    }

    public Material getType() { return type; }

    public ItemMeta getItemMeta() { return meta.copy(); }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta.copy();
        return true;
    }

    /** Alike but for the amount. */
    public boolean isSimilar(ItemStack other) {
        return other != null && type == other.type && damage == other.damage && meta.equals(other.meta);
    }

    @Override
    public String toString() { return type + (amount == 1 ? "" : " x" + amount) + meta; }
}
