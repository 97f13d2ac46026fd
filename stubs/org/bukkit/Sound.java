// Stand-in for Bukkit's sound names.
package org.bukkit;

public enum Sound
{
    IRONGOLEM_HIT
}
