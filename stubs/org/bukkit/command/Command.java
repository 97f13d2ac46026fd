// Stand-in for a command of plugin.yml, as the server hands it to the plug-in.
package org.bukkit.command;

public class Command
{
    private final String name;

    public Command(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}
