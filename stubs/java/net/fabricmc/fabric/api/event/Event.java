// Stand-in for Fabric API's Event: listeners registered on it are called through its invoker.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public abstract class Event<T> {
    protected T invoker;

    public final T invoker() {
        return invoker;
    }

    public abstract void register(T listener);

    /**
     * An event whose invoker is made once by the factory over the live list of listeners.
     */
    public static <T> Event<T> create(Function<List<T>, T> invokerFactory) {
        List<T> listeners = new ArrayList<>();
        Event<T> event = new Event<>() {
            @Override
            public void register(T listener) {
                listeners.add(listener);
            }
        };
        event.invoker = invokerFactory.apply(listeners);
        return event;
    }
}
