/*
 * Builds one of three objects on demand, chosen by which public constructor created the provider:
 * a LoggedInPresenter, a join-room presenter object, or a TimelineItemContentFactory. Each public
 * constructor passes a fixed selector (0, 1 or 2) and its providers to the private constructor.
 * The seven provider fields are reused by position, so their names describe their contents only
 * for selector 0. On each call, get() reads every provider for the chosen branch, casts each value
 * to the concrete type the target constructor needs, and returns a newly built instance.
 */
package io.element.android.appnav.loggedin

import dagger.internal.Provider
import io.element.android.features.createroom.api.contacts.contactPersistence.repository.ContactDBRepositoryImpl
import io.element.android.features.joinroom.impl.di.DefaultCancelKnockRoom
import io.element.android.features.joinroom.impl.di.DefaultForgetRoom
import io.element.android.features.joinroom.impl.di.DefaultKnockRoom
import io.element.android.features.joinroom.impl.di.`JoinRoomModule$providesJoinRoomPresenterFactory$1`
import io.element.android.features.messages.impl.timeline.factories.event.TimelineItemContentFactory
import io.element.android.features.messages.impl.timeline.factories.event.TimelineItemContentMessageFactory
import io.element.android.features.messages.impl.timeline.factories.event.TimelineItemContentPollFactory
import io.element.android.features.messages.impl.timeline.factories.event.TimelineItemContentProfileChangeFactory
import io.element.android.features.messages.impl.timeline.factories.event.TimelineItemContentRoomMembershipFactory
import io.element.android.features.messages.impl.timeline.factories.event.TimelineItemContentStateFactory
import io.element.android.features.messages.impl.timeline.factories.event.TimelineItemContentStickerFactory
import io.element.android.features.roomlist.impl.search.RoomListSearchDataSource_Factory
import io.element.android.libraries.architecture.Presenter
import io.element.android.libraries.core.meta.BuildMeta
import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.matrix.impl.encryption.RustEncryptionService
import io.element.android.libraries.matrix.impl.room.join.DefaultJoinRoom
import io.element.android.libraries.matrix.impl.sync.RustSyncService
import io.element.android.libraries.matrix.impl.verification.RustSessionVerificationService
import io.element.android.libraries.push.impl.DefaultPushService
import io.element.android.services.analytics.api.AnalyticsService
import ir.lannoren.messenger.intent.DefaultIntentProvider_Factory
import okio.`AsyncTimeout$Companion`
import okio.`ByteString$Companion`
import okio.`Path$Companion`
import uniffi.matrix_sdk.JavaLangRefCleaner

