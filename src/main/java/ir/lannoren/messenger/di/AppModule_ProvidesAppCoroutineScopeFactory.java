/*
 * Wraps AppModule's CoroutineScope provision as a Dagger Provider. The single factory instance
 * comes from create(). get() delegates to the static method, which fetches the scope from
 * AppModule and rejects null.
 */
package ir.lannoren.messenger.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AppModule_ProvidesAppCoroutineScopeFactory implements Provider {
    public static AppModule_ProvidesAppCoroutineScopeFactory create() {
        return AppModule_ProvidesAppCoroutineScopeFactory.InstanceHolder.INSTANCE;
    }

    public static CoroutineScope providesAppCoroutineScope() {
        CoroutineScope scope = AppModule.INSTANCE.providesAppCoroutineScope();
        // A null scope from AppModule stops here with an exception rather than failing later
        // inside a coroutine launch.
        Preconditions.checkNotNullFromProvides(scope);
        return scope;
    }

    @Override
    public CoroutineScope get() {
        return providesAppCoroutineScope();
    }

    public static final class InstanceHolder {
        static final AppModule_ProvidesAppCoroutineScopeFactory INSTANCE = new AppModule_ProvidesAppCoroutineScopeFactory();

        private InstanceHolder() {
        }
    }
}
