// Stand-in for Minecraft's ScoreboardDisplayS2CPacket (class_2736): which objective a display slot shows.
package net.minecraft;

public class class_2736 {
    private final int slot;
    private final String name;

    public class_2736(int slot, String name) {
        this.slot = slot;
        this.name = name;
    }

    public int method_11806() {
        return slot;
    }

    public String method_11804() {
        return name;
    }
}
