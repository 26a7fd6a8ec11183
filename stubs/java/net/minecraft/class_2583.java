// Stand-in for Minecraft's Style (class_2583): here only a text's colour, or null for none.
package net.minecraft;

public record class_2583(class_5251 color) {
    public class_2583 method_36139(int rgb) {
        return method_27703(class_5251.method_27717(rgb));
    }

    public class_2583 method_27703(class_5251 color) {
        return new class_2583(color);
    }
}
