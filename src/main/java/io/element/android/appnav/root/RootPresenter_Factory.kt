/*
 * Builds one of eight unrelated objects, from a root presenter to a Firebase push provider,
 * through a single provider class whose constructor overload fixes an integer selector. Each
 * constructor stores four or five providers into the same five fields and sets the selector. get()
 * later switches on that selector, pulls each dependency from the stored providers in the order
 * its target constructor expects, and returns a new object. Dependencies are fetched at each get()
 * call, not at construction, and a null from any javax.inject provider fails through getNonNull.
 * The field names fit only the selector 0 case; for the other selectors each field holds whatever
 * the matching constructor passed in that slot.
 */
package io.element.android.appnav.root

import com.google.android.gms.iid.zzac

import dagger.internal.Provider

import io.element.android.features.createroom.api.contacts.contactPersistence.repository.ContactDBRepositoryImpl
import io.element.android.features.lockscreen.impl.biometric.DefaultBiometricAuthenticatorManager
import io.element.android.features.lockscreen.impl.pin.DefaultPinCodeManager
import io.element.android.features.lockscreen.impl.unlock.PinUnlockHelper
import io.element.android.features.lockscreen.impl.unlock.PinUnlockPresenter
import io.element.android.features.logout.api.LogoutUseCase
import io.element.android.features.logout.impl.LogoutPresenter_Factory
import io.element.android.features.messages.impl.link.LinkPresenter_Factory
import io.element.android.features.poll.impl.actions.DefaultEndPollAction
import io.element.android.features.poll.impl.actions.DefaultSendPollResponseAction
import io.element.android.features.poll.impl.history.PollHistoryPresenter
import io.element.android.features.poll.impl.history.model.PollHistoryItemsFactory
import io.element.android.features.roomlist.impl.datasource.RoomListDataSource
import io.element.android.features.roomlist.impl.search.RoomListSearchDataSource
import io.element.android.features.roomlist.impl.search.RoomListSearchDataSource_Factory
import io.element.android.features.roomlist.impl.search.RoomListSearchPresenter
import io.element.android.features.share.impl.DefaultShareService
import io.element.android.libraries.core.coroutine.CoroutineDispatchers
import io.element.android.libraries.dateformatter.impl.DateFormatterFull
import io.element.android.libraries.dateformatter.impl.DateFormatterMonth
import io.element.android.libraries.dateformatter.impl.DateFormatterTime
import io.element.android.libraries.dateformatter.impl.DateFormatterTimeOnly
import io.element.android.libraries.dateformatter.impl.DefaultDateFormatter
import io.element.android.libraries.dateformatter.impl.DefaultDateFormatterDay
import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.matrix.api.room.MatrixRoom
import io.element.android.libraries.matrix.impl.RustMatrixClientFactory
import io.element.android.libraries.matrix.impl.auth.OidcConfigurationProvider
import io.element.android.libraries.matrix.impl.auth.RustMatrixAuthenticationService
import io.element.android.libraries.matrix.impl.paths.SessionPathsFactory
import io.element.android.libraries.matrix.impl.roomdirectory.RustRoomDirectoryService
import io.element.android.libraries.mediaupload.impl.VideoCompressor_Factory
import io.element.android.libraries.push.impl.DefaultPusherSubscriber
import io.element.android.libraries.push.impl.notifications.DefaultActiveNotificationsProvider
import io.element.android.libraries.push.impl.notifications.DefaultNotificationDataFactory
import io.element.android.libraries.push.impl.notifications.DefaultRoomGroupMessageCreator
import io.element.android.libraries.push.impl.notifications.DefaultSummaryGroupMessageCreator
import io.element.android.libraries.push.impl.notifications.factories.DefaultNotificationCreator
import io.element.android.libraries.pushproviders.firebase.DefaultFirebaseGatewayProvider
import io.element.android.libraries.pushproviders.firebase.DefaultFirebaseTokenRotator
import io.element.android.libraries.pushproviders.firebase.DefaultIsPlayServiceAvailable
import io.element.android.libraries.pushproviders.firebase.FirebasePushProvider
import io.element.android.libraries.pushproviders.firebase.SharedPreferencesFirebaseStore
import io.element.android.libraries.sessionstorage.impl.DatabaseSessionStore
import io.element.android.services.analytics.api.AnalyticsService
import io.element.android.services.apperror.impl.DefaultAppErrorStateService
import io.element.android.services.toolbox.impl.strings.AndroidStringProvider
import io.sentry.hints.SessionEndHint

