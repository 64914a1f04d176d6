/*
 * Builds one of nine different objects on demand from six injected providers, with the kind of
 * object fixed when the instance is constructed. Every constructor stores its six providers in the
 * same six fields and records a classId from 0 to 8. get() then switches on classId, pulls one
 * value from each provider, casts each value to the parameter type of the chosen constructor and
 * returns a new instance. Nothing changes after construction, so get() may be called repeatedly,
 * and each call repeats every provider lookup and builds a fresh object. Only the classId 0 branch
 * uses the fields in the role their names suggest; the other branches route the same fields into
 * unrelated argument slots.
 */
package io.element.android.appnav.root

import android.content.Context

import dagger.internal.Provider

import io.element.android.appnav.di.MatrixSessionCache
import io.element.android.features.login.impl.DefaultLoginUserStory
import io.element.android.features.messages.impl.messagecomposer.DefaultMessageComposerContext
import io.element.android.features.messages.impl.voicemessages.composer.VoiceMessageComposerPlayer
import io.element.android.features.poll.impl.create.CreatePollPresenter
import io.element.android.features.preferences.impl.DefaultCacheService
import io.element.android.features.preferences.impl.developer.DeveloperSettingsPresenter
import io.element.android.features.preferences.impl.notifications.DefaultSystemNotificationsEnabledProvider
import io.element.android.features.preferences.impl.notifications.NotificationSettingsPresenter
import io.element.android.features.preferences.impl.tasks.DefaultClearCacheUseCase
import io.element.android.features.preferences.impl.tasks.DefaultComputeCacheSizeUseCase
import io.element.android.features.roomlist.impl.datasource.RoomListDataSource
import io.element.android.features.roomlist.impl.datasource.RoomListRoomSummaryFactory
import io.element.android.features.viewfolder.impl.file.DefaultFileShare_Factory
import io.element.android.libraries.androidutils.file.DefaultTemporaryUriDeleter
import io.element.android.libraries.androidutils.system.DefaultDateTimeObserver
import io.element.android.libraries.architecture.Presenter
import io.element.android.libraries.core.coroutine.CoroutineDispatchers
import io.element.android.libraries.core.meta.BuildMeta
import io.element.android.libraries.featureflag.api.FeatureFlagService
import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.matrix.impl.auth.RustMatrixAuthenticationService
import io.element.android.libraries.matrix.impl.notificationsettings.RustNotificationSettingsService
import io.element.android.libraries.matrix.impl.roomlist.RustRoomListService
import io.element.android.libraries.matrix.ui.media.DefaultImageLoaderHolder
import io.element.android.libraries.mediaupload.api.MediaSender
import io.element.android.libraries.mediaupload.impl.AndroidMediaPreProcessor
import io.element.android.libraries.mediaupload.impl.ImageCompressor
import io.element.android.libraries.mediaupload.impl.ThumbnailFactory
import io.element.android.libraries.mediaupload.impl.VideoCompressor
import io.element.android.libraries.mediaupload.impl.VideoCompressor_Factory
import io.element.android.libraries.network.RetrofitFactory_Factory
import io.element.android.libraries.permissions.impl.DefaultPermissionsPresenter_Factory_Impl
import io.element.android.libraries.preferences.api.store.AppPreferencesStore
import io.element.android.libraries.preferences.impl.store.DefaultSessionPreferencesStoreFactory
import io.element.android.libraries.push.impl.DefaultGetCurrentPushProvider
import io.element.android.libraries.push.impl.DefaultGetCurrentPushProvider_Factory
import io.element.android.libraries.push.impl.DefaultPushService
import io.element.android.libraries.push.impl.DefaultPusherSubscriber
import io.element.android.libraries.push.impl.test.DefaultTestPush
import io.element.android.libraries.pushproviders.firebase.DefaultFirebaseGatewayProvider
import io.element.android.libraries.pushproviders.firebase.DefaultFirebaseNewTokenHandler
import io.element.android.libraries.pushproviders.firebase.SharedPreferencesFirebaseStore
import io.element.android.libraries.pushproviders.unifiedpush.DefaultRegisterUnifiedPushUseCase
import io.element.android.libraries.pushproviders.unifiedpush.DefaultUnifiedPushCurrentUserPushConfigProvider
import io.element.android.libraries.pushproviders.unifiedpush.DefaultUnifiedPushDistributorProvider
import io.element.android.libraries.pushproviders.unifiedpush.DefaultUnregisterUnifiedPushUseCase
import io.element.android.libraries.pushproviders.unifiedpush.SharedPreferencesUnifiedPushStore
import io.element.android.libraries.pushproviders.unifiedpush.UnifiedPushProvider
import io.element.android.libraries.pushstore.impl.DefaultUserPushStoreFactory
import io.element.android.libraries.pushstore.impl.clientsecret.DataStorePushClientSecretStore
import io.element.android.libraries.pushstore.impl.clientsecret.DefaultPushClientSecret
import io.element.android.libraries.sessionstorage.impl.DatabaseSessionStore
import io.element.android.libraries.sessionstorage.impl.observer.DefaultSessionObserver
import io.element.android.libraries.voicerecorder.impl.DefaultVoiceRecorder

