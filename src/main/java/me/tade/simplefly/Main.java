/*
 * Bukkit plugin that toggles flight for players, keeps the players it has put in flight in a
 * shared list, and shows particles under those of them who are airborne. The /simplefly and /fly
 * commands go through onCommand into fly, which adds to or removes from that list. The quit and
 * world-change listeners and a repeating scheduler task also remove players from it. The effect
 * task is started and stopped only through playEffect and stopEffect, which share the
 * effectRunning flag and the stored task id so that playEffect schedules no second task while one
 * runs.
 */
package me.tade.simplefly;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.tade.simplefly.Utils.ParticleEffect;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener
{
    /**
     * Players this plugin has put in flight; fly checks membership before adding, so a player
     * appears at most once, and removal goes through disableFly or onQuit.
     */
    public ArrayList<Player> flying = new ArrayList<Player>();
    /**
     * True from the moment playEffect schedules the task until stopEffect cancels it.
     */
    public boolean effectRunning = false;
    /**
     * Scheduler id of the particle task, meaningful only while effectRunning is true.
     */
    public int effectTaskId;

    /**
     * Registers this class as the event listener and writes any missing default config keys to
     * disk before anything reads the config. It then starts metrics, which only logs on an
     * IOException, and starts the particle task if effect.use is true.
     */
    public void onEnable()
    {
        Bukkit.getPluginManager().registerEvents(this, this);
        getConfig().options().copyDefaults(true);
        saveConfig();
        try
        {
            Bukkit.getLogger().info("[Metrics - SimpleFly] Starting...");
            Metrics metrics = new Metrics(this);
            metrics.start();
            Bukkit.getLogger().info("[Metrics - SimpleFly] Started!");
        }
        catch(IOException e)
        {
            e.printStackTrace();
            Bukkit.getLogger().info("[Metrics - SimpleFly] Error, can't start metrics, please report this!");
        }
        if(!(getConfig().getBoolean("effect.use")))
        {
            Bukkit.getConsoleSender().sendMessage("[SimpleFly] Effect has been disabled, config: effect.use: false");
        } else
        {
            playEffect();
        }
    }

    /**
     * Every path returns true, so Bukkit never prints the command's usage text, even for unknown
     * subcommands.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        if(cmd.getName().equalsIgnoreCase("simplefly"))
        {
            if(args.length == 0)
            {
                sender.sendMessage("§7==========[§6SimpleFly§7]==========");
                sender.sendMessage("§6Plugin by ExampleDev (exampledev01)");
                sender.sendMessage("§6Version> §7" + getDescription().getVersion());
                sender.sendMessage("§6Use §7/sf cmds");
                sender.sendMessage("§7==========[§6SimpleFly§7]==========");
                return true;
            } else if(args[0].equalsIgnoreCase("cmds"))
            {
                sender.sendMessage("§7==========[§6SimpleFly§7]==========");
                sender.sendMessage("§6/fly §7- Enable or disable fly mode");
                sender.sendMessage("§6/fly <Player> §7- Enable or disable fly mode for your player");
                sender.sendMessage("§6/sf effect on §7- Enable effect for flying players");
                sender.sendMessage("§6/sf effect off §7- Disable effect for flying players");
                sender.sendMessage("§6/sf reload §7- Reload config file");
                sender.sendMessage("§7==========[§6SimpleFly§7]==========");
            } else if(args[0].equalsIgnoreCase("effect"))
            {
                // /sf effect with any argument count other than two falls through and sends
                // nothing.
                if(args.length == 2)
                {
                    // Effect and reload subcommands check operator status, not a permission node.
                    if(!sender.isOp())
                    {
                        sender.sendMessage(replace(getConfig().getString("messages.nopermissions")));
                        return true;
                    }
                    if(args[1].equalsIgnoreCase("on"))
                    {
                        sender.sendMessage("§7[§6SimpleFly§7] Effect for flying players has been §6enabled");
                        // Set before playEffect because the task rereads effect.use every tick and
                        // would stop itself at once if the value were still false. The change is
                        // kept in memory only.
                        getConfig().set("effect.use", true);
                        playEffect();
                    } else if(args[1].equalsIgnoreCase("off"))
                    {
                        sender.sendMessage("§7[§6SimpleFly§7] Effect for flying players has been §6disabled");
                        getConfig().set("effect.use", false);
                        stopEffect();
                    } else
                    {
                        sender.sendMessage("§7[§6SimpleFly§7] Use /sf effect on/off");
                    }
                }
            } else if(args[0].equalsIgnoreCase("reload"))
            {
                if(!sender.isOp())
                {
                    sender.sendMessage(replace(getConfig().getString("messages.nopermissions")));
                    return true;
                }
                sender.sendMessage("§7[§6SimpleFly§7] §7Config reloaded");
                // Rereads the file and replaces in-memory values, including effect.use set by /sf
                // effect. If the reloaded value is false, the running task stops itself on its
                // next tick.
                reloadConfig();
            }
        } else if(cmd.getName().equalsIgnoreCase("fly"))
        {
            if(args.length == 0)
            {
                if(!(sender instanceof Player))
                {
                    sender.sendMessage("§7[§6SimpleFly§7] Console can't set flying for Console, try /fly <Player>");
                    return true;
                }
                Player p = (Player) sender;
                if(!(p.hasPermission("simplefly.use")))
                {
                    p.sendMessage(replace(getConfig().getString("messages.nopermissions")));
                    return true;
                }
                fly(p);
                return true;
            } else if(args.length == 1)
            {
                if(!(sender.hasPermission("simplefly.use")))
                {
                    sender.sendMessage(replace(getConfig().getString("messages.nopermissions")));
                    return true;
                }
                // Null when no online player matches the name, which is handled below.
                Player target = Bukkit.getPlayer(args[0]);
                if(target == null)
                {
                    sender.sendMessage(replace(getConfig().getString("messages.other.dontexist")).replace("{PLAYER}", args[0]));
                    return true;
                }
                // Membership is read before calling fly because fly toggles it; the check only
                // selects the message sent to the sender.
                if(!flying.contains(target))
                {
                    fly(target);
                    sender.sendMessage(replace(getConfig().getString("messages.other.enable")).replace("{PLAYER}", target.getName()));
                }
                else
                {
                    fly(target);
                    sender.sendMessage(replace(getConfig().getString("messages.other.disable")).replace("{PLAYER}", target.getName()));
                }
                return true;
            }
        }
        return true;
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e)
    {
        Player p = e.getPlayer();
        // Clears flight without a message, since the player is leaving.
        if(flying.contains(p))
        {
            flying.remove(p);
            p.setFlying(false);
            p.setAllowFlight(false);
        }
    }

    @EventHandler
    public void onWorldChange(PlayerChangedWorldEvent e)
    {
        Player p = e.getPlayer();
        // Ends flight in a world not listed, also while the effect task is stopped.
        List<String> enabledWorlds = getConfig().getStringList("world.enabledflying");
        // An empty world.enabledflying list allows every world. With the list [world], moving into
        // world_nether ends flight through disableFly.
        if(!enabledWorlds.isEmpty() && !enabledWorlds.contains(p.getWorld().getName()))
        {
            disableFly(p);
        }
    }

    /**
     * Schedules a synchronous task with no delay and a period of one tick. It does nothing if a
     * task is already running.
     */
    public void playEffect()
    {
        if(effectRunning)
        {
            return;
        }
        effectRunning = true;
        effectTaskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable()
        {
            @Override
            public void run()
            {
                // Lets a config change or reload stop the task without a command.
                if(!(getConfig().getBoolean("effect.use")))
                {
                    stopEffect();
                    Bukkit.getConsoleSender().sendMessage("[SimpleFly] Effect has been disabled, config: effect.use: false");
                    return;
                }
                for(Player p : flying)
                {
                    List<String> enabledWorlds = getConfig().getStringList("world.enabledflying");
                    // Applies the same world rule as onWorldChange, so a player who is in a
                    // disallowed world while still listed loses flight here.
                    if(!enabledWorlds.isEmpty() && !enabledWorlds.contains(p.getWorld().getName()))
                    {
                        // disableFly modifies the list being iterated, so stop this tick here
                        disableFly(p);
                        return;
                    }
                    // Grounded players stay in the list but get no particles.
                    if(p.isOnGround())
                    {
                        continue;
                    }
                    // Each airborne player gets four cloud displays and one flame display per
                    // tick, at a point 0.2 blocks below their location.
                    ParticleEffect.CLOUD.display(0, 0, 0, 0, 3, p.getLocation().add(0, -0.2, 0), 50.0);
                    ParticleEffect.CLOUD.display(0, 0, 0, 0, 3, p.getLocation().add(0, -0.2, 0), 50.0);
                    ParticleEffect.CLOUD.display(0, 0, 0, 0, 3, p.getLocation().add(0, -0.2, 0), 50.0);
                    ParticleEffect.CLOUD.display(0, 0, 0, 0, 3, p.getLocation().add(0, -0.2, 0), 50.0);
                    ParticleEffect.FLAME.display(0, 0, 0, 0.05f, 1, p.getLocation().add(0, -0.2, 0), 50.0);
                }
            }
        }, 0L, 1L);
    }

    /**
     * Does nothing if no task is running, so calling it twice or before playEffect is harmless.
     */
    public void stopEffect()
    {
        if(!effectRunning)
        {
            return;
        }
        effectRunning = false;
        Bukkit.getScheduler().cancelTask(effectTaskId);
    }

    /**
     * Toggles flight. A player who is not listed is added, told, given flight and a sound; a
     * listed player goes through disableFly. If the current world is not in a non-empty
     * world.enabledflying list, the new flight is revoked straight away, so the player receives
     * both the enable and the disable message and sound.
     */
    public void fly(Player p)
    {
        if(!flying.contains(p))
        {
            flying.add(p);
            p.sendMessage(replace(getConfig().getString("messages.enable")));
            p.setAllowFlight(true);
            p.setFlying(true);
            p.playSound(p.getLocation(), Sound.IRONGOLEM_HIT, 1.0f, 1.0f);
            List<String> enabledWorlds = getConfig().getStringList("world.enabledflying");
            if(!enabledWorlds.isEmpty() && !enabledWorlds.contains(p.getWorld().getName()))
            {
                disableFly(p);
            }
        }else
        {
            disableFly(p);
        }
    }

    // Turns '&' colour codes into Minecraft section-sign codes
    public String replace(String text)
    {
        return text.replace("&", "§");
    }

    /**
     * Does nothing for players who are not listed, so world checks can call it for any player.
     * Otherwise it removes the player, sends messages.disable, turns flight off and plays the
     * sound.
     */
    public void disableFly(Player p)
    {
        if(!flying.contains(p))
        {
            return;
        }
        flying.remove(p);
        p.sendMessage(replace(getConfig().getString("messages.disable")));
        p.setFlying(false);
        p.setAllowFlight(false);
        p.playSound(p.getLocation(), Sound.IRONGOLEM_HIT, 1.0f, 1.0f);
    }
}