import kotlinx.coroutines.CoroutineScope

/** Gets the provided value, failing with a NullPointerException when the provider returns null. */
@Suppress("UNCHECKED_CAST")
private fun <T> javax.inject.Provider<*>.getNonNull(): T {
    // The elvis check turns a null result into an exception at the point of retrieval, so null
    // never reaches a constructor parameter.
    val value = get() ?: throw NullPointerException("get(...) must not be null")
    // The cast is unchecked because T is erased, so a provider yielding the wrong type is not
    // caught inside this function; a mismatch surfaces where the caller uses the value as its
    // declared type.
    return value as T
}

/**
 * Implements the Dagger provider contract with a plain Any result, so callers must cast what get()
 * returns to the type their selector produces. One instance serves a single selector for its whole
 * life, because classId is a val set only by the constructors.
 */
class RootPresenter_Factory : Provider<Any> {
    /** Selects which of the merged factories this instance acts as. */
    @JvmField val classId: Int
    /**
     * Typed as the dagger.internal provider because several selectors store a concrete factory
     * here and get() downcasts it to that class; selectors 2 and 3 instead read it as an ordinary
     * provider through getNonNull.
     */
    @JvmField val shareService: Provider<*>
    /**
     * Holds the first javax.inject provider of the matching constructor for most selectors, for
     * example the PIN code manager for selector 1 or the session paths factory for selector 5.
     */
    @JvmField val crashDetectionPresenter: javax.inject.Provider<*>
    /**
     * Holds the second dependency for most selectors, such as the biometric manager for 1 or the
     * end poll action for 2.
     */
    @JvmField val rageshakeDetectionPresenter: javax.inject.Provider<*>
    /**
     * Holds the third dependency for most selectors; for selector 3 it holds the room directory
     * service provider, which get() passes last.
     */
    @JvmField val appErrorStateService: javax.inject.Provider<*>
    /**
     * For selector 3 this is a RoomListSearchDataSource_Factory, and get() relies on that concrete
     * type by casting to it; for selector 2 it supplies the MatrixRoom.
     */
    @JvmField val analyticsService: javax.inject.Provider<*>