public class LoggedInPresenter_Factory private constructor(
  // Selects which of the merged factories get() builds.
  private val classId: Int,
  @JvmField public val matrixClient: javax.inject.Provider<*>,
  @JvmField public val syncService: javax.inject.Provider<*>,
  @JvmField public val sessionVerificationService: javax.inject.Provider<*>,
  @JvmField public val encryptionService: javax.inject.Provider<*>,
  @JvmField public val analyticsService: javax.inject.Provider<*>,
  @JvmField public val buildMeta: Provider<*>,
  @JvmField public val pushService: Provider<*>,
) : Provider<Any> {

  /**
   * Sets selector 0. Its parameter order differs from the private constructor's: pushService comes
   * third and analyticsService is a dagger Provider. The delegation call reorders them into field
   * order, so callers must follow this signature, not the field order.
   */
  public constructor(
    matrixClient: javax.inject.Provider<*>,
    syncService: javax.inject.Provider<*>,
    pushService: Provider<*>,
    sessionVerificationService: javax.inject.Provider<*>,
    analyticsService: Provider<*>,
    encryptionService: javax.inject.Provider<*>,
    buildMeta: Provider<*>,
  ) : this(0, matrixClient, syncService, sessionVerificationService, encryptionService,
      analyticsService, buildMeta, pushService)

  /**
   * Sets selector 1. The distinct static type of the sixth parameter is what tells this overload
   * apart from the selector 2 one. The value is stored in the buildMeta field, and get() casts it
   * back to this type.
   */
  public constructor(
    matrixClient: javax.inject.Provider<*>,
    syncService: javax.inject.Provider<*>,
    sessionVerificationService: javax.inject.Provider<*>,
    encryptionService: javax.inject.Provider<*>,
    analyticsService: javax.inject.Provider<*>,
    buildMeta: RoomListSearchDataSource_Factory,
    pushService: Provider<*>,
  ) : this(1, matrixClient, syncService, sessionVerificationService, encryptionService,
      analyticsService, buildMeta, pushService)

  /**
   * Sets selector 2. The sixth slot takes a DefaultIntentProvider_Factory, which get() later casts
   * back to that type.
   */
  public constructor(
    matrixClient: javax.inject.Provider<*>,
    syncService: javax.inject.Provider<*>,
    sessionVerificationService: javax.inject.Provider<*>,
    encryptionService: javax.inject.Provider<*>,
    analyticsService: javax.inject.Provider<*>,
    buildMeta: DefaultIntentProvider_Factory,
    pushService: Provider<*>,
  ) : this(2, matrixClient, syncService, sessionVerificationService, encryptionService,
      analyticsService, buildMeta, pushService)

  /**
   * Each branch calls get() once on every provider it uses and casts the result. A null or wrongly
   * typed value throws at the cast instead of returning a partly built object.
   */
  public override fun `get`(): Any {
    when (classId) {
      0 -> {
        val MatrixClientObj = matrixClient.get()
        val MatrixClient = MatrixClientObj as MatrixClient
        val SyncServiceObj = syncService.get()
        val SyncService = SyncServiceObj as RustSyncService
        val PushServiceObj = pushService.get()
        val PushService = PushServiceObj as DefaultPushService
        val SessionVerificationServiceObj = sessionVerificationService.get()
        val SessionVerificationService =
            SessionVerificationServiceObj as RustSessionVerificationService
        val AnalyticsServiceObj = analyticsService.get()
        val AnalyticsService = AnalyticsServiceObj as AnalyticsService
        val EncryptionServiceObj = encryptionService.get()
        val EncryptionService = EncryptionServiceObj as RustEncryptionService
        val BuildMetaObj = buildMeta.get()
        val BuildMeta = BuildMetaObj as BuildMeta
        // The presenter's argument order places the push service third, unlike the field order.
        // Any change to the LoggedInPresenter constructor must keep these positions in step.
        return LoggedInPresenter(MatrixClient, SyncService, PushService, SessionVerificationService,
            AnalyticsService, EncryptionService, BuildMeta)
      }
      1 -> {
        val MatrixClientObj = matrixClient.get()
        val MatrixClient = MatrixClientObj as MatrixClient
        // In this branch the syncService slot carries the join-room action, not a sync service.
        val DefaultJoinRoomObj = syncService.get()
        val DefaultJoinRoom = DefaultJoinRoomObj as DefaultJoinRoom
        val DefaultKnockRoomObj = sessionVerificationService.get()
        val DefaultKnockRoom = DefaultKnockRoomObj as DefaultKnockRoom
        val DefaultCancelKnockRoomObj = encryptionService.get()
        val DefaultCancelKnockRoom = DefaultCancelKnockRoomObj as DefaultCancelKnockRoom
        val DefaultForgetRoomObj = analyticsService.get()
        val DefaultForgetRoom = DefaultForgetRoomObj as DefaultForgetRoom
        // This cast holds because classId 1 is only set by the constructor whose sixth parameter
        // has this type. The result of its get() is used as the room list search presenter.
        val RoomListSearchPresenterObj = (buildMeta as RoomListSearchDataSource_Factory).get()
        val RoomListSearchPresenter = RoomListSearchPresenterObj as Presenter<*>
        // In this branch the pushService slot carries the BuildMeta value.
        val BuildMetaObj = pushService.get()
        val BuildMeta = BuildMetaObj as BuildMeta
        return `JoinRoomModule$providesJoinRoomPresenterFactory$1`(MatrixClient, DefaultJoinRoom,
            DefaultKnockRoom, DefaultCancelKnockRoom, DefaultForgetRoom, RoomListSearchPresenter,
            BuildMeta)
      }
      else -> {
        // Only the selector 2 constructor reaches this branch, since the public constructors set
        // no other value.
        val MessageFactoryObj = matrixClient.get()
        val MessageFactory = MessageFactoryObj as TimelineItemContentMessageFactory
        // The AsyncTimeout, ByteString and Path companions and the JavaLangRefCleaner are created
        // fresh on every call instead of coming from providers. Each built factory therefore gets
        // its own instances.
        val AsyncTimeoutCompanion = `AsyncTimeout$Companion`(9)
        val StickerFactoryObj = syncService.get()
        val StickerFactory = StickerFactoryObj as TimelineItemContentStickerFactory
        val PollFactoryObj = sessionVerificationService.get()
        val PollFactory = PollFactoryObj as TimelineItemContentPollFactory
        val ByteStringCompanion = `ByteString$Companion`()
        val RoomMembershipFactoryObj = encryptionService.get()
        val RoomMembershipFactory = RoomMembershipFactoryObj as TimelineItemContentRoomMembershipFactory
        val ProfileChangeFactoryObj = analyticsService.get()
        val ProfileChangeFactory =
            ProfileChangeFactoryObj as TimelineItemContentProfileChangeFactory
        // Casting back to DefaultIntentProvider_Factory relies on selector 2 being set only by the
        // constructor taking that type. Its get() result must be a
        // TimelineItemContentStateFactory.
        val StateFactoryObj = (buildMeta as DefaultIntentProvider_Factory).get()
        val StateFactory = StateFactoryObj as TimelineItemContentStateFactory
        val PathCompanion = `Path$Companion`(9)
        val Cleaner = JavaLangRefCleaner(9)
        // In this branch the pushService slot carries the contact repository.
        val ContactRepositoryObj = pushService.get()
        val ContactRepository = ContactRepositoryObj as ContactDBRepositoryImpl
        // The eleven arguments interleave provider values with the freshly created objects. Their
        // order must match the TimelineItemContentFactory constructor exactly.
        return TimelineItemContentFactory(MessageFactory, AsyncTimeoutCompanion, StickerFactory,
            PollFactory, ByteStringCompanion, RoomMembershipFactory, ProfileChangeFactory,
            StateFactory, PathCompanion, Cleaner, ContactRepository)
      }
    }
  }
}
