/*
 * Stores the providers from which the messages screen's dependencies can be obtained, each as a
 * constructor property. The class has no methods, so nothing here calls a provider or requires an
 * order of calls. It only keeps what the caller passes in.
 */
package io.element.android.features.messages.impl

import io.element.android.libraries.push.impl.DefaultPusherSubscriber_Factory
import javax.inject.Provider

public class MessagesPresenter_Factory(
    @JvmField val room: Provider<*>,
    @JvmField val voiceMessageComposerPresenter: Provider<*>,
    @JvmField val timelineProtectionPresenter: Provider<*>,
    @JvmField val identityChangeStatePresenter: Provider<*>,
    @JvmField val linkPresenter: Provider<*>,
    @JvmField val customReactionPresenter: Provider<*>,
    @JvmField val reactionSummaryPresenter: Provider<*>,
    @JvmField val pinnedMessagesBannerPresenter: DefaultPusherSubscriber_Factory?,
    @JvmField val roomCallStatePresenter: Provider<*>,
    @JvmField val syncService: dagger.internal.Provider<*>?,
    @JvmField val snackbarDispatcher: dagger.internal.Provider<*>?,
    @JvmField val featureFlagService: dagger.internal.Provider<*>?,
    @JvmField val retrofitService: dagger.internal.Provider<*>?,
    @JvmField val dispatchers: dagger.internal.Provider<*>?,
    @JvmField val clipboardHelper: dagger.internal.Provider<*>?,
    @JvmField val featureFlagsService: dagger.internal.Provider<*>?,
    @JvmField val htmlConverterProvider: dagger.internal.Provider<*>?,
    @JvmField val buildMeta: dagger.internal.Provider<*>?,
    @JvmField val timelineController: Provider<*>,
    @JvmField val permalinkParser: dagger.internal.Provider<*>?,
    @JvmField val analyticsService: dagger.internal.Provider<*>?,
    @JvmField val encryptionService: dagger.internal.Provider<*>?,
    @JvmField val matrixClient: dagger.internal.Provider<*>?,
    @JvmField val contactDBRepository: dagger.internal.Provider<*>?,
    @JvmField val leaveRoomPresenter: dagger.internal.Provider<*>?,
    @JvmField val notificationSettingsService: dagger.internal.Provider<*>?,
    @JvmField val sharedPreference: dagger.internal.Provider<*>?,
)
