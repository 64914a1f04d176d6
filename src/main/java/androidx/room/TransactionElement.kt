/*
 * Groups small adapters under one open class that implements many unrelated callback interfaces at
 * once, with static helpers in its companion. The helpers cover gesture handler relations,
 * piecewise-linear table interpolation, HTTP header and body handling, and a touch bounds test.
 * The instance methods act as Ogg seekers with nothing to seek, a loadable that records Log's
 * realtime offset once, a native library loader, a cipher factory and a list constructor. Other
 * instance methods build notification content and resolve composer suggestions. Shared state lives
 * outside the class, in Log's lock-guarded fields and the repository's singleton field, and no
 * call order is required.
 */
package androidx.room

import android.view.View
import androidx.arch.core.util.Function
import androidx.media3.extractor.DefaultExtractorInput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.ogg.OggSeeker
import bolts.ExecutorException
import com.facebook.soloader.SoLoader
import com.facebook.soloader.nativeloader.NativeLoaderDelegate
import com.google.android.exoplayer2.upstream.Loader
import com.google.android.exoplayer2.util.Log
import com.google.crypto.tink.subtle.EngineWrapper
import com.google.gson.internal.ObjectConstructor
import com.otaliastudios.transcoder.resample.AudioResampler
import com.swmansion.gesturehandler.core.GestureHandler
import io.element.android.features.messages.impl.messagecomposer.suggestions.RoomAliasSuggestion
import io.element.android.libraries.matrix.api.notification.NotificationContent
import io.element.android.libraries.matrix.api.room.MatrixRoomMembersState
import io.element.android.libraries.matrix.api.room.RoomMember
import io.element.android.libraries.matrix.api.room.RoomMembershipState
import io.element.android.libraries.mediaviewer.impl.floatingvideo.VideoDataRepository
import io.element.android.libraries.textcomposer.mentions.ResolvedSuggestion
import io.element.android.libraries.textcomposer.model.Suggestion
import io.element.android.libraries.textcomposer.model.SuggestionType
import io.sentry.util.FileUtils
import io.sentry.util.LogUtils
import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.Arrays
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.jvm.internal.impl.protobuf.Internal
import okhttp3.Response
import org.matrix.rustcomponents.sdk.NotificationEvent
import org.matrix.rustcomponents.sdk.TimelineFilter

/**
 * Stateless implementation of several small callbacks: unseekable Ogg seekers, a no-op loader,
 * a native library loader, a cipher factory, a list constructor and a few shared helpers.
 */
