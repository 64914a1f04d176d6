/*
 * Dagger factory that supplies Android Resources from a Context. Its get() pulls the Context from
 * its provider and delegates to AppModule.INSTANCE.providesResources. The static method rejects a
 * null result with Preconditions.checkNotNullFromProvides. The javax.inject variant of create
 * wraps its provider before building the factory.
 */
package ir.lannoren.messenger.di;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Providers;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvidesResourcesFactory implements Provider {

    private final Provider contextProvider;

    public AppModule_ProvidesResourcesFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Resources get() {
        // The Context is fetched on every call, not held in a field.
        return providesResources((Context) this.contextProvider.get());
    }

    public static AppModule_ProvidesResourcesFactory create(javax.inject.Provider contextProvider) {
        return new AppModule_ProvidesResourcesFactory(
                Providers.asDaggerProvider(contextProvider));
    }

    public static Resources providesResources(Context context) {
        Resources resources = AppModule.INSTANCE.providesResources(context);
        Preconditions.checkNotNullFromProvides(resources);
        return resources;
    }

    /**
     * Takes a Dagger Provider as is, with no wrapping.
     */
    public static AppModule_ProvidesResourcesFactory create(Provider contextProvider) {
        return new AppModule_ProvidesResourcesFactory(contextProvider);
    }
}
