// Stand-in for the Bukkit API.
package org.bukkit;

public enum Effect {
    MOBSPAWNER_FLAMES, SMOKE, ENDER_SIGNAL, EXTINGUISH, BLAZE_SHOOT
}
