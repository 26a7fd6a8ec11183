// Stand-in for Minecraft's DrawContext (class_332): the HUD's drawing, printed as "hud <x>,<y>: <text>".
package net.minecraft;

public class class_332 {
    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        System.out.println("hud " + x + "," + y + ": " + ((class_5250) text).toColoredString());
        return x + textRenderer.method_27525(text);
    }
}
