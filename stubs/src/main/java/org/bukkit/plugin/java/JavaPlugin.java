// Stand-in for Bukkit's JavaPlugin: the plug-in's server, commands, and config.yml in its data folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.Reader;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private Server server;
    private File configFile;
    private ConfigurationSection config;

    /** Called by the server before onEnable. */
    public void init(Server server, File dataFolder) {
        this.server = server;
        this.configFile = new File(dataFolder, "config.yml");
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return server;
    }

    public Command getCommand(String name) {
        return server.getPluginCommand(name);
    }

    /** Writes the jar's config.yml into the data folder when none is there. */
    public void saveDefaultConfig() {
        if (!configFile.exists()) {
            configFile.getParentFile().mkdirs();
            try {
                Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The data folder's config.yml, read once. */
    public ConfigurationSection getConfig() {
        if (config == null) {
            // A missing file throws IllegalStateException here; Bukkit reads it as empty and takes
            // missing keys from the jar's config.yml defaults.
            try (Reader reader = Files.newBufferedReader(configFile.toPath())) {
                config = new ConfigurationSection(new Yaml().load(reader));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return config;
    }
}