import kotlinx.coroutines.CoroutineScope

/**
 * Implements dagger's Provider with result type Any, so callers must cast what get() returns to
 * the concrete class picked by classId, for example to DefaultPushService when classId is 6.
 */
public class RootNavStateFlowFactory_Factory : Provider<Any> {
    /**
     * Its role depends on the branch. It is the last argument in branches 0, 5, 7 and the else
     * branch, the first in branches 1 and 2, the second in branch 3, the third in branch 4 and the
     * fourth in branch 6; in branches 5, 6 and the else branch it is first cast back to a concrete
     * factory type.
     */
    public val sessionPreferencesStoreFactory: javax.inject.Provider<*>

    /**
     * Supplies the first constructor argument in every branch except 1, 2 and 3, where it supplies
     * the second, second and third.
     */
    public val authenticationService: javax.inject.Provider<*>

    /**
     * Holds a VideoCompressor_Factory only when built by the classId 3 constructor, which is what
     * lets branch 3 cast it back to that type.
     */
    public val cacheService: javax.inject.Provider<*>

    /**
     * Holds a RetrofitFactory_Factory only when built by the classId 4 constructor; branch 6 reads
     * it as a Set and branch 2 as a Presenter.
     */
    public val matrixSessionCache: javax.inject.Provider<*>

    /**
     * Supplies the fifth constructor argument in every branch.
     */
    public val imageLoaderHolder: javax.inject.Provider<*>

    /**
     * Supplies the sixth constructor argument in every branch except 2, 3 and 7, where it supplies
     * the fifth instead.
     */
    public val loginUserStory: javax.inject.Provider<*>

    // Selects which of the merged factories this instance builds in get().
    public val classId: Int

    /**
     * Overload resolution picks this constructor when only the first argument is a dagger Provider
     * and the other five are javax.inject Providers; get() then builds a RootNavStateFlowFactory.
     */
    public constructor(
        sessionPreferencesStoreFactory: Provider<*>,
        authenticationService: javax.inject.Provider<*>,
        cacheService: javax.inject.Provider<*>,
        matrixSessionCache: javax.inject.Provider<*>,
        imageLoaderHolder: javax.inject.Provider<*>,
        loginUserStory: javax.inject.Provider<*>,
    ) {
        this.classId = 0
        this.authenticationService = authenticationService
        this.cacheService = cacheService
        this.matrixSessionCache = matrixSessionCache
        this.imageLoaderHolder = imageLoaderHolder
        this.loginUserStory = loginUserStory
        this.sessionPreferencesStoreFactory = sessionPreferencesStoreFactory
    }

    /**
     * Differs from the classId 0 constructor only in taking the last argument as a dagger
     * Provider. That type pattern alone selects classId 1, which makes get() build a
     * CreatePollPresenter.
     */
    public constructor(
        sessionPreferencesStoreFactory: Provider<*>,
        authenticationService: javax.inject.Provider<*>,
        cacheService: javax.inject.Provider<*>,
        matrixSessionCache: javax.inject.Provider<*>,
        imageLoaderHolder: javax.inject.Provider<*>,
        loginUserStory: Provider<*>,
    ) {
        this.classId = 1
        this.sessionPreferencesStoreFactory = sessionPreferencesStoreFactory
        this.authenticationService = authenticationService
        this.cacheService = cacheService
        this.matrixSessionCache = matrixSessionCache
        this.imageLoaderHolder = imageLoaderHolder
        this.loginUserStory = loginUserStory
    }

