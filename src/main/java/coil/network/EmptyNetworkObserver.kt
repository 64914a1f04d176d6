/*
 * Bundles several unrelated callbacks into one class: a network check that always reports online,
 * no-op hooks for shutdown and memory-trim registration, HLS playlist parser factories, a
 * stereo-to-mono sample remixer, a list preference summary, and a Compose wrapper that renders the
 * invite accept/decline view. Most members hold no state; the companion keeps one lazily created
 * instance behind a synchronized getter. The remixer's two methods work as a pair: getRemixedSize
 * sizes the output buffer and remix then fills it.
 */
package coil.network

import android.text.TextUtils

import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.RadialGradient
import androidx.preference.ListPreference
import androidx.preference.Preference

import coil.util._Bitmaps

import coil3.util.BitmapsKt

import com.facebook.common.memory.MemoryTrimmable
import com.facebook.common.memory.MemoryTrimmableRegistry
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory
import com.google.android.exoplayer2.upstream.ParsingLoadable
import com.otaliastudios.transcoder.internal.audio.remix.AudioRemixer

import io.element.android.features.invite.api.response.AcceptDeclineInviteState

import ir.lannoren.messenger.R

import java.nio.ShortBuffer

import kotlin.math.min
import kotlin.reflect.jvm.internal.impl.protobuf.Internal

import okio.Path

class EmptyNetworkObserver : Internal.EnumLiteMap<Internal.EnumLite>, HlsPlaylistParserFactory, Preference.SummaryProvider<Preference>, NetworkObserver, MemoryTrimmableRegistry, AudioRemixer {
    fun Render(
        state: AcceptDeclineInviteState,
        onAcceptInvite: (Any?) -> Unit,
        onDeclineInvite: (Any?) -> Unit,
        composer: ComposerImpl,
        n: Int,
    ) {
        // Opens a replace group that the end(false) call below closes, so the composer's group
        // stack stays balanced.
        composer.startReplaceGroup(-1031482459)

        // The mask keeps bits 1 to 12 of n and clears bit 0, e.g. n = 0x2003 gives 0x0002.
        _Bitmaps.AcceptDeclineInviteView(
            state,
            onAcceptInvite,
            onDeclineInvite,
            Modifier,
            composer,
            n and 0x1FFE,
        )

        composer.end(false)
    }

    /**
     * Always true, whatever the real connection state.
     */
    override fun isOnline(): Boolean = true

    override fun shutdown() {
        // Do nothing
    }

    /**
     * Returns null for every number.
     */
    override fun findValueByNumber(number: Int): Internal.EnumLite? = null

    override fun registerMemoryTrimmable(trimmable: MemoryTrimmable) {
        // Do nothing
    }

    override fun unregisterMemoryTrimmable(trimmable: MemoryTrimmable) {
        // Do nothing
    }

    override fun createPlaylistParser(): ParsingLoadable.Parser<HlsPlaylist> {
        // Starts from an empty multivariant playlist with no previous media playlist.
        return HlsPlaylistParser(HlsMultivariantPlaylist.EMPTY, null)
    }

    override fun createPlaylistParser(
        multivariantPlaylist: HlsMultivariantPlaylist,
        previousMediaPlaylist: HlsMediaPlaylist?,
    ): ParsingLoadable.Parser<HlsPlaylist> {
        return HlsPlaylistParser(multivariantPlaylist, previousMediaPlaylist)
    }

    fun getMinimumLoadableRetryCount(ordinal: Int): Int {
        // Ordinal 7 gets 6 retries; every other ordinal gets 3.
        return if (ordinal == 7) 6 else 3
    }

    override fun getRemixedSize(inputSize: Int): Int {
        return inputSize / 2 // Downmix stereo to mono.
    }

    override fun remix(inputBuffer: ShortBuffer, outputBuffer: ShortBuffer) {
        // Each output sample takes two input samples, so with 10 input shorts left and room for 3
        // outputs, 3 frames are mixed and 6 inputs are read.
        val lengthToRemix = min(
            inputBuffer.remaining() / 2,
            outputBuffer.remaining(),
        )
        repeat(lengthToRemix) {
            // Adding 0x8000 moves the signed sample into the 0..0xFFFF range so the products below
            // work on unsigned levels.
            val ch0 = inputBuffer.get() + 0x8000
            val ch1 = inputBuffer.get() + 0x8000

            val output: Int = if (ch0 < 0x8000 || ch1 < 0x8000) { // One channel is quiet, scale by the other.
                // Example: ch0 = 0x4000 and ch1 = 0x8000 give 0x4000, which becomes -16384 after
                // the shift back.
                ch0 * ch1 / 0x8000
            } else { // Both channels are loud, clip how much they went off limits.
                (ch0 + ch1) * 2 - (ch0 * ch1 / 0x8000) - 0xFFFF
            }

            // Clamps to 0xFFFF, then subtracts 0x8000 to return to the signed short range.
            outputBuffer.put(((if (output == 0x10000) 0xFFFF else output) - 0x8000).toShort())
        }
    }

    companion object {
        @JvmField
        var sInstance: EmptyNetworkObserver? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): EmptyNetworkObserver {
            // Lazily creates the one instance; @Synchronized makes concurrent first calls return
            // the same object.
            if (sInstance == null) {
                Companion.sInstance = EmptyNetworkObserver()
            }
            return Companion.sInstance!!
        }

        @JvmField
        var singleton: EmptyNetworkObserver? = null

        @JvmField
        var sSimpleSummaryProvider: EmptyNetworkObserver? = null

        // Keeps every resource path except compiled class files.
        @JvmStatic
        fun `_access$keepPath`(path: Path): Boolean {
            // ignoreCase means "A.CLASS" is dropped as well.
            return !path.name.endsWith(".class", ignoreCase = true)
        }

        @JvmStatic
        fun `radialGradient_P_Vx_Ks$default`(colors: List<Color>, center: Long, radius: Float): RadialGradient {
            return RadialGradient(colors, center, radius, 0)
        }

        // Bit 4 of the mask marks endY as not given, so the gradient runs to infinity.
        @JvmStatic
        fun `verticalGradient_8A_3gB4$default`(colors: List<Color>, endY: Float, mask: Int): LinearGradient {
            val end = if ((mask and 4) != 0) Float.POSITIVE_INFINITY else endY
            // Both points share x = 0, so the gradient runs straight down from the origin.
            val ownedBy = BitmapsKt.Offset(0.0f, 0.0f)
            val ownedBy2 = BitmapsKt.Offset(0.0f, end)
            return LinearGradient(colors, ownedBy, ownedBy2, 0)
        }
    }

    override fun provideSummary(preference: Preference): CharSequence? {
        // Throws ClassCastException for any preference that is not a ListPreference.
        val listPreference = preference as ListPreference
        val entry: CharSequence? = listPreference.entry
        // A null or empty entry shows the not_set string instead.
        return if (TextUtils.isEmpty(entry)) listPreference.context.getString(R.string.not_set) else entry
    }
}
