/*
 * Handles /staffchat, which moves the sending player into or out of staffList, the static list
 * PlayerChat checks before sending that player's chat to staff. Joining also removes the player
 * from CommandToggle's toggleList, so after either branch a player is in at most one of the two
 * lists.
 */
package fr.dorraro.staffchatplus.commands;

import fr.dorraro.staffchatplus.Main;

import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandStaffChat implements CommandExecutor {
    private final Main main;

    public CommandStaffChat(Main main){
        this.main = main;
    }
    /**
     * The list is public and static, so CommandToggle and PlayerChat share this one instance.
     */
    public static final ArrayList<Player> staffList = new ArrayList<Player>();
    public static ArrayList<Player> getStaffList(){
        return staffList;
    }
    private static final ArrayList<Player> toggleList = CommandToggle.toggleList;




    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender instanceof Player){
            Player player = (Player)sender;
            if(cmd.getName().equalsIgnoreCase("staffchat") || cmd.getName().equalsIgnoreCase("")){

                if (!staffList.contains(player)){
                    staffList.add(player);
                    // Removing the player from toggleList means that entering staff chat also
                    // turns back on the staff messages they receive.
                    toggleList.remove(player);
                    player.sendMessage(main.getConfig().getString("prefix").replace("&","") + " " + main.getConfig().getString("staffchat_on").replace("&",""));
                }else {
                    // Leaving does not change toggleList, so the player still receives staff
                    // messages, but their own chat goes to public chat again.
                    staffList.remove(player);
                    player.sendMessage(main.getConfig().getString("prefix").replace("&","") + " " + main.getConfig().getString("staffchat_off").replace("&",""));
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
