/*
 * Dagger factory that produces DefaultSessionComponentFactory objects. Each get() draws a
 * SessionComponent.Builder from its provider and passes it to the constructor through newInstance.
 * One create overload adapts a javax.inject.Provider with Providers.asDaggerProvider; the other
 * takes a Dagger Provider as is.
 */
package ir.lannoren.messenger.di;

import dagger.internal.Providers;

import dagger.internal.Provider;

public final class DefaultSessionComponentFactory_Factory implements Provider {

    private final Provider sessionComponentBuilderProvider;

    public DefaultSessionComponentFactory_Factory(Provider sessionComponentBuilderProvider) {
        this.sessionComponentBuilderProvider = sessionComponentBuilderProvider;
    }

    @Override
    public DefaultSessionComponentFactory get() {
        // A builder that is not a SessionComponent.Builder fails the cast at run time.
        return newInstance((SessionComponent.Builder) this.sessionComponentBuilderProvider.get());
    }

    public static DefaultSessionComponentFactory_Factory create(
            javax.inject.Provider sessionComponentBuilderProvider) {
        return new DefaultSessionComponentFactory_Factory(
                Providers.asDaggerProvider(sessionComponentBuilderProvider));
    }

    /**
     * Static so callers that already hold a builder can make the object without a provider.
     */
    public static DefaultSessionComponentFactory newInstance(
            SessionComponent.Builder sessionComponentBuilder) {
        return new DefaultSessionComponentFactory(sessionComponentBuilder);
    }

    public static DefaultSessionComponentFactory_Factory create(
            Provider sessionComponentBuilderProvider) {
        return new DefaultSessionComponentFactory_Factory(sessionComponentBuilderProvider);
    }
}
