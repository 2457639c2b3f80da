// Stand-in for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Registers the static @SubscribeEvent methods of a class. */
    void register(Class<?> subscriber);

    <T> void addListener(Class<T> type, Consumer<T> listener);

    void post(Object event);
}
