// Stand-in for the Bukkit server (not Bukkit's code).
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {
    File getDataFolder();

    /** Copies a resource of the plugin's jar into the data folder. */
    void saveResource(String path, boolean replace);
}
