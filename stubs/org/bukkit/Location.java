// Stand-in for a place in a world of the server.
package org.bukkit;

public class Location
{
    private final World world;
    private double x, y, z;

    public Location(World world, double x, double y, double z)
    {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld()
    {
        return world;
    }

    public Location add(double x, double y, double z)
    {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    public Location clone()
    {
        return new Location(world, x, y, z);
    }

    /**
     * Prints only the world name and coordinates, whereas Bukkit's form is Location{world=...}.
     */
    public String toString()
    {
        return world.getName() + " " + x + " " + y + " " + z;
    }
}
