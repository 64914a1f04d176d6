/*
 * Dagger factory that supplies BuildMeta from three inputs: a Context, a BuildType and an
 * EnterpriseService. On each get() it pulls one value from each provider, casts it, and passes all
 * three to AppModule.INSTANCE.providesBuildMeta. A null result is rejected by
 * Preconditions.checkNotNullFromProvides. Either create overload builds the factory, adapting
 * javax.inject providers first when needed.
 */
package ir.lannoren.messenger.di;

import android.content.Context;

import dagger.internal.Providers;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.element.android.features.enterprise.api.EnterpriseService;
import io.element.android.libraries.core.meta.BuildMeta;
import io.element.android.libraries.core.meta.BuildType;

public final class AppModule_ProvidesBuildMetaFactory implements Provider {

    private final Provider buildTypeProvider;

    private final Provider contextProvider;

    private final Provider enterpriseServiceProvider;

    /**
     * The parameter order is context, buildType, enterpriseService, and both create overloads pass
     * arguments in that order; the fields are assigned in a different order, which has no effect.
     */
    public AppModule_ProvidesBuildMetaFactory(Provider contextProvider, Provider buildTypeProvider,
            Provider enterpriseServiceProvider) {
        this.contextProvider = contextProvider;
        this.buildTypeProvider = buildTypeProvider;
        this.enterpriseServiceProvider = enterpriseServiceProvider;
    }

    @Override
    public BuildMeta get() {
        // The three providers are queried in argument order on every call, so a provider that
        // makes new instances yields fresh ones each time.
        return providesBuildMeta((Context) this.contextProvider.get(), (BuildType) this.buildTypeProvider.get(), (EnterpriseService) this.enterpriseServiceProvider.get());
    }

    /**
     * Each javax.inject.Provider is wrapped on its own, so all three must be given.
     */
    public static AppModule_ProvidesBuildMetaFactory create(javax.inject.Provider contextProvider, javax.inject.Provider buildTypeProvider, javax.inject.Provider enterpriseServiceProvider) {
        return new AppModule_ProvidesBuildMetaFactory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(buildTypeProvider), Providers.asDaggerProvider(enterpriseServiceProvider));
    }

    public static BuildMeta providesBuildMeta(Context context, BuildType buildType, EnterpriseService enterpriseService) {
        BuildMeta buildMeta = AppModule.INSTANCE.providesBuildMeta(context, buildType, enterpriseService);
        // A null from the module stops here rather than reaching the object being injected.
        Preconditions.checkNotNullFromProvides(buildMeta);
        return buildMeta;
    }

    public static AppModule_ProvidesBuildMetaFactory create(Provider contextProvider, Provider buildTypeProvider, Provider enterpriseServiceProvider) {
        return new AppModule_ProvidesBuildMetaFactory(contextProvider, buildTypeProvider, enterpriseServiceProvider);
    }
}
