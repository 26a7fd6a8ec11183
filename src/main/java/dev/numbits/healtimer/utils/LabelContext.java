package dev.numbits.healtimer.utils;

import java.util.UUID;

import net.minecraft.class_1297;

/**
 * The entity whose label is being rendered, set just before its label is drawn.
 */
public final class LabelContext {
    private static UUID current;
    private static boolean player;
    private static boolean appended;

    private LabelContext() {}

    public static void setCurrentForRender(class_1297 entity, boolean isPlayer) {
        current = entity.method_5667();
        player = isPlayer;
        appended = false;
    }

    public static boolean isPlayer() {
        return player;
    }

    public static UUID current() {
        return current;
    }

    /**
     * True only the first time after each setCurrentForRender.
     */
    public static boolean markNameAppendedOnce() {
        if (appended) return false;
        appended = true;
        return true;
    }
}
