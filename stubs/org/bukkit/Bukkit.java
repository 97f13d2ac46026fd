// Stand-in for the Bukkit server; its main is the start, taking console lines.
package org.bukkit;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit
{
    private static final PluginManager pluginManager = new PluginManager();
    private static final BukkitScheduler scheduler = new BukkitScheduler();
    private static final CommandSender console = new CommandSender("CONSOLE", true);
    private static final Map<String, Player> players = new LinkedHashMap<String, Player>();
    private static JavaPlugin plugin;

    public static PluginManager getPluginManager()
    {
        return pluginManager;
    }

    public static BukkitScheduler getScheduler()
    {
        return scheduler;
    }

    public static Logger getLogger()
    {
        return Logger.getLogger("Minecraft");
    }

    public static CommandSender getConsoleSender()
    {
        return console;
    }

    /**
     * Matches the whole name, ignoring case; Bukkit's getPlayer also accepts a name prefix.
     */
    public static Player getPlayer(String name)
    {
        return players.get(name.toLowerCase());
    }

    /**
     * Removal through this view works here, whereas Bukkit's collection is unmodifiable.
     */
    public static Collection<Player> getOnlinePlayers()
    {
        return players.values();
    }

    public static void load() throws Exception
    {
        plugin = (JavaPlugin) Class.forName(new PluginDescriptionFile(Bukkit.class.getResourceAsStream("/plugin.yml")).getMain()).getConstructor().newInstance();
        plugin.onEnable();
    }

    public static void type(String line)
    {
        String[] words = line.trim().split(" +");
        CommandSender sender = console;
        switch(words[0])
        {
            case "join":
                players.put(words[1].toLowerCase(), new Player(words[1], new World(words.length > 2 ? words[2] : "world")));
                return;
            case "op":
                getPlayer(words[1]).op = true;
                return;
            case "quit":
                pluginManager.callEvent(new PlayerQuitEvent(getPlayer(words[1])));
                players.remove(words[1].toLowerCase());
                return;
            case "world":
                getPlayer(words[1]).location = new Location(new World(words[2]), 0, 64, 0);
                pluginManager.callEvent(new PlayerChangedWorldEvent(getPlayer(words[1])));
                return;
            case "tick":
                scheduler.tick();
                return;
        }
        if(words[0].endsWith(":"))
        {
            sender = getPlayer(words[0].substring(0, words[0].length() - 1));
            words = Arrays.copyOfRange(words, 1, words.length);
        }
        for(Map.Entry<String, Map<String, Object>> command : plugin.getDescription().getCommands().entrySet())
        {
            List<?> aliases = (List<?>) command.getValue().get("aliases");
            if(command.getKey().equals(words[0]) || aliases != null && aliases.contains(words[0]))
            {
                plugin.onCommand(sender, new Command(command.getKey()), words[0], Arrays.copyOfRange(words, 1, words.length));
                return;
            }
        }
        sender.sendMessage("Unknown command.");
    }

    public static void main(String[] args) throws Exception
    {
        load();
        Scanner console = new Scanner(System.in);
        while(console.hasNextLine())
        {
            type(console.nextLine());
        }
    }
}
