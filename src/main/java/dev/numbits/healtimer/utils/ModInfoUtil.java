/*
 * Looks up the "healtimer" mod container once, when the class initializes. Calling get on an empty
 * Optional throws, so class loading fails if the mod is absent.
 */
package dev.numbits.healtimer.utils;

import java.util.Collection;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.metadata.Person;

public class ModInfoUtil {
  public static final ModContainer container = FabricLoader.getInstance().getModContainer("healtimer").get();

  public static String getVersion() {
    return container.getMetadata().getVersion().getFriendlyString();
  }

  public static Collection<Person> getAuthors() {
    return container.getMetadata().getAuthors();
  }
}
