/*
 * Builds one of twelve unrelated objects from three injected providers, with the integer classId
 * fixed at construction deciding which. All three constructors store the same four values and
 * differ only in parameter order. On every get() call, the branch for classId asks each of the
 * three providers for a value, casts each result to the type its target constructor needs, and
 * returns a newly constructed instance. Nothing is kept between calls, so each get() builds a
 * fresh object. Any classId outside 0 to 10 falls through to the final branch.
 */
package io.element.android.features.roomcall.impl

import android.content.SharedPreferences
import androidx.collection.internal.Lock
import dagger.internal.Provider
import io.element.android.features.call.impl.utils.DefaultCurrentCallService
import io.element.android.features.call.impl.utils.DefaultJitsiCallEventStore
import io.element.android.features.createroom.api.contacts.contactPersistence.repository.ContactDBRepositoryImpl
import io.element.android.features.createroom.impl.CreateRoomDataStore
import io.element.android.features.createroom.impl.addpeople.AddPeoplePresenter
import io.element.android.features.createroom.impl.contacts.DefaultNetworkContactsService
import io.element.android.features.createroom.impl.userlist.DefaultUserListPresenter_DefaultUserListFactory_Impl
import io.element.android.features.messages.impl.forward.ForwardMessagesPresenter
import io.element.android.features.messages.impl.typing.TypingNotificationPresenter
import io.element.android.features.poll.impl.history.model.PollHistoryItemsFactory
import io.element.android.features.poll.impl.model.DefaultPollContentStateFactory
import io.element.android.features.preferences.impl.blockedusers.BlockedUsersPresenter
import io.element.android.features.preferences.impl.devices.DevicesPresenter
import io.element.android.features.roomdetails.impl.members.RoomMemberListDataSource
import io.element.android.features.roomdetails.impl.rolesandpermissions.RolesAndPermissionsPresenter
import io.element.android.features.securebackup.impl.root.SecureBackupRootPresenter
import io.element.android.features.signedout.impl.SignedOutPresenter
import io.element.android.libraries.core.coroutine.CoroutineDispatchers
import io.element.android.libraries.core.meta.BuildMeta
import io.element.android.libraries.dateformatter.impl.DefaultDateFormatter
import io.element.android.libraries.deeplink.usecase.InviteFriendsUseCase
import io.element.android.libraries.designsystem.utils.snackbar.SnackbarDispatcher
import io.element.android.libraries.featureflag.api.FeatureFlagService
import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.matrix.api.room.MatrixRoom
import io.element.android.libraries.matrix.impl.encryption.RustEncryptionService
import io.element.android.libraries.network.RetrofitService
import io.element.android.libraries.preferences.impl.store.DefaultSessionPreferencesStore
import io.element.android.libraries.usersearch.impl.MatrixUserRepository
import io.element.android.libraries.voiceplayer.impl.DefaultVoiceMessagePlayer
import io.element.android.libraries.voiceplayer.impl.DefaultVoiceMessagePresenterFactory
import io.element.android.services.analytics.api.AnalyticsService
import io.element.android.services.toolbox.impl.strings.AndroidStringProvider
import kotlinx.coroutines.CoroutineScope

// Shared provider for several factories; classId selects which object get() builds.
public class RoomCallStatePresenter_Factory : Provider<Any> {
  /**
   * Set once by a constructor and never changed afterwards, so a given instance always builds the
   * same kind of object; the values 0 through 10 each have their own branch and every other value,
   * such as 11 or -1, uses the else branch.
   */
  public val classId: Int
  /**
   * Each of the three provider fields plays a different role depending on the branch; for example,
   * get() casts this one's value to DefaultDateFormatter when classId is 3 and to BuildMeta when
   * classId is 9.
   */
  public val currentCallService: Provider<*>
  public val jitsiCallEventStore: Provider<*>
  /**
   * Unlike the other two fields, this is a javax.inject.Provider, and that type difference is what
   * lets the three constructors be told apart, since each puts this parameter in a different
   * position.
   */
  public val room: javax.inject.Provider<*>

  /**
   * Takes the two dagger providers first and the javax provider third.
   */
  public constructor(
    currentCallService: Provider<*>,
    jitsiCallEventStore: Provider<*>,
    room: javax.inject.Provider<*>,
    classId: Int,
  ) {
    this.classId = classId
    this.currentCallService = currentCallService
    this.jitsiCallEventStore = jitsiCallEventStore
    this.room = room
  }

  /**
   * Same stored result as the first constructor, but the javax provider comes second.
   */
  public constructor(
    currentCallService: Provider<*>,
    room: javax.inject.Provider<*>,
    jitsiCallEventStore: Provider<*>,
    classId: Int,
  ) {
    this.classId = classId
    this.currentCallService = currentCallService
    this.room = room
    this.jitsiCallEventStore = jitsiCallEventStore
  }

