/*
 * Writes log lines through one SLF4J logger named after the main class, adding a bracketed prefix
 * to each message; logModInfo gets the version and authors from ModInfoUtils and logs them at info
 * level.
 */
package dev.numbits.healtimer.utils;

import dev.numbits.healtimer.HealTimer;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoggerUtils {
    public static final Logger LOGGER = LoggerFactory.getLogger(HealTimer.class.getSimpleName());
    public static final String PREFIX = "[" + HealTimer.class.getSimpleName() + "] ";

    public static void log(String message){
        LOGGER.info("{} {}", PREFIX, message);
    }

    public static void error(String message){
        LOGGER.error("{} {}", PREFIX, message);
    }

    public static void logModInfo(){
        String version = ModInfoUtils.getVersion();
        // Arrays.toString formats the authors array as "[a, b]", using each element's toString.
        String authors = Arrays.toString(ModInfoUtils.getAuthors());
        log("version=" + version + ", authors=" + authors);
    }

}
