// Stand-in for Minecraft's MinecraftClient (class_310): the client's player, world, connection and font.
package net.minecraft;

public class class_310 {
    private static class_310 instance;
    public class_746 field_1724;
    public final class_327 field_1772 = new class_327();
    public class_638 field_1687;
    public class_634 networkHandler;
    public class_642 currentServerEntry;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public class_642 method_1558() {
        return currentServerEntry;
    }
}
