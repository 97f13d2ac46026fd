// Stand-in for the statistics client; it sends nothing.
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
