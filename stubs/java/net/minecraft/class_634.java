// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): applies what the server sends and keeps
// the player list.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_634 {
    private final class_310 field_3690;
    private final Map<UUID, class_640> playerList = new LinkedHashMap<>();

    public class_634(class_310 client) {
        field_3690 = client;
    }

    public void method_43596(class_7439 packet) {
        field_3690.field_1724.method_7353(packet.comp_763(), packet.comp_906());
    }

    public void method_11159(class_2736 packet) {
        // The stand-in game keeps no scoreboard: nothing in it shows one.
    }

    public void method_11118(class_2757 packet) {
        // The stand-in game keeps no scoreboard: nothing in it shows one.
    }

    public class_640 method_2874(String name) {
        for (class_640 entry : playerList.values()) {
            if (entry.method_2966().getName().equals(name)) return entry;
        }
        return null;
    }

    public class_640 method_2871(UUID id) {
        return playerList.get(id);
    }

    public void addPlayerListEntry(GameProfile profile) {
        playerList.put(profile.getId(), new class_640(profile));
    }
}
