/*
 * Holds the below-name objective name in an AtomicReference; null is stored as an empty string,
 * which readers treat as none seen.
 */
package dev.numbits.healtimer.tracker;

import java.util.concurrent.atomic.AtomicReference;

public final class BelowNameTracker {
    private static final AtomicReference<String> BELOW_NAME_OBJECTIVE = new AtomicReference<>("");

    private BelowNameTracker() {}

    public static void setBelowNameObjective(String name) {
        BELOW_NAME_OBJECTIVE.set(name == null ? "" : name);
    }

    public static String getBelowNameObjective() {
        return BELOW_NAME_OBJECTIVE.get();
    }
}
