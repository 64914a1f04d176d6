/*
 * Dagger factory that builds a DefaultRoomComponentFactory around a RoomComponent.Builder. On each
 * get() it takes a builder from its provider and hands it to the constructor through newInstance.
 * The create overloads accept either provider type, wrapping javax.inject ones with
 * Providers.asDaggerProvider.
 */
package ir.lannoren.messenger.di;

import dagger.internal.Providers;

import dagger.internal.Provider;

public final class DefaultRoomComponentFactory_Factory implements Provider {

    private final Provider roomComponentBuilderProvider;

    public DefaultRoomComponentFactory_Factory(Provider roomComponentBuilderProvider) {
        this.roomComponentBuilderProvider = roomComponentBuilderProvider;
    }

    @Override
    public DefaultRoomComponentFactory get() {
        // A new DefaultRoomComponentFactory is made on every call; no instance is reused.
        return newInstance((RoomComponent.Builder) this.roomComponentBuilderProvider.get());
    }

    public static DefaultRoomComponentFactory_Factory create(
            javax.inject.Provider roomComponentBuilderProvider) {
        return new DefaultRoomComponentFactory_Factory(
                Providers.asDaggerProvider(roomComponentBuilderProvider));
    }

    /**
     * No null check is made, since a constructor call cannot return null.
     */
    public static DefaultRoomComponentFactory newInstance(
            RoomComponent.Builder roomComponentBuilder) {
        return new DefaultRoomComponentFactory(roomComponentBuilder);
    }

    public static DefaultRoomComponentFactory_Factory create(Provider roomComponentBuilderProvider) {
        return new DefaultRoomComponentFactory_Factory(roomComponentBuilderProvider);
    }
}
