/*
 * Builds one of 23 different objects from two injected providers, with the integer classId chosen
 * at construction deciding which. A caller supplies both providers and an id, then calls get().
 * The when expression maps the id to a constructor, pulls the arguments from the two providers and
 * casts each result to the type that constructor takes. Despite their names, the fields json and
 * okHttpClient carry whatever two dependencies the selected branch needs. Beyond the three fields
 * set once in a constructor, nothing is stored, so get() builds a new top-level object on every
 * call.
 */
package io.element.android.libraries.network

import android.content.Context

import dagger.internal.Provider

import io.element.android.features.createroom.impl.DefaultStartDMAction
import io.element.android.features.knockrequests.impl.banner.KnockRequestsBannerPresenter
import io.element.android.features.knockrequests.impl.data.KnockRequestsService
import io.element.android.features.lockscreen.impl.pin.DefaultPinCodeManager
import io.element.android.features.lockscreen.impl.storage.PreferencesLockScreenStore
import io.element.android.features.messages.impl.crypto.identity.IdentityChangeStatePresenter
import io.element.android.features.messages.impl.timeline.factories.event.TimelineItemContentPollFactory
import io.element.android.features.messages.impl.voicemessages.composer.VoiceMessageComposerPlayer
import io.element.android.features.messages.impl.voicemessages.timeline.DefaultRedactedVoiceMessageManager
import io.element.android.features.poll.impl.actions.DefaultEndPollAction
import io.element.android.features.poll.impl.actions.DefaultSendPollResponseAction
import io.element.android.features.poll.impl.model.DefaultPollContentStateFactory
import io.element.android.features.preferences.impl.advanced.AdvancedSettingsPresenter
import io.element.android.features.roomdirectory.impl.root.RoomDirectoryPresenter
import io.element.android.features.roomlist.impl.datasource.RoomListRoomSummaryFactory
import io.element.android.features.securebackup.impl.disable.SecureBackupDisablePresenter
import io.element.android.libraries.core.coroutine.CoroutineDispatchers
import io.element.android.libraries.core.meta.BuildMeta
import io.element.android.libraries.cryptography.impl.AESEncryptionDecryptionService
import io.element.android.libraries.cryptography.impl.KeyStoreSecretKeyRepository
import io.element.android.libraries.dateformatter.impl.DateFormatters
import io.element.android.libraries.dateformatter.impl.DefaultDateFormatter
import io.element.android.libraries.dateformatter.impl.DefaultDateFormatterDay
import io.element.android.libraries.dateformatter.impl.LocalDateTimeProvider
import io.element.android.libraries.eventformatter.impl.DefaultRoomLastMessageFormatter
import io.element.android.libraries.eventformatter.impl.RoomMembershipContentFormatter
import io.element.android.libraries.featureflag.api.FeatureFlagService
import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.matrix.api.room.MatrixRoom
import io.element.android.libraries.matrix.impl.encryption.RustEncryptionService
import io.element.android.libraries.matrix.impl.room.join.DefaultJoinRoom
import io.element.android.libraries.matrix.impl.roomdirectory.RustRoomDirectoryService
import io.element.android.libraries.matrix.impl.roomlist.RustRoomListService
import io.element.android.libraries.matrix.ui.media.DefaultImageLoaderHolder
import io.element.android.libraries.matrix.ui.media.DefaultLoggedInImageLoaderFactory
import io.element.android.libraries.mediaplayer.impl.DefaultMediaPlayer
import io.element.android.libraries.oidc.impl.webview.OidcPresenter
import io.element.android.libraries.preferences.api.store.AppPreferencesStore
import io.element.android.libraries.preferences.impl.store.DefaultSessionPreferencesStore
import io.element.android.libraries.roomselect.impl.RoomSelectSearchDataSource
import io.element.android.libraries.sessionstorage.impl.DatabaseSessionStore
import io.element.android.libraries.sessionstorage.impl.impl.SessionDatabaseImpl
import io.element.android.libraries.sessionstorage.impl.observer.DefaultSessionObserver
import io.element.android.libraries.voicerecorder.impl.di.VoiceRecorderModule_ProvideAudioConfigFactory
import io.element.android.libraries.voicerecorder.impl.file.DefaultVoiceFileManager
import io.element.android.libraries.voicerecorder.impl.file.VoiceFileConfig
import io.element.android.services.analytics.api.AnalyticsService
import io.element.android.services.toolbox.impl.strings.AndroidStringProvider

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

