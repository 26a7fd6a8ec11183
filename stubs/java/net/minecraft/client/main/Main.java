// Stand-in for Minecraft's client main: the game reads lines from standard input (the README lists them),
// runs one client tick after each, and prints what it shows. The own player is "Player".
package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Objects;
import java.util.UUID;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2736;
import net.minecraft.class_2757;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_642;
import net.minecraft.class_7439;
import net.minecraft.class_746;
import net.minecraft.class_897;

public class Main {
    public static void main(String[] args) throws Exception {
        // Only --gameDir, and only as the first argument, is read; other launcher options are
        // ignored.
        Path gameDir = Path.of(args.length >= 2 && args[0].equals("--gameDir") ? args[1] : ".");
        class_310 client = new class_310();
        FabricLoaderImpl.INSTANCE.startClient(gameDir);
        class_897<class_1297> renderer = new class_897<>() {};
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                play(client, renderer, line.trim());
            } catch (RuntimeException e) {
                // A failing line is reported and skipped; the tick below still runs.
                System.out.println("? " + line + " (" + e + ")");
            }
            // One end-of-tick event per input line, not twenty per second as in Minecraft.
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        }
    }

    private static void play(class_310 client, class_897<class_1297> renderer, String line) throws InterruptedException {
        String[] w = line.split("\\s+");
        switch (w[0]) {
            case "join" -> {
                client.currentServerEntry = new class_642(w[1]);
                client.networkHandler = new class_634(client);
                client.field_1687 = new class_638();
                GameProfile self = profile("Player");
                client.field_1724 = new class_746(self);
                addPlayer(client, client.field_1724, self);
                // No packet sender is passed, unlike Fabric API, which gives one.
                ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(client.networkHandler, null, client);
            }
            case "player" -> {
                GameProfile profile = profile(w[1]);
                addPlayer(client, new class_1657(profile), profile);
            }
            case "chat" -> connected(client.networkHandler).method_43596(new class_7439(class_2561.method_43470(line.substring(4).trim()), false));
            case "display" -> connected(client.networkHandler).method_11159(new class_2736(Integer.parseInt(w[1]), w[2]));
            case "score" -> connected(client.networkHandler).method_11118(new class_2757(w[1], w[2], Integer.parseInt(w[3])));
            case "block" -> connected(client.field_1687).setBlockState(
                    new class_2338(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])), block(w[4]).method_9564());
            case "move" -> {
                class_1657 player = connected(client.field_1687).method_18456().stream()
                        .filter(p -> p.method_5476().getString().equals(w[1])).findFirst()
                        .orElseThrow(() -> new IllegalArgumentException("no player " + w[1]));
                player.x = Double.parseDouble(w[2]);
                player.y = Double.parseDouble(w[3]);
                player.z = Double.parseDouble(w[4]);
            }
            // Letter keys map to their uppercase character code, as GLFW's letter key codes do.
            case "key" -> class_304.onKeyPressed(Character.toUpperCase(w[1].charAt(0)));
            case "sleep" -> Thread.sleep(Long.parseLong(w[1]));
            case "frame" -> {
                for (class_1657 player : connected(client.field_1687).method_18456()) {
                    renderer.method_3936(player, 0f, 1f, new class_4587(), null, 0xF000F0);
                }
                HudRenderCallback.EVENT.invoker().onHudRender(new class_332(), 1f);
            }
            default -> throw new IllegalArgumentException("unknown line");
        }
    }

    private static class_2248 block(String name) {
        return switch (name) {
            case "pink" -> class_2246.field_10434;
            case "air" -> class_2246.field_10124;
            default -> throw new IllegalArgumentException("pink or air");
        };
    }

    private static void addPlayer(class_310 client, class_1657 player, GameProfile profile) {
        connected(client.field_1687).method_18456().add(player);
        client.networkHandler.addPlayerListEntry(profile);
    }

    /** An offline player's profile: its id is made from the name. */
    private static GameProfile profile(String name) {
        return new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
    }

    private static <T> T connected(T part) {
        return Objects.requireNonNull(part, "not connected");
    }
}
