// Stand-in for the Bukkit server (not Bukkit's code).
package org.bukkit.inventory;

public interface InventoryHolder {
}
