// Stand-in for the Bukkit server API: loads a configuration from a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.bukkit.Bukkit;

public class YamlConfiguration extends FileConfiguration {
    /** The file's settings; empty when the file is missing or is not valid YAML. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration c = new YamlConfiguration();
        if (!file.isFile()) return c;
        try (Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            c.load(r);
        } catch (Exception e) {
            if (Bukkit.getServer() != null) Bukkit.getServer().error("Cannot load " + file, e);
        }
        return c;
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration c = new YamlConfiguration();
        c.load(reader);
        return c;
    }
}
