// Stand-in for Minecraft's PlayerEntity (class_1657); other players on the client are of this class.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_1657 extends class_1297 {
    public class_1657(GameProfile profile) {
        super(profile.getId(), profile.getName());
    }

    public void method_7353(class_2561 message, boolean overlay) {
    }
}
