/*
 * Handles /staffchathelp by sending the player each line of the config "help" section. A sender
 * that is not a player gets an error built from "errors_player", labelled in French or English
 * from the "language" entry.
 */
package fr.dorraro.staffchatplus.commands;

import fr.dorraro.staffchatplus.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandHelp implements CommandExecutor {
    private final Main main;
    public CommandHelp(Main main){
        this.main = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender instanceof Player){
            Player player = (Player)sender;
            if(cmd.getName().equalsIgnoreCase("staffchathelp") || cmd.getName().equalsIgnoreCase("")){
                    // getKeys(false) returns only the direct children of "help", so each entry is
                    // read as a plain string. The lines go out in the order the section yields its
                    // keys, with every '&' removed.
                    for(String key : main.getConfig().getConfigurationSection("help").getKeys(false)) {
                        player.sendMessage(main.getConfig().getConfigurationSection("help").getString(key).replace("&",""));
                    }
                    return true;
                }
        }else {
            if (main.getConfig().getString("language").equalsIgnoreCase("")){
                sender.sendMessage("§4[Erreur]§r " + main.getConfig().getString("errors_player").replace("&",""));
            }else {
                sender.sendMessage("§4[Error]§r " + main.getConfig().getString("errors_player").replace("&",""));
            }
        }
        // Returning false for senders that are not players makes Bukkit also show the command's
        // usage text.
        return false;
    }
}
