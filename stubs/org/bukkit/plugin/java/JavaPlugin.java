// Stand-in for Bukkit's plug-in base class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Can be built with a plain constructor call here, whereas Bukkit's JavaPlugin throws unless its
 * plugin class loader loaded it.
 */
public class JavaPlugin
{
    private final PluginDescriptionFile description = new PluginDescriptionFile(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
    private final File configFile = new File("plugins/" + description.getName(), "config.yml");
    private FileConfiguration config;

    public void onEnable()
    {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        return false;
    }

    public PluginDescriptionFile getDescription()
    {
        return description;
    }

    public FileConfiguration getConfig()
    {
        if(config == null)
        {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig()
    {
        config = new FileConfiguration(configFile, JavaPlugin.class.getResourceAsStream("/config.yml"));
    }

    public void saveConfig()
    {
        try
        {
            getConfig().save(configFile);
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
    }
}