    /**
     * The parameter order here is not the field order. The second argument lands in
     * matrixSessionCache and is read in branch 2 as the Presenter passed fourth to
     * DeveloperSettingsPresenter, while the fifth argument lands in authenticationService and
     * becomes its second argument.
     */
    public constructor(
        sessionPreferencesStoreFactory: Provider<*>,
        matrixSessionCache: Provider<*>,
        imageLoaderHolder: Provider<*>,
        loginUserStory: Provider<*>,
        authenticationService: javax.inject.Provider<*>,
        cacheService: javax.inject.Provider<*>,
    ) {
        this.classId = 2
        this.sessionPreferencesStoreFactory = sessionPreferencesStoreFactory
        this.authenticationService = authenticationService
        this.cacheService = cacheService
        this.matrixSessionCache = matrixSessionCache
        this.imageLoaderHolder = imageLoaderHolder
        this.loginUserStory = loginUserStory
    }

    /**
     * The concrete VideoCompressor_Factory parameter makes this overload distinct and puts that
     * factory into cacheService. Branch 3 relies on this, because it casts cacheService back to
     * VideoCompressor_Factory before calling get().
     */
    public constructor(
        cacheService: VideoCompressor_Factory,
        sessionPreferencesStoreFactory: Provider<*>,
        authenticationService: javax.inject.Provider<*>,
        matrixSessionCache: Provider<*>,
        imageLoaderHolder: Provider<*>,
        loginUserStory: Provider<*>,
    ) {
        this.classId = 3
        this.cacheService = cacheService
        this.sessionPreferencesStoreFactory = sessionPreferencesStoreFactory
        this.authenticationService = authenticationService
        this.matrixSessionCache = matrixSessionCache
        this.imageLoaderHolder = imageLoaderHolder
        this.loginUserStory = loginUserStory
    }

    /**
     * Stores the RetrofitFactory_Factory argument in matrixSessionCache; branch 4 casts it back to
     * that type and expects its get() to yield a RoomListRoomSummaryFactory.
     */
    public constructor(
        authenticationService: javax.inject.Provider<*>,
        matrixSessionCache: RetrofitFactory_Factory,
        sessionPreferencesStoreFactory: Provider<*>,
        cacheService: javax.inject.Provider<*>,
        imageLoaderHolder: Provider<*>,
        loginUserStory: Provider<*>,
    ) {
        this.classId = 4
        this.authenticationService = authenticationService
        this.matrixSessionCache = matrixSessionCache
        this.sessionPreferencesStoreFactory = sessionPreferencesStoreFactory
        this.cacheService = cacheService
        this.imageLoaderHolder = imageLoaderHolder
        this.loginUserStory = loginUserStory
    }

    /**
     * Puts a VideoCompressor_Factory into sessionPreferencesStoreFactory, the opposite slot from
     * the classId 3 constructor, so branch 5 casts that field rather than cacheService.
     */
    public constructor(
        authenticationService: javax.inject.Provider<*>,
        cacheService: javax.inject.Provider<*>,
        matrixSessionCache: javax.inject.Provider<*>,
        imageLoaderHolder: javax.inject.Provider<*>,
        loginUserStory: javax.inject.Provider<*>,
        sessionPreferencesStoreFactory: VideoCompressor_Factory,
    ) {
        this.classId = 5
        this.authenticationService = authenticationService
        this.cacheService = cacheService
        this.matrixSessionCache = matrixSessionCache
        this.imageLoaderHolder = imageLoaderHolder
        this.loginUserStory = loginUserStory
        this.sessionPreferencesStoreFactory = sessionPreferencesStoreFactory
    }

