// Stand-in for the Bukkit server (not Bukkit's code): a plugin loaded from a jar, with its data
// folder plugins/<name> and its config.yml there.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private File dataFolder;
    private FileConfiguration config;

    /** Called by the host before onEnable. */
    public final void init(Server server, String name) {
        this.server = server;
        this.dataFolder = new File(server.folder, "plugins/" + name);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() { return server; }

    public File getDataFolder() { return dataFolder; }

    /** The command that plugin.yml names, or null. */
    public Command getCommand(String name) { return server.commands.get(name.toLowerCase()); }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /**
     * No defaults from the jar's config.yml are attached here, unlike Bukkit's reloadConfig, so a
     * key missing from the data folder's file reads as absent.
     */
    public void reloadConfig() { config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml")); }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            server.getLogger().severe("Could not save config.yml: " + e);
        }
    }

    public void saveDefaultConfig() {
        if (!new File(dataFolder, "config.yml").exists()) {
            saveResource("config.yml", false);
        }
    }

    public void saveResource(String path, boolean replace) {
        File target = new File(dataFolder, path);
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalArgumentException("The plugin's jar holds no resource " + path);
            }
            // An existing file with replace false is left without the warning that Bukkit logs.
            if (replace || !target.exists()) {
                target.getParentFile().mkdirs();
                Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            server.getLogger().severe("Could not save " + path + ": " + e);
        }
    }
}
