/*
 * Reads the healtimer mod's version and authors from the Fabric Loader mod container, which is
 * looked up once when the class loads.
 */
package dev.numbits.healtimer.utils;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;

public class ModInfoUtils {
    /**
     * If no mod with this id is loaded, get() throws and class initialization fails.
     */
    public static final ModContainer container = FabricLoader.getInstance().getModContainer("healtimer").get();

    public static String getVersion(){
        return container.getMetadata().getVersion().getFriendlyString();
    }

    public static Object[] getAuthors(){
        return container.getMetadata().getAuthors().toArray();
    }

}