    /**
     * Stores the DefaultGetCurrentPushProvider_Factory in sessionPreferencesStoreFactory; branch 6
     * casts it back and takes a DefaultGetCurrentPushProvider from it.
     */
    public constructor(
        authenticationService: javax.inject.Provider<*>,
        cacheService: javax.inject.Provider<*>,
        matrixSessionCache: javax.inject.Provider<*>,
        sessionPreferencesStoreFactory: DefaultGetCurrentPushProvider_Factory,
        imageLoaderHolder: javax.inject.Provider<*>,
        loginUserStory: javax.inject.Provider<*>,
    ) {
        this.classId = 6
        this.authenticationService = authenticationService
        this.cacheService = cacheService
        this.matrixSessionCache = matrixSessionCache
        this.sessionPreferencesStoreFactory = sessionPreferencesStoreFactory
        this.imageLoaderHolder = imageLoaderHolder
        this.loginUserStory = loginUserStory
    }

    /**
     * Overload resolution picks this constructor when all six arguments are javax.inject
     * Providers, so get() builds a DefaultFirebaseNewTokenHandler.
     */
    public constructor(
        authenticationService: javax.inject.Provider<*>,
        cacheService: javax.inject.Provider<*>,
        matrixSessionCache: javax.inject.Provider<*>,
        imageLoaderHolder: javax.inject.Provider<*>,
        loginUserStory: javax.inject.Provider<*>,
        sessionPreferencesStoreFactory: javax.inject.Provider<*>,
    ) {
        this.classId = 7
        this.authenticationService = authenticationService
        this.cacheService = cacheService
        this.matrixSessionCache = matrixSessionCache
        this.imageLoaderHolder = imageLoaderHolder
        this.loginUserStory = loginUserStory
        this.sessionPreferencesStoreFactory = sessionPreferencesStoreFactory
    }

    /**
     * Stores the DefaultFileShare_Factory in sessionPreferencesStoreFactory and sets classId 8,
     * which get() handles in its else branch by building a UnifiedPushProvider.
     */
    public constructor(
        authenticationService: javax.inject.Provider<*>,
        cacheService: javax.inject.Provider<*>,
        matrixSessionCache: javax.inject.Provider<*>,
        imageLoaderHolder: javax.inject.Provider<*>,
        loginUserStory: javax.inject.Provider<*>,
        sessionPreferencesStoreFactory: DefaultFileShare_Factory,
    ) {
        this.classId = 8
        this.authenticationService = authenticationService
        this.cacheService = cacheService
        this.matrixSessionCache = matrixSessionCache
        this.imageLoaderHolder = imageLoaderHolder
        this.loginUserStory = loginUserStory
        this.sessionPreferencesStoreFactory = sessionPreferencesStoreFactory
    }

