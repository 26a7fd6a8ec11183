// Stand-in for Fabric API's ClientPlayConnectionEvents: JOIN runs once the client has joined a server.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_310;
import net.minecraft.class_634;

public final class ClientPlayConnectionEvents {
    public static final Event<Join> JOIN = Event.create(listeners -> (handler, sender, client) -> listeners.forEach(l -> l.onPlayReady(handler, sender, client)));

    @FunctionalInterface
    public interface Join {
        void onPlayReady(class_634 handler, PacketSender sender, class_310 client);
    }
}
