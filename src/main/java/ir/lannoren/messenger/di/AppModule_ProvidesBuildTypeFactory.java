/*
 * Exposes AppModule's BuildType through a Dagger Provider. The static method reads the value from
 * AppModule and checks it for null on each call. get() just forwards to that method.
 */
package ir.lannoren.messenger.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.element.android.libraries.core.meta.BuildType;

public final class AppModule_ProvidesBuildTypeFactory implements Provider {
    public static AppModule_ProvidesBuildTypeFactory create() {
        return AppModule_ProvidesBuildTypeFactory.InstanceHolder.INSTANCE;
    }

    public static BuildType providesBuildType() {
        BuildType buildType = AppModule.INSTANCE.providesBuildType();
        Preconditions.checkNotNullFromProvides(buildType);
        return buildType;
    }

    @Override
    public BuildType get() {
        return providesBuildType();
    }

    public static final class InstanceHolder {
        /**
         * This is the only instance create() ever returns, because the private constructor keeps
         * the holder itself from being instantiated.
         */
        static final AppModule_ProvidesBuildTypeFactory INSTANCE = new AppModule_ProvidesBuildTypeFactory();

        private InstanceHolder() {
        }
    }
}
