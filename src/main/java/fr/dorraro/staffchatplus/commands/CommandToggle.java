/*
 * Handles /staffchattoggle, which adds the player to toggleList or removes them from it;
 * PlayerChat sends no staff messages to players in that list. Each branch also moves the player
 * out of or back into CommandStaffChat's staffList, so no command leaves a player in both lists,
 * and a toggled player's own chat goes to public chat.
 */
package fr.dorraro.staffchatplus.commands;

import fr.dorraro.staffchatplus.Main;

import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandToggle implements CommandExecutor {
    private final Main main;

    public CommandToggle(Main main){
        this.main = main;
    }

    /**
     * The list is public and static, so CommandStaffChat and PlayerChat share this one instance.
     */
    public static final ArrayList<Player> toggleList = new ArrayList<Player>();
    public static ArrayList<Player> getToggleList(){
        return toggleList;
    }

    private static final ArrayList<Player> staffList = CommandStaffChat.staffList;
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender instanceof Player){
            Player player = (Player)sender;
            if(cmd.getName().equalsIgnoreCase("staffchattoggle") || cmd.getName().equalsIgnoreCase("")){

                if (!toggleList.contains(player)){
                    toggleList.add(player);
                    // Adding the player to toggleList sends the "toggle_off" text, and removing
                    // them from staffList ends staff chat mode as well.
                    staffList.remove(player);
                    player.sendMessage(main.getConfig().getString("prefix").replace("&","") + " " + main.getConfig().getString("toggle_off").replace("&",""));
                }else {
                    toggleList.remove(player);
                    // The contains check keeps duplicates out of staffList. With a duplicate
                    // entry, one /staffchat would remove only one copy and the player's chat would
                    // still go to staff.
                    if (!staffList.contains(player)){
                        staffList.add(player);
                    }
                    player.sendMessage(main.getConfig().getString("prefix").replace("&","") + " " + main.getConfig().getString("toggle_on").replace("&",""));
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
        return false;
    }
}
