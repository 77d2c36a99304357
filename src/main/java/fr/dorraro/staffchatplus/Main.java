/*
 * Bootstraps the staff chat plugin: on enable it binds the three commands and the chat listener to
 * this plugin instance, then writes the default config and logs a startup line to the console; on
 * disable it logs a shutdown line. The handlers keep this instance to read their message texts
 * from the config. The console text is picked in French or English from the "language" config
 * entry.
 */
package fr.dorraro.staffchatplus;

import fr.dorraro.staffchatplus.commands.CommandHelp;
import fr.dorraro.staffchatplus.commands.CommandStaffChat;
import fr.dorraro.staffchatplus.commands.CommandToggle;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    final String ANSI_RESET = "";
    final String ANSI_RED = "";
    final String ANSI_CYAN = "";
    final String ANSI_GREEN = "";

    @Override
    public void onEnable() {
        // getCommand returns null for a name the plugin descriptor does not declare, so these
        // three names must match the commands declared there.
        getCommand("staffchat").setExecutor(new CommandStaffChat(this));
        getCommand("staffchathelp").setExecutor(new CommandHelp(this));
        getCommand("staffchattoggle").setExecutor(new CommandToggle(this));
        getServer().getPluginManager().registerEvents(new PlayerChat(this), this);
        // saveDefaultConfig copies the bundled config into the data folder only when no file
        // exists there, and it runs before the language lookup below reads the config.
        saveDefaultConfig();
        if (getConfig().getString("language").equalsIgnoreCase("")) {
            System.out.println("");
            System.out.println("\u001b[36m|__  |     \u001b[32m[Staffchat+] Plugin active avec succes\u001b[0m");
            System.out.println("");
            System.out.println(" ");
        } else {
            System.out.println("");
            System.out.println("\u001b[36m|__  |     \u001b[32m[Staffchat+] Plugin successfully activated\u001b[0m");
            System.out.println("");
            System.out.println(" ");
        }
    }
    @Override
    public void onDisable() {
        // The language entry is read again here, so the shutdown line follows the config loaded at
        // that moment.
        if (getConfig().getString("language").equalsIgnoreCase("")) {
            System.out.println("");
            System.out.println("\u001b[36m|__  |     \u001b[31m[Staffchat+] Plugin desactive avec succes\u001b[0m");
            System.out.println("");
            System.out.println(" ");
        } else {
            System.out.println("");
            System.out.println("\u001b[36m|__  |     \u001b[31m[Staffchat+] Plugin successfully disabled\u001b[0m");
            System.out.println("");
            System.out.println(" ");
        }
    }

}
