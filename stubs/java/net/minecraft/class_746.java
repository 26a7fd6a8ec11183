// Stand-in for Minecraft's ClientPlayerEntity (class_746): the own player, whose messages are printed as
// "chat: <text>", or "actionbar: <text>" for the overlay.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_1657 {
    public class_746(GameProfile profile) {
        super(profile);
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println((overlay ? "actionbar: " : "chat: ") + ((class_5250) message).toColoredString());
    }
}
