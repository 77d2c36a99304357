// Stand-in for the Minecraft server: loads a plug-in from its plugin.yml, lets players join,
// runs their commands and chat, and stops the plug-in. Its main is a console server (see the README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final CommandSender console = new CommandSender();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, Command> commands = new LinkedHashMap<>();
    private JavaPlugin plugin;

    public Server() {
        Bukkit.server = this;
    }

    /** Loads and enables the plug-in whose plugin.yml the loader holds; its data folder goes in folder. */
    @SuppressWarnings("unchecked")
    public JavaPlugin load(ClassLoader loader, File folder) throws Exception {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
            commands.put(name, new Command(name));
        }
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        plugin.init(this, new File(folder, (String) description.get("name")));
        plugin.onEnable();
        return plugin;
    }

    public void stop() {
        plugin.onDisable();
    }

    public Player join(String name, String... permissions) {
        Player player = new Player(name, permissions);
        players.put(name, player);
        return player;
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }

    /** A line typed by a player or the console: a command when it starts with '/', else a player's chat. */
    public void dispatch(CommandSender sender, String line) throws Exception {
        if (line.startsWith("/")) {
            String[] words = line.substring(1).split(" ");
            // An unknown name gives a null command and a NullPointerException here; Bukkit tells
            // the sender the command is unknown.
            Command command = commands.get(words[0]);
            // No plugin.yml permission check runs first and the returned boolean is ignored;
            // Bukkit checks the permission and sends the usage on false.
            command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
            return;
        }
        Player player = (Player) sender;
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, line);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            // Every online player gets the original line; Bukkit sends the event's possibly
            // changed message to the event's recipients.
            for (Player receiver : players.values()) {
                receiver.sendMessage("<" + player.getName() + "> " + line);
            }
        }
    }

    /** Loads the plug-in jar that args[0] names, then runs the lines typed until "stop". */
    public static void main(String[] args) throws Exception {
        File jar = new File(args[0]).getAbsoluteFile();
        Server server = new Server();
        server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()), jar.getParentFile());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            try {
                String[] words = line.split(" ", 2);
                String[] parts = words[1].split(" ");
                switch (words[0]) {
                    case "join" -> server.join(parts[0], Arrays.copyOfRange(parts, 1, parts.length));
                    case "enable" -> server.pluginManager.enable(words[1]);
                    case "placeholder" -> server.players.get(parts[0]).placeholders.put(parts[1], words[1].split(" ", 3)[2]);
                    case "console" -> server.dispatch(server.console, words[1]);
                    default -> server.dispatch(server.players.get(words[0]), words[1]);
                }
            } catch (Exception e) {
                System.out.println(e);
            }
        }
        server.stop();
    }
}
