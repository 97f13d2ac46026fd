// Stand-in for a command sender (the console or a player).
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class CommandSender
{
    public final List<String> received = new ArrayList<String>();
    public boolean op;
    private final String name;

    public CommandSender(String name, boolean op)
    {
        this.name = name;
        this.op = op;
    }

    public String getName()
    {
        return name;
    }

    public boolean isOp()
    {
        return op;
    }

    /**
     * Grants any permission exactly when op is set, whereas Bukkit checks the sender's
     * permissions.
     */
    public boolean hasPermission(String permission)
    {
        return op;
    }

    public void sendMessage(String message)
    {
        System.out.println("[" + name + "] " + message);
        received.add(message);
    }
}
