/*
 * Chooses, from an integer fixed at construction, which of many objects to build on each request,
 * so one class can serve many dependency bindings. Each branch calls the wrapped provider once,
 * casts the value to the type that branch expects, and passes it to a constructor or factory.
 * Branch 0 hands back the upstream value unchanged, and branch 7 also reads a shared configuration
 * instance. No result is cached, so repeated calls build fresh objects unless the upstream
 * provider itself reuses them.
 */
package dagger.internal

import android.content.Context
import android.hardware.SensorManager
import androidx.core.app.NotificationManagerCompat
import androidx.room.Room
import io.element.android.appnav.room.joined.LoadingRoomStateFlowFactory
import io.element.android.features.createroom.api.contacts.contactPersistence.AppDatabase
import io.element.android.features.enterprise.impl.DefaultEnterpriseService
import io.element.android.features.joinroom.impl.di.DefaultCancelKnockRoom
import io.element.android.features.joinroom.impl.di.DefaultForgetRoom
import io.element.android.features.joinroom.impl.di.DefaultKnockRoom
import io.element.android.features.location.impl.common.actions.AndroidLocationActions
import io.element.android.features.lockscreen.impl.LockScreenConfig
import io.element.android.features.lockscreen.impl.LockScreenConfigModule_ProvidesLockScreenConfigFactory
import io.element.android.features.lockscreen.impl.storage.PreferencesLockScreenStore
import io.element.android.features.login.impl.accountprovider.AccountProviderDataSource
import io.element.android.features.login.impl.resolver.network.DefaultWellknownRequest
import io.element.android.features.login.impl.screens.createaccount.DefaultMessageParser
import io.element.android.features.messages.impl.crypto.identity.IdentityChangeStatePresenter
import io.element.android.features.messages.impl.crypto.sendfailure.VerifiedUserSendFailureFactory
import io.element.android.features.messages.impl.messagecomposer.suggestions.DefaultRoomAliasSuggestionsDataSource
import io.element.android.features.messages.impl.pinned.DefaultIsPinnedMessagesFeatureEnabled
import io.element.android.features.messages.impl.timeline.TimelineController
import io.element.android.features.migration.impl.DefaultMigrationStore
import io.element.android.features.migration.impl.migrations.AppMigration01
import io.element.android.features.migration.impl.migrations.AppMigration03
import io.element.android.features.preferences.impl.notifications.DefaultSystemNotificationsEnabledProvider
import io.element.android.features.rageshake.impl.crash.PreferencesCrashDataStore
import io.element.android.features.rageshake.impl.logs.DefaultLogFilesRemover
import io.element.android.features.rageshake.impl.rageshake.DefaultRageShake
import io.element.android.features.rageshake.impl.rageshake.PreferencesRageshakeDataStore
import io.element.android.features.rageshake.impl.reporter.DefaultBugReporter
import io.element.android.features.rageshake.impl.screenshot.DefaultScreenshotHolder
import io.element.android.features.roomaliasresolver.impl.di.RoomAliasResolverModule
import io.element.android.features.securebackup.impl.enter.SecureBackupEnterRecoveryKeyPresenter
import io.element.android.features.share.impl.DefaultShareIntentHandler
import io.element.android.features.signedout.impl.SignedOutPresenter
import io.element.android.libraries.core.meta.BuildMeta
import io.element.android.libraries.featureflag.api.FeatureFlagService
import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.matrix.api.room.MatrixRoom
import io.element.android.libraries.matrix.impl.encryption.RustEncryptionService
import io.element.android.libraries.matrix.impl.roomlist.RustRoomListService
import io.element.android.libraries.network.RetrofitFactory
import io.sentry.RequestDetails
import okio.ByteString

/**
 * Both fields are set once and never change, so a given instance always produces the same kind of
 * object for its whole life.
 */
