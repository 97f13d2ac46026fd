// Stand-in for the particle library: players are told the particles in a line.
package me.tade.simplefly.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public enum ParticleEffect
{
    CLOUD, FLAME;

    public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range)
    {
        for(Player player : Bukkit.getOnlinePlayers())
        {
            if(player.getWorld().getName().equals(center.getWorld().getName()))
            {
                player.sendMessage("<" + amount + " " + name() + " at " + center + ">");
            }
        }
    }
}
