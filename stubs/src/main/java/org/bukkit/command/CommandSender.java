// Stand-in for Bukkit's CommandSender; as it is, the server console.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class CommandSender {
    /** Every message this sender was sent, in order. */
    public final List<String> received = new ArrayList<>();

    public void sendMessage(String message) {
        received.add(message);
        System.out.println(message);
    }
}
