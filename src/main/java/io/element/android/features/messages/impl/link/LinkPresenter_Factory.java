/*
 * A Provider whose get method builds a different object depending on the constructor id. Id 0
 * builds a LinkPresenter over a new zzac(17), 1 a PinValidator from the lock-screen config
 * factory, 2 a LocalDateTimeProvider, and 3 a DefaultPermalinkParser over a new
 * DefaultMatrixToConverter. Id 4 builds a DefaultOidcIntentResolver, 5 a
 * DefaultFirebaseGatewayProvider over a new DefaultEnterpriseService, and any other id a
 * DefaultEncoder.
 */
package io.element.android.features.messages.impl.link;

import com.google.android.gms.iid.zzac;
import com.google.firebase.messaging.MessagingAnalytics$$ExternalSyntheticLambda0;

import dagger.internal.Provider;

import io.element.android.features.enterprise.impl.DefaultEnterpriseService;
import io.element.android.features.lockscreen.impl.LockScreenConfig;
import io.element.android.features.lockscreen.impl.LockScreenConfigModule_ProvidesLockScreenConfigFactory;
import io.element.android.features.lockscreen.impl.setup.pin.validation.PinValidator;
import io.element.android.libraries.dateformatter.impl.LocalDateTimeProvider;
import io.element.android.libraries.matrix.impl.permalink.DefaultMatrixToConverter;
import io.element.android.libraries.matrix.impl.permalink.DefaultPermalinkParser;
import io.element.android.libraries.oidc.impl.DefaultOidcIntentResolver;
import io.element.android.libraries.pushproviders.firebase.DefaultFirebaseGatewayProvider;
import io.element.android.libraries.voicerecorder.impl.audio.DefaultEncoder;
import io.element.android.libraries.voicerecorder.impl.di.VoiceRecorderModule_ProvideAudioConfigFactory;

public final class LinkPresenter_Factory implements Provider {
    /**
     * Fixed at construction. Negative ids and ids above 5 all reach the default branch, which
     * returns a DefaultEncoder.
     */
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ LinkPresenter_Factory(int i) {
        this.$r8$classId = i;
    }

    /**
     * Nothing is cached, so each call builds new objects and two calls with the same id return
     * distinct instances.
     */
    public final Object get() {
        switch (this.$r8$classId) {
            case 0:
                zzac dependency = new zzac(17);
                return new LinkPresenter(0, dependency);
            case 1:
                // The config is requested from the module factory's static INSTANCE on every call,
                // and the result is cast to LockScreenConfig before the validator is built.
                return new PinValidator((LockScreenConfig) LockScreenConfigModule_ProvidesLockScreenConfigFactory.INSTANCE.get());
            case 2:
                new MessagingAnalytics$$ExternalSyntheticLambda0(9);
                return new LocalDateTimeProvider();
            case 3:
                return new DefaultPermalinkParser(new DefaultMatrixToConverter());
            case 4:
                return new DefaultOidcIntentResolver();
            case 5:
                return new DefaultFirebaseGatewayProvider(new DefaultEnterpriseService());
            default:
                VoiceRecorderModule_ProvideAudioConfigFactory.INSTANCE.get();
                return new DefaultEncoder();
        }
    }
}
