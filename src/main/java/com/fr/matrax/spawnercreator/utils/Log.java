/*
 * Sends an info-level message to the plugin's logger.
 */
package com.fr.matrax.spawnercreator.utils;

import com.fr.matrax.spawnercreator.Main;

public class Log {

    public static void logInfo(String message) {
        Main.getPlugin().getLogger().info(message);
    }

}