    /**
     * The trailing Char only gives this overload a different signature from the selector 0 and 1
     * constructors, which take the same four providers and a LogoutPresenter_Factory; its value is
     * ignored. Passing 'x' as the sixth argument picks this constructor and yields
     * DefaultDateFormatter instances.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        dateFormatterFull: javax.inject.Provider<*>,
        dateFormatterMonth: javax.inject.Provider<*>,
        dateFormatterDay: javax.inject.Provider<*>,
        dateFormatterTime: javax.inject.Provider<*>,
        shareService: LogoutPresenter_Factory,
        marker: Char,
    ) {
        // Selector 4 makes get() build a DefaultDateFormatter from these providers in the order
        // full, month, day, time, then the time-only formatter obtained from the factory.
        classId = 4
        this.crashDetectionPresenter = dateFormatterFull
        this.rageshakeDetectionPresenter = dateFormatterMonth
        this.appErrorStateService = dateFormatterDay
        this.analyticsService = dateFormatterTime
        this.shareService = shareService
    }

    /**
     * Resolves every dependency anew on each call and constructs a fresh object; this method
     * itself keeps no instance between calls.
     */
    override fun get(): Any {
        // Any selector outside 0 to 6 falls to the Firebase branch; since no constructor stores a
        // value other than 0 through 7, in practice only selector 7 reaches it.
        return when (classId) {
            // A new SessionEndHint is created here rather than provided, and the first two
            // arguments have their types inferred from RootPresenter's parameters.
            0 -> RootPresenter(
                crashDetectionPresenter.getNonNull(),
                rageshakeDetectionPresenter.getNonNull(),
                appErrorStateService.getNonNull<DefaultAppErrorStateService>(),
                analyticsService.getNonNull<AnalyticsService>(),
                (shareService as LogoutPresenter_Factory).get() as DefaultShareService,
                SessionEndHint(),
            )
            // The last argument comes from calling get() on the LogoutPresenter_Factory directly
            // and casting the result, so a factory yielding anything other than a PinUnlockHelper
            // throws ClassCastException here.
            1 -> PinUnlockPresenter(
                crashDetectionPresenter.getNonNull<DefaultPinCodeManager>(),
                rageshakeDetectionPresenter.getNonNull<DefaultBiometricAuthenticatorManager>(),
                appErrorStateService.getNonNull<LogoutUseCase>(),
                analyticsService.getNonNull<CoroutineScope>(),
                (shareService as LogoutPresenter_Factory).get() as PinUnlockHelper,
            )
            // Here shareService is read first and supplies the coroutine scope, so the argument
            // order differs from the field order used by the other branches.
            2 -> PollHistoryPresenter(
                shareService.getNonNull<CoroutineScope>(),
                crashDetectionPresenter.getNonNull<DefaultSendPollResponseAction>(),
                rageshakeDetectionPresenter.getNonNull<DefaultEndPollAction>(),
                appErrorStateService.getNonNull<PollHistoryItemsFactory>(),
                analyticsService.getNonNull<MatrixRoom>(),
            )
            // The search data source is built through its own factory instead of getNonNull, so
            // this branch does no null check on it; the contact repository comes from
            // shareService.
            3 -> RoomListSearchPresenter(
                (analyticsService as RoomListSearchDataSource_Factory).get() as RoomListSearchDataSource,
                crashDetectionPresenter.getNonNull<MatrixClient>(),
                rageshakeDetectionPresenter.getNonNull<RoomListDataSource>(),
                shareService.getNonNull<ContactDBRepositoryImpl>(),
                appErrorStateService.getNonNull<RustRoomDirectoryService>(),
            )
            4 -> DefaultDateFormatter(
                crashDetectionPresenter.getNonNull<DateFormatterFull>(),
                rageshakeDetectionPresenter.getNonNull<DateFormatterMonth>(),
                appErrorStateService.getNonNull<DefaultDateFormatterDay>(),
                analyticsService.getNonNull<DateFormatterTime>(),
                (shareService as LogoutPresenter_Factory).get() as DateFormatterTimeOnly,
            )
            // The fifth argument comes from calling zzac with the same literal on every call
            // rather than from a provider; the OIDC configuration provider comes from a
            // VideoCompressor_Factory.
            5 -> RustMatrixAuthenticationService(
                crashDetectionPresenter.getNonNull<SessionPathsFactory>(),
                rageshakeDetectionPresenter.getNonNull<CoroutineDispatchers>(),
                appErrorStateService.getNonNull<DatabaseSessionStore>(),
                analyticsService.getNonNull<RustMatrixClientFactory>(),
                zzac(19),
                (shareService as VideoCompressor_Factory).get() as OidcConfigurationProvider,
            )
            // The active notifications provider sits fourth in this call but is stored in
            // shareService, while the string provider comes last from analyticsService, matching
            // the parameter order of the selector 6 constructor.
            6 -> DefaultNotificationDataFactory(
                crashDetectionPresenter.getNonNull<DefaultNotificationCreator>(),
                rageshakeDetectionPresenter.getNonNull<DefaultRoomGroupMessageCreator>(),
                appErrorStateService.getNonNull<DefaultSummaryGroupMessageCreator>(),
                (shareService as VideoCompressor_Factory).get() as DefaultActiveNotificationsProvider,
                analyticsService.getNonNull<AndroidStringProvider>(),
            )
            else -> FirebasePushProvider(
                crashDetectionPresenter.getNonNull<SharedPreferencesFirebaseStore>(),
                rageshakeDetectionPresenter.getNonNull<DefaultPusherSubscriber>(),
                appErrorStateService.getNonNull<DefaultIsPlayServiceAvailable>(),
                analyticsService.getNonNull<DefaultFirebaseTokenRotator>(),
                (shareService as LinkPresenter_Factory).get() as DefaultFirebaseGatewayProvider,
            )
        }
    }

    /**
     * Only this overload takes a LinkPresenter_Factory as its fifth argument, which sets selector
     * 7 and routes get() to the Firebase branch.
     */
    constructor(
        firebaseStore: javax.inject.Provider<*>,
        pusherSubscriber: javax.inject.Provider<*>,
        isPlayServiceAvailable: javax.inject.Provider<*>,
        firebaseTokenRotator: javax.inject.Provider<*>,
        shareService: LinkPresenter_Factory,
    ) {
        classId = 7
        this.crashDetectionPresenter = firebaseStore
        this.rageshakeDetectionPresenter = pusherSubscriber
        this.appErrorStateService = isPlayServiceAvailable
        this.analyticsService = firebaseTokenRotator
        this.shareService = shareService
    }

