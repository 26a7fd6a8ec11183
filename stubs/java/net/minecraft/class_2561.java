// Stand-in for Minecraft's Text (class_2561).
package net.minecraft;

public interface class_2561 extends class_5348 {
    static class_5250 method_43470(String string) {
        return new class_5250(string);
    }

    /**
     * Translated at creation, not on use.
     */
    static class_5250 method_43471(String key) {
        return new class_5250(class_5250.translate(key));
    }

    @Override
    String getString();

    class_5250 method_27661();
}
