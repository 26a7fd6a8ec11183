/*
 * Keeps the latest cooldown Entry for each class_1297 key in a shared concurrent map, and builds
 * Entry values from a class_2540 buffer. Calling update replaces any earlier entry for that key
 * and stamps it with the current time. get returns that entry, or null if there is none. clear
 * drops all entries. readFromPacket only builds an Entry and never stores it in the map.
 */
package dev.numbits.healtimer.utils;

import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_2540;

public class CooldownStore {
  /**
   * Static and shared by all callers, so entries persist until update replaces them or clear is
   * called.
   */
  private static final ConcurrentHashMap<class_1297, Entry> MAP = new ConcurrentHashMap<>();

  public static void update(class_1297 entity, String healType, int remainingSeconds, int maxSeconds) {
    // ConcurrentHashMap rejects null keys, so a null entity is ignored rather than throwing.
    if (entity == null) return;
    MAP.put(
        entity,
        new Entry(entity.method_5667().toString(), healType, remainingSeconds, maxSeconds, System.currentTimeMillis())
    );
  }

  public static Entry get(class_1297 entity) {
    return MAP.get(entity);
  }

  /**
   * Reads in a fixed order: int, string, string, int, int, long. Any other order would misalign
   * every later field.
   */
  public static Entry readFromPacket(class_2540 buf) {
    // Leading int is skipped; the entry fields follow it
    buf.readInt();
    String playerUUID = buf.method_19772();
    String healType = buf.method_19772();
    int remainingCooldown = buf.readInt();
    int maxCooldown = buf.readInt();
    long timestampMillis = buf.readLong();

    return new Entry(playerUUID, healType, remainingCooldown, maxCooldown, timestampMillis);
  }

  public static void clear() {
    MAP.clear();
  }

  public static class Entry {
    private final String playerUUID;
    private final String healType;
    private final int remainingSeconds;
    private final int maxSeconds;
    /**
     * Holds the wall-clock time when update ran, or the value read from the buffer.
     */
    private final long timestampMillis;

    public Entry(String playerUUID, String healType, int remainingSeconds, int maxSeconds, long timestampMillis) {
      this.playerUUID = playerUUID;
      this.healType = healType;
      this.remainingSeconds = remainingSeconds;
      this.maxSeconds = maxSeconds;
      this.timestampMillis = timestampMillis;
    }

    public String playerUUID() {
      return playerUUID;
    }

    public String healType() {
      return healType;
    }

    public int remainingSeconds() {
      return remainingSeconds;
    }

    public int maxSeconds() {
      return maxSeconds;
    }

    public long timestampMillis() {
      return timestampMillis;
    }
  }
}
