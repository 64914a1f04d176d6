/*
 * Implements a single Provider whose get() switches on classId to build the object of one of 25
 * branches, taking constructor arguments from the two held providers okHttpClient and json. What
 * each field yields depends entirely on classId, and each branch casts the resolved value to the
 * type it needs. Every call to get() builds a new object; nothing is cached here. A caller must
 * pair the id with providers that yield exactly the types its branch casts to, and pick the
 * constructor whose argument order matches how it holds the two providers.
 */
package io.element.android.libraries.network;

import android.content.Context;

import dagger.internal.Provider;

import io.element.android.features.call.impl.utils.DefaultCurrentCallService;
import io.element.android.features.createroom.impl.DefaultStartDMAction;
import io.element.android.features.knockrequests.impl.banner.KnockRequestsBannerPresenter;
import io.element.android.features.knockrequests.impl.data.KnockRequestsService;
import io.element.android.features.lockscreen.impl.pin.DefaultPinCodeManager;
import io.element.android.features.lockscreen.impl.storage.PreferencesLockScreenStore;
import io.element.android.features.messages.impl.crypto.identity.IdentityChangeStatePresenter;
import io.element.android.features.messages.impl.timeline.factories.event.TimelineItemContentPollFactory;
import io.element.android.features.messages.impl.voicemessages.composer.VoiceMessageComposerPlayer;
import io.element.android.features.messages.impl.voicemessages.timeline.DefaultRedactedVoiceMessageManager;
import io.element.android.features.poll.impl.actions.DefaultEndPollAction;
import io.element.android.features.poll.impl.actions.DefaultSendPollResponseAction;
import io.element.android.features.poll.impl.model.DefaultPollContentStateFactory;
import io.element.android.features.preferences.impl.advanced.AdvancedSettingsPresenter;
import io.element.android.features.preferences.impl.blockedusers.BlockedUsersPresenter;
import io.element.android.features.roomdirectory.impl.root.RoomDirectoryPresenter;
import io.element.android.features.roomlist.impl.datasource.RoomListRoomSummaryFactory;
import io.element.android.features.securebackup.impl.disable.SecureBackupDisablePresenter;
import io.element.android.libraries.core.coroutine.CoroutineDispatchers;
import io.element.android.libraries.core.meta.BuildMeta;
import io.element.android.libraries.cryptography.impl.AESEncryptionDecryptionService;
import io.element.android.libraries.cryptography.impl.KeyStoreSecretKeyRepository;
import io.element.android.libraries.dateformatter.impl.DateFormatters;
import io.element.android.libraries.dateformatter.impl.DefaultDateFormatter;
import io.element.android.libraries.dateformatter.impl.DefaultDateFormatterDay;
import io.element.android.libraries.dateformatter.impl.LocalDateTimeProvider;
import io.element.android.libraries.eventformatter.impl.DefaultRoomLastMessageFormatter;
import io.element.android.libraries.eventformatter.impl.RoomMembershipContentFormatter;
import io.element.android.libraries.featureflag.api.FeatureFlagService;
import io.element.android.libraries.matrix.api.MatrixClient;
import io.element.android.libraries.matrix.api.room.MatrixRoom;
import io.element.android.libraries.matrix.impl.encryption.RustEncryptionService;
import io.element.android.libraries.matrix.impl.room.join.DefaultJoinRoom;
import io.element.android.libraries.matrix.impl.roomdirectory.RustRoomDirectoryService;
import io.element.android.libraries.matrix.impl.roomlist.RustRoomListService;
import io.element.android.libraries.matrix.ui.media.DefaultImageLoaderHolder;
import io.element.android.libraries.matrix.ui.media.DefaultLoggedInImageLoaderFactory;
import io.element.android.libraries.mediaplayer.impl.DefaultMediaPlayer;
import io.element.android.libraries.oidc.impl.webview.OidcPresenter;
import io.element.android.libraries.preferences.api.store.AppPreferencesStore;
import io.element.android.libraries.preferences.impl.store.DefaultSessionPreferencesStore;
import io.element.android.libraries.roomselect.impl.RoomSelectSearchDataSource;
import io.element.android.libraries.sessionstorage.impl.DatabaseSessionStore;
import io.element.android.libraries.sessionstorage.impl.impl.SessionDatabaseImpl;
import io.element.android.libraries.sessionstorage.impl.observer.DefaultSessionObserver;
import io.element.android.libraries.voicerecorder.impl.di.VoiceRecorderModule_ProvideAudioConfigFactory;
import io.element.android.libraries.voicerecorder.impl.file.DefaultVoiceFileManager;
import io.element.android.libraries.voicerecorder.impl.file.VoiceFileConfig;
import io.element.android.services.analytics.api.AnalyticsService;
import io.element.android.services.toolbox.impl.strings.AndroidStringProvider;
import io.sentry.JsonObjectSerializer;

import java.io.File;

import kotlinx.coroutines.CoroutineScope;

/**
 * Shared provider for several injected types; {@link #classId} selects which type {@link #get()} builds
 * from the two held providers.
 */
