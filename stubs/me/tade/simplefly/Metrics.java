// Stand-in for the plug-in statistics client: its server cannot be reached here, so it sends nothing.
package me.tade.simplefly;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics
{
    public Metrics(JavaPlugin plugin) throws IOException
    {
    }

    public boolean start()
    {
        return false;
    }
}
