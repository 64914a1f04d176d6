/*
 * Dagger factory that supplies the base directory File. On each get() it takes a Context from its
 * provider and hands it to AppModule.INSTANCE.providesBaseDirectory. The static
 * providesBaseDirectory rejects a null result through Preconditions.checkNotNullFromProvides. The
 * two create overloads differ only in whether a javax.inject.Provider must first be wrapped with
 * Providers.asDaggerProvider.
 */
package ir.lannoren.messenger.di;

import android.content.Context;

import dagger.internal.Providers;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.io.File;

public final class AppModule_ProvidesBaseDirectoryFactory implements Provider {

    private final Provider contextProvider;

    public AppModule_ProvidesBaseDirectoryFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public File get() {
        // Nothing is cached here; each call asks the context provider again and calls the module
        // again.
        return providesBaseDirectory((Context) this.contextProvider.get());
    }

    public static AppModule_ProvidesBaseDirectoryFactory create(
            javax.inject.Provider contextProvider) {
        return new AppModule_ProvidesBaseDirectoryFactory(
                Providers.asDaggerProvider(contextProvider));
    }

    /**
     * Static so callers can get the value straight from a Context without building a factory.
     */
    public static File providesBaseDirectory(Context context) {
        File baseDirectory = AppModule.INSTANCE.providesBaseDirectory(context);
        Preconditions.checkNotNullFromProvides(baseDirectory);
        return baseDirectory;
    }

    public static AppModule_ProvidesBaseDirectoryFactory create(Provider contextProvider) {
        return new AppModule_ProvidesBaseDirectoryFactory(contextProvider);
    }
}