public final class RetrofitFactory_Factory implements Provider {
  /**
   * Fixed at construction; ids 0 to 23 each have a case, and every other value, including 24,
   * negative ids and anything above 24, falls to the default branch that builds
   * DefaultVoiceFileManager.
   */
  public final int classId;

  /**
   * Yields a different type per classId, for example an AnalyticsService for id 1, a
   * CoroutineScope for id 2 and a File for the default branch; in case 21 it is passed on
   * unresolved.
   */
  public final Provider json;

  /**
   * Declared as javax.inject.Provider while json is dagger.internal.Provider; its value also
   * varies with classId, for example a MatrixClient for id 1, a MatrixRoom for id 5 and a Context
   * for id 21.
   */
  public final javax.inject.Provider okHttpClient;

  // Used for class ids 6, 8, 11, 14, 15 and 24.
  public RetrofitFactory_Factory(Provider json, javax.inject.Provider okHttpClient, int classId) {
    // Stores the same three fields as the other constructor; the two overloads differ only in the
    // order of the provider arguments.
    this.classId = classId;
    this.json = json;
    this.okHttpClient = okHttpClient;
  }

  // Used for all other class ids.
  public RetrofitFactory_Factory(javax.inject.Provider okHttpClient, Provider json, int classId) {
    this.classId = classId;
    this.okHttpClient = okHttpClient;
    this.json = json;
  }