class Providers1(
    @JvmField val provider: javax.inject.Provider<*>,
    // Selects which binding this provider creates.
    @JvmField val classId: Int,
) : Provider<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun `get`(): Any? = when (classId) {
    // Returns the upstream value as is, making this binding an alias of another without wrapping
    // it.
    0 ->  {
        this.provider.get()
    }
    1 ->  {
        LoadingRoomStateFlowFactory(this.provider.get() as MatrixClient)
    }
    // Each call runs build again and yields a new database object on the same "contact_db" name,
    // so the binding's scope decides whether only one is ever created.
    2 ->  {
        // Builds the contacts database with the default Room configuration.
        Room.databaseBuilder(this.provider.get() as Context, AppDatabase::class.java, "contact_db").build()
    }
    3 ->  {
        this.provider.get() as MatrixClient
        DefaultCancelKnockRoom()
    }
    4 ->  {
        DefaultForgetRoom(this.provider.get() as MatrixClient)
    }
    5 ->  {
        this.provider.get() as MatrixClient
        DefaultKnockRoom()
    }
    6 ->  {
        AndroidLocationActions(this.provider.get() as Context)
    }
    // Only the Context comes from the wrapped provider; the lock screen configuration is taken
    // from the factory's shared INSTANCE.
    7 ->  {
        PreferencesLockScreenStore(this.provider.get() as Context,
                LockScreenConfigModule_ProvidesLockScreenConfigFactory.INSTANCE.get() as LockScreenConfig)
    }
    // The enterprise service is constructed inline rather than injected, so each data source gets
    // its own instance.
    8 ->  {
        AccountProviderDataSource(DefaultEnterpriseService(), this.provider.get() as BuildMeta)
    }
    9 ->  {
        DefaultWellknownRequest(this.provider.get() as RetrofitFactory)
    }
    10 ->  {
        DefaultMessageParser(this.provider.get() as AccountProviderDataSource)
    }
    // Branches 11, 14 and 15 all expect a MatrixRoom upstream, so one room provider can feed
    // different consumers depending on classId.
    11 ->  {
        VerifiedUserSendFailureFactory(this.provider.get() as MatrixRoom)
    }
    12 ->  {
        DefaultRoomAliasSuggestionsDataSource(this.provider.get() as RustRoomListService)
    }
    13 ->  {
        DefaultIsPinnedMessagesFeatureEnabled(this.provider.get() as FeatureFlagService)
    }
    14 ->  {
        TimelineController(this.provider.get() as MatrixRoom)
    }
    15 ->  {
        IdentityChangeStatePresenter(this.provider.get() as MatrixRoom)
    }
    16 ->  {
        DefaultMigrationStore(this.provider.get() as Context)
    }
    17 ->  {
        AppMigration03(0, this.provider.get() as AppMigration01)
    }
    18 ->  {
        AppMigration03(1, this.provider.get() as Context)
    }
    19 ->  {
        AppMigration03(2, this.provider.get() as DefaultLogFilesRemover)
    }
    20 ->  {
        DefaultSystemNotificationsEnabledProvider(this.provider.get() as NotificationManagerCompat)
    }
    21 ->  {
        PreferencesCrashDataStore(this.provider.get() as Context)
    }
    22 ->  {
        DefaultLogFilesRemover(this.provider.get() as DefaultBugReporter)
    }
    23 ->  {
        // The Context is fetched before the object is built because the apply block needs it to
        // look up the sensor service; getSystemService(Class) returns null when the class is not a
        // supported system service, and that null is stored as is.
        val context = this.provider.get() as Context
        DefaultRageShake().apply {
            sensorManager = context.getSystemService(SensorManager::class.java)
        }
    }
    24 ->  {
        PreferencesRageshakeDataStore(this.provider.get() as Context)
    }
    25 ->  {
        DefaultScreenshotHolder(this.provider.get() as Context)
    }
    26 ->  {
        // Delegates to the module's provider function instead of a constructor, so the returned
        // type is whatever that function declares.
        RoomAliasResolverModule.providesJoinRoomPresenterFactory(this.provider.get() as MatrixClient)
    }
    27 ->  {
        SignedOutPresenter(this.provider.get() as RustRoomListService, RequestDetails(7))
    }
    28 ->  {
        SecureBackupEnterRecoveryKeyPresenter(this.provider.get() as RustEncryptionService, ByteString)
    }
    else -> {
        DefaultShareIntentHandler(this.provider.get() as Context)
    }
    }
}
