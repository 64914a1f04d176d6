/*
 * Supplies the SnackbarDispatcher from AppModule's singleton through a Dagger Provider. create()
 * hands back one shared, stateless factory. get() and the static method both ask AppModule on
 * every call, and the factory caches nothing itself.
 */
package ir.lannoren.messenger.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.element.android.libraries.designsystem.utils.snackbar.SnackbarDispatcher;

public final class AppModule_ProvideSnackbarDispatcherFactory implements Provider {
    public static AppModule_ProvideSnackbarDispatcherFactory create() {
        return AppModule_ProvideSnackbarDispatcherFactory.InstanceHolder.INSTANCE;
    }

    public static SnackbarDispatcher provideSnackbarDispatcher() {
        SnackbarDispatcher instance = AppModule.INSTANCE.provideSnackbarDispatcher();
        // Throws if AppModule returned null, so injected code never receives a null dispatcher.
        Preconditions.checkNotNullFromProvides(instance);
        return instance;
    }

    @Override
    public SnackbarDispatcher get() {
        return provideSnackbarDispatcher();
    }

    public static final class InstanceHolder {
        /**
         * The JVM builds this instance the first time the holder class is used, which happens on
         * the first create() call.
         */
        static final AppModule_ProvideSnackbarDispatcherFactory INSTANCE = new AppModule_ProvideSnackbarDispatcherFactory();

        private InstanceHolder() {
        }
    }
}
