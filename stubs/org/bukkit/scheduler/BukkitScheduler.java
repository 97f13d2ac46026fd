// Stand-in for the server's scheduler.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler
{
    private final Map<Integer, Runnable> tasks = new LinkedHashMap<Integer, Runnable>();
    private int lastId;

    /**
     * Ignores the delay and period, so each tick runs every task once.
     */
    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period)
    {
        tasks.put(++lastId, task);
        return lastId;
    }

    public void cancelTask(int id)
    {
        tasks.remove(id);
    }

    public void tick()
    {
        for(Runnable task : new ArrayList<Runnable>(tasks.values()))
        {
            task.run();
        }
    }
}
