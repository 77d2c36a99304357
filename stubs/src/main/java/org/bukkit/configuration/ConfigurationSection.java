// Stand-in for Bukkit's configuration: a YAML section, keys in the file's order.
package org.bukkit.configuration;

import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
    private final Map<String, Object> values;

    public ConfigurationSection(Map<String, Object> values) {
        this.values = values;
    }

    public String getString(String path) {
        Object value = values.get(path);
        return value == null ? null : value.toString();
    }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        // A missing key gives a section over null here; Bukkit returns null.
        return new ConfigurationSection((Map<String, Object>) values.get(path));
    }

    public Set<String> getKeys(boolean deep) {
        return values.keySet();
    }
}
