// Stand-in for Bukkit's Player: a name, permissions, and the placeholder values a rank plug-in would give.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    public final Map<String, String> placeholders = new HashMap<>();
    private final String name;
    private final Set<String> permissions;

    public Player(String name, String... permissions) {
        this.name = name;
        this.permissions = Set.of(permissions);
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        // Only permissions given at join count, with no op or default permissions.
        return permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        received.add(message);
        System.out.println("[to " + name + "] " + message);
    }
}
