/*
 * Tracks a cooldown start time and a last-seen health value for each UUID, in two concurrent maps.
 * resetAll clears both maps.
 */
package dev.numbits.healtimer.utils;

import dev.numbits.healtimer.config.DefaultConfig;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class CooldownUtils {
    private static final Map<UUID, Long> cooldownStartAt = new ConcurrentHashMap<>();
    private static final Map<UUID, Float> lastHealth = new ConcurrentHashMap<>();

    private CooldownUtils() {
    }

    public static void startCooldown(UUID id) {
        cooldownStartAt.put(id, System.currentTimeMillis());
    }

    /**
     * Reads the configured cooldown on every call, so a config change also affects running
     * cooldowns. For example, with a 10 s cooldown started 3,500 ms ago, this returns 10000 − 3500
     * = 6500. After 12 s it returns 0. An unknown id also gives 0.
     */
    public static long getRemainingCooldownMillis(UUID id) {
        Long start = cooldownStartAt.get(id);
        if (start == null) return 0L;

        long elapsed = System.currentTimeMillis() - start;
        long duration = Math.max(0, DefaultConfig.INSTANCE.getCooldown()) * 1000L;
        long remaining = duration - elapsed;
        return Math.max(0L, remaining);
    }

    public static float getLastHealth(UUID id) {
        // Returns −1 when nothing has been recorded for this id.
        return lastHealth.getOrDefault(id, -1f);
    }

    public static void setLastHealth(UUID id, float health) {
        lastHealth.put(id, health);
    }

    public static void resetAll() {
        cooldownStartAt.clear();
        lastHealth.clear();
    }
}