open class `TransactionElement$Key`(
    @JvmField
    val `$r8$classId`: Int
) : Function<Any?, Any?>,
    OggSeeker,
    CoroutineContext.Key<CoroutineContext.Element>,
    NativeLoaderDelegate,
    com.google.android.exoplayer2.extractor.ogg.OggSeeker,
    Loader.Loadable,
    EngineWrapper<Cipher>,
    ObjectConstructor<Any>,
    AudioResampler,
    Internal.EnumLiteMap<Internal.EnumLite> {

    companion object {
        /**
         * Starts as null; nothing in this class assigns it.
         */
        @JvmField
        var DEFAULT: `TransactionElement$Key`? = null

        /** Whether the gesture handler state is cancelled (3), failed (1) or ended (5). */
        @JvmStatic
        fun `_access$isFinished`(state: Int): Boolean {
            return state == 3 || state == 1 || state == 5
        }

        /**
         * Looks up [value] in the sorted [inputs] table and linearly interpolates the matching
         * [outputs], keeping the sign of [value]. Past the last entry the last ratio is used.
         */
        @JvmStatic
        fun `_access$lookupAndInterpolate`(value: Float, inputs: FloatArray, outputs: FloatArray): Float {
            // The search runs on the magnitude and the sign is applied at the end. With inputs
            // [1,2,4] and outputs [10,30,50], a value of -3 falls between 2 and 4, giving fraction
            // 0.5 and -(20*0.5+30) = -40. inputs must be sorted ascending and non-empty, and
            // outputs must be at least as long.
            val absValue = Math.abs(value)
            val sign = Math.signum(value)
            val index = Arrays.binarySearch(inputs, absValue)
            if (index >= 0) {
                return sign * outputs[index]
            }
            // binarySearch returns -(insertion point)-1 for a missing key, so this recovers the
            // index of the first larger input. For 3 in [1,2,4] that gives index -3, then upper 2
            // and lower 1.
            val upper = -(index + 1)
            val lower = upper - 1
            // Beyond the last entry it extrapolates through the origin. Multiplying by the signed
            // value, not by sign, keeps the sign: 8 gives 50/4*8 = 100, and -8 gives -100. A zero
            // last input yields 0 rather than dividing by zero.
            if (lower >= inputs.size - 1) {
                val lastInput = inputs[inputs.size - 1]
                val lastOutput = outputs[inputs.size - 1]
                return if (lastInput != 0f) lastOutput / lastInput * value else 0f
            }
            val lowerInput: Float
            val upperInput: Float
            val lowerOutput: Float
            val upperOutput: Float
            // Below the first entry, the origin (0,0) serves as the lower point, so 0.5 with the
            // table above gives 10*0.5 = 5.
            if (lower == -1) {
                upperInput = inputs[0]
                upperOutput = outputs[0]
                lowerInput = 0f
                lowerOutput = 0f
            } else {
                lowerInput = inputs[lower]
                upperInput = inputs[upper]
                lowerOutput = outputs[lower]
                upperOutput = outputs[upper]
            }
            // Equal neighbouring inputs would divide by zero, so the fraction falls back to 0 and
            // the lower output is returned.
            val fraction = if (lowerInput == upperInput) 0f else (absValue - lowerInput) / (upperInput - lowerInput)
            // Clamping keeps the result between the two neighbouring outputs.
            return sign * ((upperOutput - lowerOutput) * Math.max(0f, Math.min(1f, fraction)) + lowerOutput)
        }

        @JvmStatic
        fun `_access$shouldHandlerBeCancelledBy`(handler: GestureHandler, other: GestureHandler): Boolean {
            // Each index is a pointer id, and -1 marks a pointer the handler is not tracking. The
            // loop walks handler's array and reads the same index in other's array.
            val trackedPointerIDs = handler.trackedPointerIDs
            // Only handlers sharing at least one tracked pointer can cancel each other
            val hasCommonPointers = trackedPointerIDs.indices.any {
                trackedPointerIDs[it] != -1 && other.trackedPointerIDs[it] != -1
            }
            if (!hasCommonPointers) {
                return false
            }
            // A handler never cancels itself, and neither handler cancels the other when either
            // allows simultaneous recognition.
            if (handler === other ||
                handler.shouldRecognizeSimultaneously(other) ||
                other.shouldRecognizeSimultaneously(handler)) {
                return false
            }
            // State 4 is the active state
            return if (handler !== other && (handler.isAwaiting || handler.state == 4)) {
                // An awaiting or active handler decides for itself whether other may cancel it;
                // any other handler that shares a pointer is always cancelled.
                handler.shouldBeCancelledBy(other)
            } else {
                true
            }
        }

        @JvmStatic
        fun `_access$shouldHandlerWaitForOther`(handler: GestureHandler, other: GestureHandler): Boolean {
            if (handler === other) {
                return false
            }
            // Without an interaction controller there are no wait relations, so it never waits.
            val interactionController = handler.interactionController ?: return false
            // The relations are keyed by the waiting handler's tag and hold the tags it must wait
            // for, so only an exact tag match returns true.
            val waitForTags: IntArray? = interactionController.waitForRelations.get(handler.tag)
            if (waitForTags != null) {
                for (tag in waitForTags) {
                    if (tag == other.tag) {
                        return true
                    }
                }
            }
            return false
        }

        /** Returns [response] without its body, or [response] itself if it has none. */
        @JvmStatic
        fun `_access$stripBody`(response: Response?): Response? {
            // A null response and a response without a body are both returned unchanged. Otherwise
            // a copy is built through newBuilder with the body cleared.
            if (response?.body != null) {
                val builder = response.newBuilder()
                builder.body = null
                return builder.build()
            }
            return response
        }

        /** Whether the header is end-to-end, i.e. not one of the hop-by-hop headers. */
        @JvmStatic
        fun isEndToEnd(fieldName: String?): Boolean {
            // Each comparison ignores case, so "connection" is also hop-by-hop. A null name
            // matches none of them and counts as end-to-end.
            return !"Connection".equals(fieldName, ignoreCase = true) &&
                !"Keep-Alive".equals(fieldName, ignoreCase = true) &&
                !"Proxy-Authenticate".equals(fieldName, ignoreCase = true) &&
                !"Proxy-Authorization".equals(fieldName, ignoreCase = true) &&
                !"TE".equals(fieldName, ignoreCase = true) &&
                !"Trailers".equals(fieldName, ignoreCase = true) &&
                !"Transfer-Encoding".equals(fieldName, ignoreCase = true) &&
                !"Upgrade".equals(fieldName, ignoreCase = true)
        }

        @JvmStatic
        fun isTransformedTouchPointInView(x: Float, y: Float, view: View): Boolean {
            // Both edges are inclusive, so x equal to the view's width still counts as inside. The
            // point must already be in the view's local coordinates.
            return 0f <= x && x <= view.width && 0f <= y && y <= view.height
        }
    }

    private fun `startSeek$androidx$media3$extractor$ogg$StreamReader$UnseekableOggSeeker`(timeUs: Long) {}

    private fun `startSeek$com$google$android$exoplayer2$extractor$ogg$StreamReader$UnseekableOggSeeker`(timeUs: Long) {}

    /** Identity function. */
    override fun apply_2(input: Any?): Any? = input

    override fun cancelLoad() {}

    /**
     * Each call returns a new mutable list, so constructed objects never share storage.
     */
    override fun construct(): Any = ArrayList<Any?>()

    /** Seek map with an unknown duration. */
    override fun createSeekMap(): SeekMap = SeekMap.Unseekable(-9223372036854775807L)

    /** Returns the shared [VideoDataRepository], creating it on first use. */
    fun getInstance(): VideoDataRepository {
        // The first read skips the lock once the instance exists. Reading again inside the lock
        // stops two racing callers from both creating one. The lock is this object.
        return VideoDataRepository.INSTANCE ?: synchronized(this) {
            VideoDataRepository.INSTANCE
                ?: VideoDataRepository().also { VideoDataRepository.INSTANCE = it }
        }
    }

    /** Records the elapsed realtime offset once, guarded by the loader lock. */
    @Throws(IOException::class)
    override fun load() {
        // loaderLock stays held for the whole method, so only one caller computes the offset.
        // valueLock only guards the flag and the offset, and it is released while the offset is
        // computed. Locks are taken in the order loaderLock, then valueLock.
        synchronized(Log.loaderLock) {
            val valueLock = Log.valueLock
            synchronized(valueLock) {
                // Once initialized, later calls return here; leaving the synchronized blocks
                // releases both locks.
                if (Log.isInitialized) {
                    return
                }
            }
            val elapsedRealtimeOffsetMs = Log.`_access$400`()
            synchronized(valueLock) {
                Log.elapsedRealtimeOffsetMs = elapsedRealtimeOffsetMs
                Log.isInitialized = true
            }
        }
    }

    /**
     * The library name is passed to SoLoader with flags 0, and its success result is returned.
     */
    override fun loadLibrary(libraryName: String): Boolean = SoLoader.loadLibrary(0, libraryName)

    /** Maps a notification event to its content, releasing the native objects afterwards. */
    fun map(notificationEvent: TimelineFilter): NotificationContent {
        // A Timeline event becomes content built from its event type and sender id, an Invite
        // keeps only its sender, and any other type throws ExecutorException.
        return when (notificationEvent) {
            is NotificationEvent.Timeline -> {
                val event = notificationEvent.event
                try {
                    val type = event.eventType()
                    try {
                        FileUtils.`_access$toContent_cFv56kQ`(type, event.senderId())
                    } finally {
                        // The type is destroyed before the event, and errors from destroy are
                        // swallowed so cleanup cannot replace the result or an exception already
                        // in flight.
                        try {
                            type?.destroy()
                        } catch (e: Throwable) {
                        }
                    }
                } finally {
                    try {
                        event.destroy()
                    } catch (e: Throwable) {
                    }
                }
            }
            is NotificationEvent.Invite -> NotificationContent.Invite(notificationEvent.sender)
            else -> throw ExecutorException()
        }
    }

    /** Resolves the composer [suggestion] into room member, @room or room alias suggestions. */
    suspend fun process_NFhqlAs(
        suggestion: Suggestion?,
        roomMembersState: MatrixRoomMembersState,
        roomAliasSuggestions: List<RoomAliasSuggestion>,
        currentUserId: String,
        canSendRoomMention: suspend () -> Boolean,
    ): List<ResolvedSuggestion> {
        // A null suggestion yields no results, and canSendRoomMention is not called.
        if (suggestion == null) {
            return emptyList()
        }
        val text = suggestion.text
        return when (suggestion.type) {
            SuggestionType.Mention -> {
                val members = LogUtils.roomMembers(roomMembersState)
                // This runs before the empty check, so the permission is queried even when there
                // are no members.
                val canMentionRoom = canSendRoomMention()
                if (members.isNullOrEmpty()) {
                    emptyList()
                } else {
                    val matchingMembers = ArrayList<RoomMember>()
                    for (member in members) {
                        // Only joined members other than the current user qualify. The text is
                        // matched case-insensitively against the user id or the display name, and
                        // a null display name never matches.
                        if (member.membership != RoomMembershipState.JOIN) {
                            continue
                        }
                        val userId = member.userId
                        if (currentUserId == userId) {
                            continue
                        }
                        if (!userId.contains(text, ignoreCase = true) &&
                            member.displayName?.contains(text, ignoreCase = true) != true) {
                            continue
                        }
                        matchingMembers.add(member)
                        // Cap the number of member suggestions
                        if (matchingMembers.size == 100) {
                            // Breaking right after the hundredth add keeps at most 100 members, in
                            // the order members yields them.
                            break
                        }
                    }
                    val memberSuggestions = matchingMembers.map { ResolvedSuggestion.Member(it) }
                    // Unlike the member match, this check is case-sensitive. "ro" puts AtRoom
                    // first, "Ro" does not, and empty text matches both "room" and every eligible
                    // member.
                    if ("room".contains(text) && canMentionRoom) {
                        listOf<ResolvedSuggestion>(ResolvedSuggestion.AtRoom) + memberSuggestions
                    } else {
                        memberSuggestions
                    }
                }
            }
            SuggestionType.Room -> {
                // The alias match ignores case, and results keep the input order.
                roomAliasSuggestions
                    .filter { it.roomAlias.contains(text, ignoreCase = true) }
                    .map { ResolvedSuggestion.Alias(it.roomAlias, it.roomId, it.roomName, it.roomAvatarUrl) }
            }
            // Commands and custom types resolve to nothing here.
            SuggestionType.Command, is SuggestionType.Custom -> emptyList()
        }
    }

    /**
     * The input is never read; -1 comes back on every call.
     */
    override fun read(input: DefaultExtractorInput): Long = -1L

    /** Unseekable: nothing to do. */
    override fun startSeek(timeUs: Long) {}

    /** Seek map with an unknown duration. */
    override fun createSeekMap_2(): com.google.android.exoplayer2.extractor.SeekMap =
        com.google.android.exoplayer2.extractor.SeekMap.Unseekable(-9223372036854775807L)

    /**
     * Same behaviour as the other read, for the older extractor input type.
     */
    override fun read(input: com.google.android.exoplayer2.extractor.DefaultExtractorInput): Long = -1L

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun getInstance(algorithm: String, provider: Provider?): Cipher {
        // With a null provider the platform chooses one, and lookup exceptions reach the caller.
        return if (provider == null) Cipher.getInstance(algorithm) else Cipher.getInstance(algorithm, provider)
    }
}