    /**
     * The factory is the fourth parameter and the string provider the fifth, which keeps this
     * signature distinct from the selector 5 constructor that ends with a VideoCompressor_Factory.
     */
    constructor(
        notificationCreator: javax.inject.Provider<*>,
        roomGroupMessageCreator: javax.inject.Provider<*>,
        summaryGroupMessageCreator: javax.inject.Provider<*>,
        shareService: VideoCompressor_Factory,
        stringProvider: javax.inject.Provider<*>,
    ) {
        classId = 6
        this.crashDetectionPresenter = notificationCreator
        this.rageshakeDetectionPresenter = roomGroupMessageCreator
        this.appErrorStateService = summaryGroupMessageCreator
        this.shareService = shareService
        this.analyticsService = stringProvider
    }

    /**
     * Leading with a RoomListSearchDataSource_Factory makes this overload unique; that factory is
     * kept in analyticsService, and the dagger provider in the fourth position becomes
     * shareService.
     */
    constructor(
        analyticsService: RoomListSearchDataSource_Factory,
        matrixClient: javax.inject.Provider<*>,
        roomListDataSource: javax.inject.Provider<*>,
        shareService: Provider<*>,
        roomDirectoryService: javax.inject.Provider<*>,
    ) {
        classId = 3
        this.analyticsService = analyticsService
        this.crashDetectionPresenter = matrixClient
        this.rageshakeDetectionPresenter = roomListDataSource
        this.shareService = shareService
        this.appErrorStateService = roomDirectoryService
    }

    /**
     * The ignored Byte marker separates this overload from the selector 0 and 4 constructors with
     * the same leading parameters; passing 0.toByte() last selects the PIN unlock presenter.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        pinCodeManager: javax.inject.Provider<*>,
        biometricAuthenticatorManager: javax.inject.Provider<*>,
        logoutUseCase: javax.inject.Provider<*>,
        coroutineScope: javax.inject.Provider<*>,
        shareService: LogoutPresenter_Factory,
        marker: Byte,
    ) {
        classId = 1
        this.crashDetectionPresenter = pinCodeManager
        this.rageshakeDetectionPresenter = biometricAuthenticatorManager
        this.appErrorStateService = logoutUseCase
        this.analyticsService = coroutineScope
        this.shareService = shareService
    }

    /**
     * The leading dagger provider distinguishes this overload; get() reads it with getNonNull, so
     * unlike the factory-typed slots it is never downcast.
     */
    constructor(
        shareService: Provider<*>,
        sendPollResponseAction: javax.inject.Provider<*>,
        endPollAction: javax.inject.Provider<*>,
        pollHistoryItemFactory: javax.inject.Provider<*>,
        room: javax.inject.Provider<*>,
    ) {
        classId = 2
        this.shareService = shareService
        this.crashDetectionPresenter = sendPollResponseAction
        this.rageshakeDetectionPresenter = endPollAction
        this.appErrorStateService = pollHistoryItemFactory
        this.analyticsService = room
    }

    /**
     * Selector 5 passes these providers to RustMatrixAuthenticationService in the stored order,
     * with the factory's result last.
     */
    constructor(
        sessionPathsFactory: javax.inject.Provider<*>,
        coroutineDispatchers: javax.inject.Provider<*>,
        sessionStore: javax.inject.Provider<*>,
        rustMatrixClientFactory: javax.inject.Provider<*>,
        shareService: VideoCompressor_Factory,
    ) {
        classId = 5
        this.crashDetectionPresenter = sessionPathsFactory
        this.rageshakeDetectionPresenter = coroutineDispatchers
        this.appErrorStateService = sessionStore
        this.analyticsService = rustMatrixClientFactory
        this.shareService = shareService
    }

    /**
     * With no marker argument, a call with four providers and a LogoutPresenter_Factory resolves
     * here and produces RootPresenter instances.
     */
    constructor(
        crashDetectionPresenter: javax.inject.Provider<*>,
        rageshakeDetectionPresenter: javax.inject.Provider<*>,
        appErrorStateService: javax.inject.Provider<*>,
        analyticsService: javax.inject.Provider<*>,
        shareService: LogoutPresenter_Factory,
    ) {
        classId = 0
        this.crashDetectionPresenter = crashDetectionPresenter
        this.rageshakeDetectionPresenter = rageshakeDetectionPresenter
        this.appErrorStateService = appErrorStateService
        this.analyticsService = analyticsService
        this.shareService = shareService
    }
}
