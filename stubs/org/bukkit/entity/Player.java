// Stand-in for a player on the server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender
{
    public Location location;
    private boolean allowFlight;
    private boolean flying;

    public Player(String name, World world)
    {
        super(name, false);
        location = new Location(world, 0, 64, 0);
    }

    public Location getLocation()
    {
        return location.clone();
    }

    public World getWorld()
    {
        return location.getWorld();
    }

    /**
     * Here this is the inverse of the flying flag; Bukkit reports real ground contact.
     */
    public boolean isOnGround()
    {
        return !flying;
    }

    public void setAllowFlight(boolean allowFlight)
    {
        this.allowFlight = allowFlight;
        if(!allowFlight)
        {
            flying = false;
        }
    }

    public void setFlying(boolean flying)
    {
        if(flying && !allowFlight)
        {
            throw new IllegalArgumentException("Flight is not allowed");
        }
        this.flying = flying;
    }

    /**
     * Records a text line instead of playing a sound.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch)
    {
        sendMessage("<sound " + sound.name() + ">");
    }
}
