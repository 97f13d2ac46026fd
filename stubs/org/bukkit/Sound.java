// Stand-in for Bukkit's sound names: only the one the plug-in plays.
package org.bukkit;

public enum Sound
{
    IRONGOLEM_HIT
}