import okhttp3.OkHttpClient

import retrofit2.`KotlinExtensions$await$4$2`

// Shared provider for several bindings; classId selects which object get() builds.
public class RetrofitFactory_Factory : Provider<Any> {
  @JvmField
  public val classId: Int

  /**
   * Holds a dependency for most branches, read by get() or passed on unresolved. Its type and role
   * depend on classId: for example, CoroutineScope for 2, DateFormatters for 15 and an
   * OkHttpClient provider for 19.
   */
  @JvmField
  public val json: Provider<*>

  /**
   * The other dependency slot. It is typed as javax.inject.Provider rather than the Dagger
   * internal Provider, so any plain JSR-330 provider can fill it.
   */
  @JvmField
  public val okHttpClient: javax.inject.Provider<*>

  /**
   * Takes the Dagger Provider first. Both constructors assign the same three fields, so the
   * factory behaves the same whichever one built it.
   */
  public constructor(
    json: Provider<*>,
    okHttpClient: javax.inject.Provider<*>,
    classId: Int,
  ) {
    this.classId = classId
    this.json = json
    this.okHttpClient = okHttpClient
  }

  /**
   * The same assignments with the javax.inject.Provider first. The two parameter types differ, so
   * the overloads have distinct signatures and a caller can pass the providers in either order.
   */
  public constructor(
    okHttpClient: javax.inject.Provider<*>,
    json: Provider<*>,
    classId: Int,
  ) {
    this.classId = classId
    this.okHttpClient = okHttpClient
    this.json = json
  }

