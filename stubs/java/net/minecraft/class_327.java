// Stand-in for Minecraft's TextRenderer (class_327): a font of 6 px wide characters, 9 px high.
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9;

    public int method_27525(class_5348 text) {
        String string = text.getString();
        return 6 * string.codePointCount(0, string.length());
    }
}
