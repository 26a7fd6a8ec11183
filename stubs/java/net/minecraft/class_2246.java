// Stand-in for Minecraft's Blocks (class_2246): the blocks the stand-in game places.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = new class_2248(); // AIR
    public static final class_2248 field_10434 = new class_2248(); // PINK_CONCRETE
}