  /**
   * Each cast of a get() result to a concrete class is checked at runtime. A provider that yields
   * the wrong type for the chosen classId therefore throws ClassCastException here, not at
   * construction. Only the generic provider casts in branches 0 and 19 are unchecked, which is why
   * the suppression is needed.
   */
  @Suppress("UNCHECKED_CAST")
  public override fun `get`(): Any = when (classId) {
    // Neither provider is resolved here: both are handed over as providers, so fetching the
    // OkHttpClient and Json is left to RetrofitFactory.
    0 -> RetrofitFactory(
      okHttpClient as javax.inject.Provider<OkHttpClient>,
      json as Provider<Json>,
    )
    1 -> {
      val client = okHttpClient.get() as MatrixClient
      val service = json.get() as AnalyticsService
      DefaultStartDMAction(client, service)
    }
    2 -> {
      val service = okHttpClient.get() as KnockRequestsService
      val scope = json.get() as CoroutineScope
      KnockRequestsBannerPresenter(service, scope)
    }
    3 -> {
      val client = okHttpClient.get() as MatrixClient
      val dispatchers = json.get() as CoroutineDispatchers
      // The literal 3 is passed as given, between the client and the dispatchers.
      OidcPresenter(client, 3, dispatchers)
    }
    4 -> {
      val repository = okHttpClient.get() as KeyStoreSecretKeyRepository
      // Built directly, not taken from a provider, so each get() for id 4 creates its own
      // instance.
      val service = AESEncryptionDecryptionService()
      val store = json.get() as PreferencesLockScreenStore
      DefaultPinCodeManager(repository, service, store)
    }
    5 -> {
      val room = okHttpClient.get() as MatrixRoom
      val service = json.get() as RustEncryptionService
      IdentityChangeStatePresenter(room, service)
    }
    6 -> {
      val service = json.get() as FeatureFlagService
      val factory = okHttpClient.get() as DefaultPollContentStateFactory
      TimelineItemContentPollFactory(service, factory)
    }
    7 -> {
      val player = okHttpClient.get() as DefaultMediaPlayer
      val scope = json.get() as CoroutineScope
      VoiceMessageComposerPlayer(player, scope)
    }
    8 -> {
      // The dispatchers come from json before the player comes from okHttpClient. This is the
      // reverse of the constructor's argument order, so evaluation order follows the provider
      // reads.
      val dispatchers = json.get() as CoroutineDispatchers
      val player = okHttpClient.get() as DefaultMediaPlayer
      DefaultRedactedVoiceMessageManager(dispatchers, player)
    }
    9 -> {
      val room = okHttpClient.get() as MatrixRoom
      val service = json.get() as AnalyticsService
      DefaultEndPollAction(room, service)
    }
    10 -> {
      val room = okHttpClient.get() as MatrixRoom
      val service = json.get() as AnalyticsService
      DefaultSendPollResponseAction(room, service)
    }
    11 -> {
      // For id 11, json supplies the app-level store and okHttpClient the session-level one.
      // Swapping the two providers would fail the casts.
      val appPreferencesStore = json.get() as AppPreferencesStore
      val sessionPreferencesStore = okHttpClient.get() as DefaultSessionPreferencesStore
      AdvancedSettingsPresenter(appPreferencesStore, sessionPreferencesStore)
    }
    12 -> {
      val dispatchers = json.get() as CoroutineDispatchers
      val service = okHttpClient.get() as RustRoomDirectoryService
      RoomDirectoryPresenter(dispatchers, service)
    }
    13 -> {
      // The types read from the two fields here mean a RoomListRoomSummaryFactory binding must be
      // built with the date formatter in json and the last-message formatter in okHttpClient.
      val dateFormatter = json.get() as DefaultDateFormatter
      val lastMessageFormatter = okHttpClient.get() as DefaultRoomLastMessageFormatter
      RoomListRoomSummaryFactory(dateFormatter, lastMessageFormatter)
    }
    14 -> {
      val service = okHttpClient.get() as RustEncryptionService
      val meta = json.get() as BuildMeta
      SecureBackupDisablePresenter(service, meta)
    }
    15 -> {
      val provider = okHttpClient.get() as LocalDateTimeProvider
      val formatters = json.get() as DateFormatters
      DefaultDateFormatterDay(provider, formatters)
    }
    16 -> {
      // Both dependencies are resolved even though the formatter takes none.
      okHttpClient.get() as MatrixClient
      json.get() as AndroidStringProvider
      RoomMembershipContentFormatter()
    }
    17 -> {
      val client = okHttpClient.get() as MatrixClient
      val service = json.get() as AnalyticsService
      DefaultJoinRoom(client, service)
    }
    18 -> {
      val factory = okHttpClient.get() as DefaultLoggedInImageLoaderFactory
      val observer = json.get() as DefaultSessionObserver
      DefaultImageLoaderHolder(factory, observer)
    }
    19 -> {
      val context = okHttpClient.get() as Context
      // The builder is created fresh on each call with the argument 10, as given.
      val builder = `KotlinExtensions$await$4$2`(10)
      // The json field is passed through as an OkHttpClient provider without being resolved. For
      // id 19 it must therefore provide an OkHttpClient, and the image loader factory decides when
      // to call it.
      DefaultLoggedInImageLoaderFactory(context, json as Provider<OkHttpClient>, builder)
    }
    20 -> {
      val service = okHttpClient.get() as RustRoomListService
      val dispatchers = json.get() as CoroutineDispatchers
      RoomSelectSearchDataSource(service, dispatchers)
    }
    21 -> {
      val database = okHttpClient.get() as SessionDatabaseImpl
      val dispatchers = json.get() as CoroutineDispatchers
      DatabaseSessionStore(database, dispatchers)
    }
    else -> {
      // This branch reads the File from json first, then the audio config from the static
      // `INSTANCE$1` provider, then the room from okHttpClient. Any unmatched classId reaches this
      // branch, so an out-of-range id is reported only as a ClassCastException here.
      val file = json.get() as File
      // The audio config does not come from either field: it is read from the shared `INSTANCE$1`
      // provider on each call and cast to VoiceFileConfig.
      val config = VoiceRecorderModule_ProvideAudioConfigFactory.`INSTANCE$1`.get() as VoiceFileConfig
      val room = okHttpClient.get() as MatrixRoom
      DefaultVoiceFileManager(file, config, room)
    }
  }
}
