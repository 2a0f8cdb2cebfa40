// Stand-in for the Bukkit server (not Bukkit's code).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    /** A missing or unreadable file loads empty. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                Object loaded = new Yaml().load(reader);
                // A file whose top level is some other value than a map loads empty with no
                // message here, where Bukkit logs an error for it.
                if (loaded instanceof Map) {
                    config.root = section((Map<?, ?>) loaded);
                }
            } catch (IOException | RuntimeException e) {
                System.err.println("Could not load " + file + ": " + e);
            }
        }
        return config;
    }

    /** The same tree with every key as text. */
    private static Map<String, Object> section(Map<?, ?> map) {
        Map<String, Object> section = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            Object value = entry.getValue();
            section.put(String.valueOf(entry.getKey()), value instanceof Map ? section((Map<?, ?>) value) : value);
        }
        return section;
    }
}
