/*
 * Drives the plugin through console lines typed into the stub server and checks the text each
 * sender received. enable runs once: it deletes the config file, starts the plugin so it writes
 * its defaults, and keeps that text to restore later. All tests share one server, one console log
 * and one config file. So tests that add players use their own names and world, console text is
 * checked by containment, and a test that changes the config restores the defaults. A player
 * issues a command with the form "name: command", which Bukkit.type parses.
 */
package me.tade.simplefly;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.BeforeClass;
import org.junit.Test;

public class MainTest
{
    static final File CONFIG = new File("plugins/SimpleFly/config.yml");
    /**
     * SOUND is the text the stub Player records in place of playing a sound.
     */
    static final String ON = "§6Flying §aenabled", OFF = "§6Flying §cdisabled", SOUND = "<sound IRONGOLEM_HIT>",
        DENIED = "§cYou do not have permission!";
    static List<String> console = Bukkit.getConsoleSender().received;
    static String written;

    @BeforeClass
    public static void enable() throws Exception
    {
        CONFIG.delete();
        Bukkit.load();
        written = new String(Files.readAllBytes(CONFIG.toPath()));
    }

    static void type(String... lines)
    {
        for(String line : lines)
        {
            Bukkit.type(line);
        }
    }

    /**
     * Writes raw YAML text and then has the console run sf reload, so the plugin reads the file
     * back.
     */
    static void reload(String config) throws Exception
    {
        Files.write(CONFIG.toPath(), config.getBytes());
        type("sf reload");
    }

    @Test
    public void enableWritesEveryDefault()
    {
        assertEquals(8, written.split("\n").length);
    }

    @Test
    public void infoAndCommandList()
    {
        type("sf", "simplefly cmds");
        assertTrue(console.containsAll(asList("§6Version> §71.0", "§6/sf reload §7- Reload config file")));
    }

    @Test
    public void flyTogglesOwnFlight()
    {
        // fa is an operator and toggles twice, fb is not and is denied, and the console's bare fly
        // has no player to act on.
        type("join fa w4", "op fa", "join fb w4", "fa: fly", "fb: fly", "fly", "fa: fly");
        assertEquals(asList(ON, SOUND, OFF, SOUND), Bukkit.getPlayer("fa").received);
        assertEquals(asList(DENIED), Bukkit.getPlayer("fb").received);
        assertTrue(console.contains("§7[§6SimpleFly§7] Console can't set flying for Console, try /fly <Player>"));
    }

    @Test
    public void flyNameTogglesAnotherPlayer()
    {
        // OB finds ob because lookup ignores case, while ghost never joined.
        type("join oa w5", "op oa", "join ob w5", "oa: fly OB", "oa: fly ob", "oa: fly ghost");
        assertEquals(asList(ON, SOUND, OFF, SOUND), Bukkit.getPlayer("ob").received);
        assertEquals(asList("§6Flying §aenabled §6for §7ob", "§6Flying §cdisabled §6for §7ob", "§cPlayer §7ghost §cis not online"), Bukkit.getPlayer("oa").received);
    }

    @Test
    public void flyingEndsOutsideListedWorlds() throws Exception
    {
        type("join wa w6", "join wb w6b", "join wc w6");
        // Only wb stands outside the listed world: its messages show flight enabled and then
        // ended, while wa in w6 stays aloft.
        reload("world.enabledflying: [w6]");
        type("fly wb", "fly wa", "fly wc", "tick");
        assertEquals(asList(ON, SOUND, OFF, SOUND), Bukkit.getPlayer("wb").received);
        assertFalse(Bukkit.getPlayer("wa").isOnGround());
        // Listing only w6b leaves wa and wc outside, and wc is also moved to w6c while the effect
        // is switched off.
        reload("world.enabledflying: [w6b]");
        type("tick", "sf effect off", "world wc w6c", "sf effect on");
        reload(written);
        assertTrue(Bukkit.getPlayer("wa").isOnGround() && Bukkit.getPlayer("wc").isOnGround());
    }

    @Test
    public void trailUnderFlyingPlayersSwitchedByOperators()
    {
        type("join ta w7", "join tb w7", "fly ta", "tick", "sf effect off", "tick");
        type("tb: sf effect on", "tick", "sf effect maybe", "sf effect on", "tick", "fly ta");
        // 63.8 is 0.2 below y 64, where join places players; tb gets the trail because it shares
        // world w7 with ta.
        String cloud = "<3 CLOUD at w7 0.0 63.8 0.0>", flame = "<1 FLAME at w7 0.0 63.8 0.0>";
        assertEquals(asList(cloud, cloud, cloud, cloud, flame, DENIED, cloud, cloud, cloud, cloud, flame), Bukkit.getPlayer("tb").received);
        assertTrue(console.contains("§7[§6SimpleFly§7] Use /sf effect on/off"));
    }

    @Test
    public void reloadReadsFileAndTaskStopsItself() throws Exception
    {
        type("join ra w9", "ra: sf reload", "fly ra");
        reload("effect.use: false");
        type("tick", "tick", "fly ra", "sf effect on");
        reload(written);
        // There are two ticks after the disable, yet the whole log holds one message, so the task
        // must report once and then stop.
        assertEquals(1, Collections.frequency(console, "[SimpleFly] Effect has been disabled, config: effect.use: false"));
        assertEquals(asList(DENIED, ON, SOUND, OFF, SOUND), Bukkit.getPlayer("ra").received);
    }

    @Test
    public void quitEndsFlight()
    {
        type("join qa w10", "fly qa");
        // Held before quitting because quit removes the player, after which getPlayer returns
        // null.
        Player quitter = Bukkit.getPlayer("qa");
        type("quit qa");
        assertTrue(quitter.isOnGround());
    }
}