    /**
     * Calls each provider's get() left to right in argument order, so any side effects of the
     * providers happen in that order. If a provider yields a value of another type, the matching
     * cast throws ClassCastException before the target constructor runs. The else branch serves
     * classId 8; the constructors assign no other value.
     */
    public override fun `get`(): Any = when (classId) {
        // The one branch whose arguments match the field names: the authentication service, cache
        // service, session cache, image loader holder, login story and finally the session
        // preferences store factory.
        0 -> RootNavStateFlowFactory(
        authenticationService.get() as RustMatrixAuthenticationService,
        cacheService.get() as DefaultCacheService,
        matrixSessionCache.get() as MatrixSessionCache,
        imageLoaderHolder.get() as DefaultImageLoaderHolder,
        loginUserStory.get() as DefaultLoginUserStory,
        (sessionPreferencesStoreFactory.get() as DefaultSessionPreferencesStoreFactory),
        )
        // Here sessionPreferencesStoreFactory supplies a CoroutineScope and loginUserStory a
        // permissions presenter factory, so the field names say nothing about the values this
        // branch needs.
        1 -> CreatePollPresenter(
        (sessionPreferencesStoreFactory.get() as CoroutineScope),
        authenticationService.get() as DefaultVoiceRecorder,
        cacheService.get() as MediaSender,
        matrixSessionCache.get() as VoiceMessageComposerPlayer,
        imageLoaderHolder.get() as DefaultMessageComposerContext,
        (loginUserStory.get() as DefaultPermissionsPresenter_Factory_Impl),
        )
        // uncheckedCast takes its type argument from DeveloperSettingsPresenter's fourth
        // parameter. Because of erasure only the Presenter class is checked at runtime, and a
        // wrong type argument would surface later, where the value is used.
        2 -> DeveloperSettingsPresenter(
        (sessionPreferencesStoreFactory.get() as FeatureFlagService),
        authenticationService.get() as DefaultComputeCacheSizeUseCase,
        cacheService.get() as DefaultClearCacheUseCase,
        (matrixSessionCache.get() as Presenter<*>).uncheckedCast(),
        imageLoaderHolder.get() as AppPreferencesStore,
        loginUserStory.get() as BuildMeta,
        )
        // The cast on cacheService succeeds only for an instance built by the classId 3
        // constructor, which always stores a VideoCompressor_Factory there; the result of that
        // factory's get() is then cast again.
        3 -> NotificationSettingsPresenter(
        (cacheService as VideoCompressor_Factory).get() as RustNotificationSettingsService,
        sessionPreferencesStoreFactory.get() as DefaultUserPushStoreFactory,
        authenticationService.get() as MatrixClient,
        matrixSessionCache.get() as DefaultPushService,
        imageLoaderHolder.get() as DefaultSystemNotificationsEnabledProvider,
        (loginUserStory.get() as Presenter<*>).uncheckedCast(),
        )
        // Takes its coroutine context from two different fields: CoroutineDispatchers from
        // sessionPreferencesStoreFactory and a CoroutineScope from imageLoaderHolder.
        4 -> RoomListDataSource(
        authenticationService.get() as RustRoomListService,
        (matrixSessionCache as RetrofitFactory_Factory).get() as RoomListRoomSummaryFactory,
        sessionPreferencesStoreFactory.get() as CoroutineDispatchers,
        cacheService.get() as RustNotificationSettingsService,
        imageLoaderHolder.get() as CoroutineScope,
        loginUserStory.get() as DefaultDateTimeObserver,
        )
        // authenticationService must yield an Android Context here, and the last argument comes
        // from the VideoCompressor_Factory stored by the classId 5 constructor.
        5 -> AndroidMediaPreProcessor(
        authenticationService.get() as Context,
        cacheService.get() as ThumbnailFactory,
        matrixSessionCache.get() as ImageCompressor,
        imageLoaderHolder.get() as VideoCompressor,
        loginUserStory.get() as CoroutineDispatchers,
        (sessionPreferencesStoreFactory as VideoCompressor_Factory).get() as DefaultTemporaryUriDeleter,
        )
        // The Set read from matrixSessionCache is narrowed by uncheckedCast to the element type
        // DefaultPushService declares; only the Set class itself is checked at runtime, not its
        // elements.
        6 -> DefaultPushService(
        authenticationService.get() as DefaultTestPush,
        cacheService.get() as DefaultUserPushStoreFactory,
        (matrixSessionCache.get() as Set<*>).uncheckedCast(),
        (sessionPreferencesStoreFactory as DefaultGetCurrentPushProvider_Factory).get() as DefaultGetCurrentPushProvider,
        imageLoaderHolder.get() as DefaultSessionObserver,
        loginUserStory.get() as DataStorePushClientSecretStore,
        )
        // Every argument here is a plain provider lookup with no factory cast, which matches the
        // classId 7 constructor's all-javax.inject parameter list.
        7 -> DefaultFirebaseNewTokenHandler(
        (authenticationService.get() as DefaultPusherSubscriber),
        (cacheService.get() as DatabaseSessionStore),
        (matrixSessionCache.get() as DefaultUserPushStoreFactory),
        imageLoaderHolder.get() as MatrixSessionCache,
        loginUserStory.get() as SharedPreferencesFirebaseStore,
        (sessionPreferencesStoreFactory.get() as DefaultFirebaseGatewayProvider),
        )
        else -> UnifiedPushProvider(
        authenticationService.get() as DefaultUnifiedPushDistributorProvider,
        cacheService.get() as DefaultRegisterUnifiedPushUseCase,
        matrixSessionCache.get() as DefaultUnregisterUnifiedPushUseCase,
        imageLoaderHolder.get() as DefaultPushClientSecret,
        loginUserStory.get() as SharedPreferencesUnifiedPushStore,
        (sessionPreferencesStoreFactory as DefaultFileShare_Factory).get() as DefaultUnifiedPushCurrentUserPushConfigProvider,
        )
    }

    // Narrows a star-projected value to the generic type the receiving constructor expects.
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.uncheckedCast(): T = this as T
}
