/*
 * Gives Dagger access to the CoroutineDispatchers that AppModule provides. The static
 * providesCoroutineDispatchers() asks AppModule, null-checks the result and returns it. The
 * instance get() calls that same path, so both routes behave identically.
 */
package ir.lannoren.messenger.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.element.android.libraries.core.coroutine.CoroutineDispatchers;

public final class AppModule_ProvidesCoroutineDispatchersFactory implements Provider {
    public static AppModule_ProvidesCoroutineDispatchersFactory create() {
        return AppModule_ProvidesCoroutineDispatchersFactory.InstanceHolder.INSTANCE;
    }

    public static CoroutineDispatchers providesCoroutineDispatchers() {
        CoroutineDispatchers coroutineDispatchers = AppModule.INSTANCE.providesCoroutineDispatchers();
        // Enforces that AppModule's provider method returns a non-null value, throwing otherwise.
        Preconditions.checkNotNullFromProvides(coroutineDispatchers);
        return coroutineDispatchers;
    }

    @Override
    public CoroutineDispatchers get() {
        return providesCoroutineDispatchers();
    }

    public static final class InstanceHolder {
        /**
         * This instance is lazily initialised on first access of the holder and shared by every
         * create() caller.
         */
        static final AppModule_ProvidesCoroutineDispatchersFactory INSTANCE = new AppModule_ProvidesCoroutineDispatchersFactory();

        private InstanceHolder() {
        }
    }
}
