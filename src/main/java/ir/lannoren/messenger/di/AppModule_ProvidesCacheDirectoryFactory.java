/*
 * Dagger factory that supplies the cache directory File. Its get() takes a Context from the stored
 * provider and calls AppModule.INSTANCE.providesCacheDirectory. The static helper rejects a null
 * File through Preconditions.checkNotNullFromProvides. The javax.inject overload of create wraps
 * its provider with Providers.asDaggerProvider before calling the constructor.
 */
package ir.lannoren.messenger.di;

import android.content.Context;

import dagger.internal.Providers;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.io.File;

public final class AppModule_ProvidesCacheDirectoryFactory implements Provider {

    private final Provider contextProvider;

    public AppModule_ProvidesCacheDirectoryFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public File get() {
        // The cast to Context fails at run time if the provider yields another type.
        return providesCacheDirectory((Context) this.contextProvider.get());
    }

    public static AppModule_ProvidesCacheDirectoryFactory create(
            javax.inject.Provider contextProvider) {
        return new AppModule_ProvidesCacheDirectoryFactory(
                Providers.asDaggerProvider(contextProvider));
    }

    public static File providesCacheDirectory(Context context) {
        File cacheDirectory = AppModule.INSTANCE.providesCacheDirectory(context);
        // The null check sits in the static method, so callers who skip get() still get it.
        Preconditions.checkNotNullFromProvides(cacheDirectory);
        return cacheDirectory;
    }

    public static AppModule_ProvidesCacheDirectoryFactory create(Provider contextProvider) {
        return new AppModule_ProvidesCacheDirectoryFactory(contextProvider);
    }
}
