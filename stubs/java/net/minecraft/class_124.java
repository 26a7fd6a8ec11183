// Stand-in for Minecraft's Formatting (class_124): the colour codes the mod uses.
package net.minecraft;

public enum class_124 {
    field_1080(0xAAAAAA); // GRAY

    final int rgb;

    class_124(int rgb) {
        this.rgb = rgb;
    }
}