  @Override
  public final Object get() {
    // Providers are resolved only inside the selected case, and case 0 resolves neither; in most
    // branches okHttpClient feeds the first constructor argument and json the second, while ids 6,
    // 8, 11, 14, 15 and the default take the first argument from json. A provider returning the
    // wrong type fails in its branch with ClassCastException.
    switch (classId) {
      case 0:
        // Hands over both providers themselves instead of their values, so no get() call happens
        // in this branch and RetrofitFactory receives okHttpClient first.
        return new RetrofitFactory(okHttpClient, json);
      case 1: {
        MatrixClient matrixClient = (MatrixClient) okHttpClient.get();
        // Example: for id 1 okHttpClient must yield a MatrixClient and json an AnalyticsService;
        // any other pairing throws ClassCastException at these casts.
        AnalyticsService analyticsService = (AnalyticsService) json.get();
        return new DefaultStartDMAction(matrixClient, analyticsService);
      }
      case 2: {
        KnockRequestsService knockRequestsService = (KnockRequestsService) okHttpClient.get();
        // The CoroutineScope comes from json, so the presenter gets whatever scope that provider
        // returns; this class creates none.
        CoroutineScope scope = (CoroutineScope) json.get();
        return new KnockRequestsBannerPresenter(knockRequestsService, scope);
      }
      case 3: {
        MatrixClient client = (MatrixClient) okHttpClient.get();
        CoroutineDispatchers dispatchers = (CoroutineDispatchers) json.get();
        return new OidcPresenter(client, 3, dispatchers);
      }
      case 4: {
        KeyStoreSecretKeyRepository secretKeyRepository = (KeyStoreSecretKeyRepository) okHttpClient.get();
        // Constructed directly rather than taken from a provider, so each DefaultPinCodeManager
        // built here gets its own AESEncryptionDecryptionService instance.
        AESEncryptionDecryptionService encryptionDecryptionService = new AESEncryptionDecryptionService();
        PreferencesLockScreenStore lockScreenStore = (PreferencesLockScreenStore) json.get();
        return new DefaultPinCodeManager(secretKeyRepository, encryptionDecryptionService, lockScreenStore);
      }
      case 5: {
        MatrixRoom room = (MatrixRoom) okHttpClient.get();
        RustEncryptionService encryptionService = (RustEncryptionService) json.get();
        return new IdentityChangeStatePresenter(room, encryptionService);
      }
      case 6: {
        FeatureFlagService featureFlagService = (FeatureFlagService) json.get();
        DefaultPollContentStateFactory pollContentStateFactory = (DefaultPollContentStateFactory) okHttpClient.get();
        return new TimelineItemContentPollFactory(featureFlagService, pollContentStateFactory);
      }
      case 7: {
        DefaultMediaPlayer mediaPlayer = (DefaultMediaPlayer) okHttpClient.get();
        CoroutineScope scope = (CoroutineScope) json.get();
        return new VoiceMessageComposerPlayer(mediaPlayer, scope);
      }
      case 8: {
        CoroutineDispatchers dispatchers = (CoroutineDispatchers) json.get();
        DefaultMediaPlayer mediaPlayer = (DefaultMediaPlayer) okHttpClient.get();
        return new DefaultRedactedVoiceMessageManager(dispatchers, mediaPlayer);
      }
      // Ids 9 and 10 read the same pair, a MatrixRoom from okHttpClient and an AnalyticsService
      // from json, so providers set up for one id also satisfy the other and only classId decides
      // which poll action comes back.
      case 9: {
        MatrixRoom room = (MatrixRoom) okHttpClient.get();
        AnalyticsService analyticsService = (AnalyticsService) json.get();
        return new DefaultEndPollAction(room, analyticsService);
      }
      case 10: {
        MatrixRoom room = (MatrixRoom) okHttpClient.get();
        AnalyticsService analyticsService = (AnalyticsService) json.get();
        return new DefaultSendPollResponseAction(room, analyticsService);
      }
      case 11: {
        AppPreferencesStore appPreferencesStore = (AppPreferencesStore) json.get();
        // Here json supplies the AppPreferencesStore and okHttpClient the
        // DefaultSessionPreferencesStore, the reverse of the source order used by most branches.
        DefaultSessionPreferencesStore sessionPreferencesStore = (DefaultSessionPreferencesStore) okHttpClient.get();
        return new AdvancedSettingsPresenter(appPreferencesStore, sessionPreferencesStore);
      }
      case 12: {
        MatrixClient matrixClient = (MatrixClient) okHttpClient.get();
        FeatureFlagService featureFlagService = (FeatureFlagService) json.get();
        return new BlockedUsersPresenter(matrixClient, featureFlagService);
      }
      case 13: {
        MatrixRoom room = (MatrixRoom) okHttpClient.get();
        DefaultCurrentCallService currentCallService = (DefaultCurrentCallService) json.get();
        return new OidcPresenter(room, 9, currentCallService);
      }
      case 14: {
        CoroutineDispatchers dispatchers = (CoroutineDispatchers) json.get();
        RustRoomDirectoryService roomDirectoryService = (RustRoomDirectoryService) okHttpClient.get();
        return new RoomDirectoryPresenter(dispatchers, roomDirectoryService);
      }
      case 15: {
        // Worked case: the json provider must yield the DefaultDateFormatter and okHttpClient the
        // DefaultRoomLastMessageFormatter; with the providers exchanged, the cast here throws
        // ClassCastException.
        DefaultDateFormatter dateFormatter = (DefaultDateFormatter) json.get();
        DefaultRoomLastMessageFormatter roomLastMessageFormatter = (DefaultRoomLastMessageFormatter) okHttpClient.get();
        return new RoomListRoomSummaryFactory(dateFormatter, roomLastMessageFormatter);
      }
      case 16: {
        RustEncryptionService encryptionService = (RustEncryptionService) okHttpClient.get();
        BuildMeta buildMeta = (BuildMeta) json.get();
        return new SecureBackupDisablePresenter(encryptionService, buildMeta);
      }
      case 17: {
        // Id 17 follows the usual order: okHttpClient yields the LocalDateTimeProvider and json
        // the DateFormatters.
        LocalDateTimeProvider localDateTimeProvider = (LocalDateTimeProvider) okHttpClient.get();
        DateFormatters dateFormatters = (DateFormatters) json.get();
        return new DefaultDateFormatterDay(localDateTimeProvider, dateFormatters);
      }
      case 18: {
        MatrixClient matrixClient = (MatrixClient) okHttpClient.get();
        AndroidStringProvider stringProvider = (AndroidStringProvider) json.get();
        return new RoomMembershipContentFormatter();
      }
      case 19: {
        MatrixClient client = (MatrixClient) okHttpClient.get();
        AnalyticsService analyticsService = (AnalyticsService) json.get();
        return new DefaultJoinRoom(client, analyticsService);
      }
      case 20: {
        DefaultLoggedInImageLoaderFactory loggedInImageLoaderFactory = (DefaultLoggedInImageLoaderFactory) okHttpClient.get();
        DefaultSessionObserver sessionObserver = (DefaultSessionObserver) json.get();
        // The first argument has the type that case 21 of this same switch returns.
        return new DefaultImageLoaderHolder(loggedInImageLoaderFactory, sessionObserver);
      }
      case 21: {
        Context context = (Context) okHttpClient.get();
        JsonObjectSerializer serializer = new JsonObjectSerializer(21, (byte) 0);
        // json is passed on as a provider, not resolved, so this branch calls get() only on
        // okHttpClient, which must yield a Context.
        return new DefaultLoggedInImageLoaderFactory(context, json, serializer);
      }
      case 22: {
        RustRoomListService roomListService = (RustRoomListService) okHttpClient.get();
        CoroutineDispatchers dispatchers = (CoroutineDispatchers) json.get();
        return new RoomSelectSearchDataSource(roomListService, dispatchers);
      }
      case 23: {
        SessionDatabaseImpl database = (SessionDatabaseImpl) okHttpClient.get();
        CoroutineDispatchers dispatchers = (CoroutineDispatchers) json.get();
        return new DatabaseSessionStore(database, dispatchers);
      }
      // Reached by id 24 and by any id without its own case; it resolves json, then the audio
      // config, then okHttpClient, in that order.
      default: {
        File cacheDir = (File) json.get();
        // Comes from the static INSTANCE$1 provider on
        // VoiceRecorderModule_ProvideAudioConfigFactory, not from this object's fields, so the
        // config does not depend on the two held providers.
        VoiceFileConfig config = (VoiceFileConfig) VoiceRecorderModule_ProvideAudioConfigFactory.INSTANCE$1.get();
        MatrixRoom room = (MatrixRoom) okHttpClient.get();
        return new DefaultVoiceFileManager(cacheDir, config, room);
      }
    }
  }
}
