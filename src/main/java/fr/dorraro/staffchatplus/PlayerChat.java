/*
 * Routes chat from players in staff chat mode to online holders of staffchat.chat instead of
 * public chat. It shares the static staffList and toggleList owned by the command classes, so
 * /staffchat and /staffchattoggle decide who is routed and who receives. Each chat event checks
 * the sender, walks all online players, cancels the public message once a recipient with the
 * permission is found, and sends each recipient not in toggleList a line built from config text
 * and the sender's name. When PlaceholderAPI is enabled, that line can carry a rank prefix from
 * LuckPerms or SimplePrefix.
 */
package fr.dorraro.staffchatplus;

import fr.dorraro.staffchatplus.commands.CommandStaffChat;
import fr.dorraro.staffchatplus.commands.CommandToggle;

import java.util.ArrayList;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChat implements Listener {
    private final Main main;
    public  PlayerChat(Main main) {
        this.main = main;
    }

    /**
     * These fields hold the same list objects that the commands change, taken when the class
     * loads, so every addition and removal made by a command is seen here.
     */
    private static final ArrayList<Player> staffList = CommandStaffChat.getStaffList();
    private static final ArrayList<Player> toggleList = CommandToggle.getToggleList();



        @EventHandler
    public void chat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        // With PlaceholderAPI present, both placeholder strings are resolved for the sender in
        // advance, although at most one of them is used, depending on rank_plugin.
        if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
            String prefixLuckPerms = PlaceholderAPI.setPlaceholders(player, "%luckperms_prefix%");
            String prefixSimplePrefix =  PlaceholderAPI.setPlaceholders(player, "%simpleprefix_prefix%");
            if (staffList.contains(player)){
                // Staff messages stay out of public chat once any staff member receives them
                boolean sentToStaff = false;
                // Cancellation depends on loop order. For example, with online players A (no
                // permission), B (permission) and C (no permission), A sets cancelled to false, B
                // sets it to true and sets sentToStaff, and C leaves it alone, so the message
                // stays out of public chat. If no online player has the permission, the event ends
                // uncancelled.
                for (Player pl : Bukkit.getServer().getOnlinePlayers()) {
                    if (pl.hasPermission("staffchat.chat")) {
                        event.setCancelled(true);
                        sentToStaff = true;
                        // A player in toggleList still causes the event to be cancelled but gets
                        // no message in this branch.
                        if (!toggleList.contains(pl)){
                            if (main.getConfig().getString("rank_plugin").equalsIgnoreCase("LuckPerms")){
                                // Every '&' is removed from the config prefix and from the chat
                                // text, and the sender's name is joined to the message text with
                                // no separator.
                                pl.sendMessage(main.getConfig().getString("prefix").replace("&","") + " " + prefixLuckPerms + " " + player.getName() + "" + event.getMessage().replace("&",""));
                            }else if (main.getConfig().getString("rank_plugin").equalsIgnoreCase("SimplePrefix")){
                                pl.sendMessage(main.getConfig().getString("prefix").replace("&","") + " " + prefixSimplePrefix + " " + player.getName() + "" + event.getMessage().replace("&",""));
                            }else {
                                // Any rank_plugin value other than the two names falls back to the
                                // line without a rank prefix.
                                pl.sendMessage(main.getConfig().getString("prefix").replace("&","") + "" + player.getName() + "" + event.getMessage().replace("&",""));
                            }
                        }
                    }else if (!sentToStaff) {
                        event.setCancelled(false);
                    }
                }
            }
        }else {
            // Without PlaceholderAPI no rank prefix is added, and a recipient in toggleList may
            // get a notice instead of the message.
            if (staffList.contains(player)){
                // Staff messages stay out of public chat once any staff member receives them
                boolean sentToStaff = false;
                for (Player pl : Bukkit.getServer().getOnlinePlayers()) {
                    if (pl.hasPermission("staffchat.chat")) {
                        event.setCancelled(true);
                        sentToStaff = true;
                        if (!toggleList.contains(pl)){
                            pl.sendMessage(main.getConfig().getString("prefix").replace("&","") + "" + player.getName() + "" + event.getMessage().replace("&",""));
                        }else {
                            // The notice is sent only when toggle_notification reads "true" in any
                            // letter case, and it goes to the toggled recipient once for every
                            // staff message.
                            if (main.getConfig().getString("toggle_notification").equalsIgnoreCase("true")){
                                pl.sendMessage(main.getConfig().getString("prefix").replace("&","") + " " + main.getConfig().getString("toggle_notification_message").replace("&",""));
                            }
                        }

                    }else if (!sentToStaff) {
                        event.setCancelled(false);
                    }
                }
            }

        }


    }
}
