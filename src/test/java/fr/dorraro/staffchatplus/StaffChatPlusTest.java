/*
 * Runs the plug-in inside the Server class: each test loads it through the test class loader's
 * plugin.yml into a temporary folder, joins named players with given permissions, dispatches
 * command and chat lines, and compares the exact list of messages each sender received, in order.
 * The two-argument start writes an edited copy of the bundled config.yml into the data folder
 * before loading. That edit takes effect because JavaPlugin.saveDefaultConfig copies the jar's
 * file only when none exists, and getConfig reads the data folder's copy. Commands work only after
 * start, since load both registers the plugin.yml commands and runs onEnable.
 */
package fr.dorraro.staffchatplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.dorraro.staffchatplus.commands.CommandStaffChat;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StaffChatPlusTest {
    @TempDir
    File folder;
    /**
     * Built once per test instance, so every test gets fresh players and commands, and the
     * constructor points Bukkit.getServer at this server.
     */
    final Server server = new Server();

    void start() throws Exception {
        // The plug-in's data folder becomes folder plus the name from plugin.yml, which the config
        // paths in these tests take to be StaffChatPlus.
        server.load(getClass().getClassLoader(), folder);
    }

    /** Starts with one line of the default config.yml replaced. */
    void start(String line, String replacement) throws Exception {
        Path config = folder.toPath().resolve("StaffChatPlus/config.yml");
        Files.createDirectories(config.getParent());
        // String.replace changes every occurrence of line, and if line is absent the default file
        // is written unchanged, so a mistyped line silently tests the defaults.
        Files.writeString(config, new String(getClass().getResourceAsStream("/config.yml").readAllBytes()).replace(line, replacement));
        start();
    }

    @Test
    void enablingWritesConfigAndRegistersCommands() throws Exception {
        start();
        assertTrue(new File(folder, "StaffChatPlus/config.yml").isFile());
        for (String name : List.of("staffchat", "staffchathelp", "staffchattoggle")) {
            // getPluginCommand is null for a name missing from plugin.yml, and getExecutor is null
            // if onEnable never set one, so either case fails here.
            assertNotNull(server.getPluginCommand(name).getExecutor());
        }
        server.stop();
    }

    @Test
    void staffChatTurnsOnAndOff() throws Exception {
        start();
        Player steve = server.join("Steve");
        server.dispatch(steve, "/staffchat");
        server.dispatch(steve, "/staffchat");
        // Steve joins with no permissions, and Server.dispatch calls executors without any
        // permission check, so the command still runs for him.
        assertEquals(List.of("[StaffChat] Staff chat on.", "[StaffChat] Staff chat off."), steve.received);
    }

    @Test
    void toggleStopsAndResumesReceiving() throws Exception {
        start();
        Player alex = server.join("Alex");
        server.dispatch(alex, "/staffchattoggle");
        server.dispatch(alex, "/staffchattoggle");
        assertEquals(List.of("[StaffChat] Staff messages off.", "[StaffChat] Staff messages on."), alex.received);
        assertTrue(CommandStaffChat.getStaffList().contains(alex));
    }

    @Test
    void helpSendsItsLinesInOrder() throws Exception {
        start();
        Player steve = server.join("Steve");
        server.dispatch(steve, "/staffchathelp");
        assertEquals(List.of("/staffchat - staff chat mode on or off", "/staffchattoggle - staff messages on or off", "/staffchathelp - this help"), steve.received);
    }

    @Test
    void commandsFromTheConsoleAnswerWithTheError() throws Exception {
        start();
        for (String command : List.of("/staffchat", "/staffchathelp", "/staffchattoggle")) {
            server.dispatch(server.console, command);
        }
        // The console is a plain CommandSender, not a Player, and each of the three commands must
        // send it exactly one error line.
        assertEquals(Collections.nCopies(3, "§4[Error]§r Players only."), server.console.received);
    }

    @Test
    void consoleErrorIsFrenchWhenLanguageIsEmpty() throws Exception {
        start("language: en", "language: ''");
        server.dispatch(server.console, "/staffchat");
        // Only the tag differs from the English case; the message text is expected unchanged.
        assertEquals(List.of("§4[Erreur]§r Players only."), server.console.received);
    }

    @Test
    void staffChatReachesOnlyHoldersWhoReceiveIt() throws Exception {
        start();
        Player steve = server.join("Steve", "staffchat.chat");
        Player alex = server.join("Alex", "staffchat.chat");
        Player bob = server.join("Bob");
        server.dispatch(steve, "/staffchat");
        server.dispatch(steve, "hello");
        server.dispatch(alex, "/staffchattoggle");
        server.dispatch(steve, "again");
        server.dispatch(bob, "hi");
        // Trace: "hello" reaches Steve and Alex, who hold staffchat.chat, as a staff line. After
        // Alex toggles off, "again" reaches Steve while Alex gets only a notice. Bob never sees a
        // staff line. No "<Steve> …" line appears, so the chat events must be cancelled, while
        // Bob's uncancelled line is broadcast to all three players.
        assertEquals(List.of("[StaffChat] Staff chat on.", "[StaffChat]Stevehello", "[StaffChat]Steveagain", "<Bob> hi"), steve.received);
        assertEquals(List.of("[StaffChat]Stevehello", "[StaffChat] Staff messages off.", "[StaffChat] New staff message (toggled off).", "<Bob> hi"),
                alex.received);
        assertEquals(List.of("<Bob> hi"), bob.received);
    }

    @Test
    void staffLineCarriesTheLuckPermsPrefixWithPlaceholderAPI() throws Exception {
        // Set before start, so isPluginEnabled("PlaceholderAPI") is already true whenever the
        // plug-in asks.
        server.getPluginManager().enable("PlaceholderAPI");
        start("rank_plugin: none", "rank_plugin: LuckPerms");
        Player steve = server.join("Steve", "staffchat.chat");
        Player alex = server.join("Alex", "staffchat.chat");
        server.dispatch(alex, "/staffchattoggle");
        // Any %luckperms_prefix% in a text passed to setPlaceholders for Steve now becomes
        // [Admin].
        steve.placeholders.put("luckperms_prefix", "[Admin]");
        server.dispatch(steve, "/staffchat");
        server.dispatch(steve, "hi");
        // Index 1, because index 0 is the "Staff chat on." notice.
        assertEquals("[StaffChat] [Admin] Stevehi", steve.received.get(1));
        // Alex's single expected message is the notice from his own toggle.
        assertEquals(1, alex.received.size());
    }
}
