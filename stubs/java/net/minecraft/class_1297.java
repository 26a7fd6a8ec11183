// Stand-in for Minecraft's Entity (class_1297): a named, player-sized entity at a position.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    private final UUID uuid;
    private final String name;
    public double x, y, z;

    protected class_1297(UUID uuid, String name) {
        this.uuid = uuid;
        this.name = name;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_2338 method_24515() {
        return class_2338.method_49638(new class_243(x, y, z));
    }

    /**
     * Always 0.6 by 1.8 here; Minecraft sizes boxes per entity type.
     */
    public class_238 method_5829() {
        return new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    public class_2561 method_5476() {
        return class_2561.method_43470(name);
    }
}