  /**
   * Same stored result again, with the javax provider first.
   */
  public constructor(
    room: javax.inject.Provider<*>,
    currentCallService: Provider<*>,
    jitsiCallEventStore: Provider<*>,
    classId: Int,
  ) {
    this.classId = classId
    this.room = room
    this.currentCallService = currentCallService
    this.jitsiCallEventStore = jitsiCallEventStore
  }

  /**
   * Each cast throws ClassCastException if a provider returns an object of another type, so every
   * provider must be bound to match the branch its classId selects.
   */
  override fun `get`(): Any = when (classId) {
    0 -> {
      // Within a branch, the providers are queried in the written order; here room is asked before
      // the other two.
      val matrixRoom = room.get() as MatrixRoom
      val service = currentCallService.get() as DefaultCurrentCallService
      val store = jitsiCallEventStore.get() as DefaultJitsiCallEventStore
      // Along with the three provided values, the constructor receives the fixed literal 5.
      SignedOutPresenter(matrixRoom, service, store, 5)
    }
    1 -> {
      // For classId 1, the three providers must supply a
      // DefaultUserListPresenter_DefaultUserListFactory_Impl, a MatrixUserRepository and a
      // CreateRoomDataStore in that order.
      val impl = currentCallService.get() as DefaultUserListPresenter_DefaultUserListFactory_Impl
      val repository = jitsiCallEventStore.get() as MatrixUserRepository
      val store = room.get() as CreateRoomDataStore
      AddPeoplePresenter(impl, repository, store)
    }
    2 -> {
      val matrixRoom = room.get() as MatrixRoom
      val store = currentCallService.get() as DefaultSessionPreferencesStore
      val impl = jitsiCallEventStore.get() as ContactDBRepositoryImpl
      TypingNotificationPresenter(matrixRoom, store, impl)
    }
    3 -> {
      val factory = room.get() as DefaultPollContentStateFactory
      val formatter = currentCallService.get() as DefaultDateFormatter
      val dispatchers = jitsiCallEventStore.get() as CoroutineDispatchers
      PollHistoryItemsFactory(factory, formatter, dispatchers)
    }
    4 -> {
      // Branches 4, 5 and 10 all take a MatrixClient from room, but each pairs it with different
      // values from the other two providers.
      val client = room.get() as MatrixClient
      val service = currentCallService.get() as FeatureFlagService
      val impl = jitsiCallEventStore.get() as ContactDBRepositoryImpl
      BlockedUsersPresenter(client, service, impl)
    }
    5 -> {
      val service = currentCallService.get() as RetrofitService
      val client = room.get() as MatrixClient
      // Here the third provider must yield a SharedPreferences, not a store object.
      val preferences = jitsiCallEventStore.get() as SharedPreferences
      DevicesPresenter(service, client, preferences)
    }
    6 -> {
      val matrixRoom = room.get() as MatrixRoom
      val dispatchers = currentCallService.get() as CoroutineDispatchers
      val service = jitsiCallEventStore.get() as DefaultNetworkContactsService
      RoomMemberListDataSource(matrixRoom, dispatchers, service)
    }
    7 -> {
      val matrixRoom = room.get() as MatrixRoom
      val dispatchers = currentCallService.get() as CoroutineDispatchers
      val service = jitsiCallEventStore.get() as AnalyticsService
      ForwardMessagesPresenter(matrixRoom, dispatchers, service)
    }
    8 -> {
      val matrixRoom = room.get() as MatrixRoom
      val dispatchers = currentCallService.get() as CoroutineDispatchers
      val service = jitsiCallEventStore.get() as AnalyticsService
      RolesAndPermissionsPresenter(matrixRoom, dispatchers, service)
    }
    9 -> {
      val service = room.get() as RustEncryptionService
      val meta = currentCallService.get() as BuildMeta
      val dispatcher = jitsiCallEventStore.get() as SnackbarDispatcher
      SecureBackupRootPresenter(service, meta, dispatcher)
    }
    10 -> {
      val provider = currentCallService.get() as AndroidStringProvider
      val client = room.get() as MatrixClient
      val meta = jitsiCallEventStore.get() as BuildMeta
      // A new Lock is built on every call to this branch, so no two InviteFriendsUseCase instances
      // share one.
      val lock = Lock(19)
      InviteFriendsUseCase(provider, client, meta, lock)
    }
    else -> {
      val service = currentCallService.get() as AnalyticsService
      val scope = jitsiCallEventStore.get() as CoroutineScope
      val factory = room.get() as DefaultVoiceMessagePlayer.Factory
      DefaultVoiceMessagePresenterFactory(service, scope, factory)
    }
  }
}
