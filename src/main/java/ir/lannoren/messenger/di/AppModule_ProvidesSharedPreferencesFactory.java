/*
 * Dagger factory that supplies SharedPreferences. Each get() reads a Context from the stored
 * provider and passes it to AppModule.INSTANCE.providesSharedPreferences. The static
 * providesSharedPreferences rejects a null result through Preconditions.checkNotNullFromProvides.
 * Of the two create overloads, the javax.inject one adapts its provider with
 * Providers.asDaggerProvider and the other passes it straight to the constructor.
 */
package ir.lannoren.messenger.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Providers;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvidesSharedPreferencesFactory implements Provider {

    private final Provider contextProvider;

    public AppModule_ProvidesSharedPreferencesFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        // Which preferences file is opened is decided by the module, not here.
        return providesSharedPreferences((Context) this.contextProvider.get());
    }

    public static AppModule_ProvidesSharedPreferencesFactory create(
            javax.inject.Provider contextProvider) {
        return new AppModule_ProvidesSharedPreferencesFactory(
                Providers.asDaggerProvider(contextProvider));
    }

    public static SharedPreferences providesSharedPreferences(Context context) {
        SharedPreferences sharedPreferences = AppModule.INSTANCE.providesSharedPreferences(
                context);
        // A null from the module fails here, so injected fields never receive null
        // SharedPreferences.
        Preconditions.checkNotNullFromProvides(sharedPreferences);
        return sharedPreferences;
    }

    public static AppModule_ProvidesSharedPreferencesFactory create(Provider contextProvider) {
        return new AppModule_ProvidesSharedPreferencesFactory(contextProvider);
    }
}
