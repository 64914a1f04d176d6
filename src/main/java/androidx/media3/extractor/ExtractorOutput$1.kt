/*
 * Bundles many unrelated interface implementations into one class whose classId, fixed at
 * construction, changes only endTracks: id 0 throws there and every other id returns. The class
 * picks Android typefaces for Compose font weights and styles and forwards camcorder profile
 * lookups to CamcorderProfile. It hands out discard-only track outputs for the exoplayer2
 * extractor interface, while the media3 extractor methods throw. It also supplies new
 * LinkedHashSets as an object constructor, wires logout dialog events, and wakes threads waiting
 * on a GL thread's exit. getInstance keeps one lazily created shared instance with classId 1.
 */
package androidx.media3.extractor

import android.graphics.Typeface
import android.media.CamcorderProfile
import android.os.Build
import androidx.camera.camera2.internal.CamcorderProfileHelper
import androidx.camera.core.impl.CameraCaptureFailure
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.text.font.PlatformTypefaces
import coil3.size.getAndroidTypefaceStyle
import com.brentvatne.receiver.BecomingNoisyListener
import com.bumble.appyx.core.modality.BuildContext
import com.facebook.common.internal.Fn
import com.facebook.imagepipeline.memory.PoolStatsTracker
import com.facebook.soloader.MinElf
import com.google.android.exoplayer2.extractor.DummyTrackOutput
import com.google.crypto.tink.shaded.protobuf.Internal
import com.google.gson.internal.ObjectConstructor
import com.otaliastudios.transcoder.resample.AudioResampler
import io.element.android.features.logout.api.direct.DirectLogoutEvents
import io.element.android.features.logout.api.direct.DirectLogoutState
import io.element.android.features.poll.impl.create.`DefaultCreatePollEntryPoint$nodeBuilder$1`
import io.element.android.libraries.architecture.BaseFlowNode
import org.maplibre.android.maps.renderer.surfaceview.MapLibreGLSurfaceView

// classId selects which of the merged implementations' behaviour applies.
class `ExtractorOutput$1`(@JvmField val classId: Int) : PoolStatsTracker, CamcorderProfileHelper, PlatformTypefaces,
    ExtractorOutput, BecomingNoisyListener, Fn<Any, Any>, com.google.android.exoplayer2.extractor.ExtractorOutput,
    Internal.EnumLiteMap<Internal.EnumLite>, ObjectConstructor<Any>, AudioResampler,
    kotlin.reflect.jvm.internal.impl.protobuf.Internal.EnumLiteMap<kotlin.reflect.jvm.internal.impl.protobuf.Internal.EnumLite> {

    /**
     * Takes classId 9, so endTracks does nothing for instances built this way.
     */
    constructor() : this(9) {
        LinkedHashSet<Any>(20)
    }

    /**
     * The failure reason is not kept, and classId 3 makes endTracks do nothing.
     */
    constructor(reason: CameraCaptureFailure.Reason) : this(3)

    private fun endDummyTracks() {
    }

    @Composable
    fun Render(state: DirectLogoutState) {
        val eventSink = state.eventSink
        // Each callback is remembered with eventSink as its key, so recomposition reuses the same
        // lambda until the sink changes. The three lambdas are passed positionally as
        // backup-and-logout confirmation, force-logout confirmation and error dismissal.
        MinElf.LogoutActionDialog(
            state.logoutAction,
            remember(eventSink) { { eventSink(DirectLogoutEvents.OnBackupAndLogoutConfirmation) } },
            remember(eventSink) { { eventSink(DirectLogoutEvents.OnForceLogoutConfirmation) } },
            remember(eventSink) { { eventSink(DirectLogoutEvents.OnDismissErrorDialog) } },
        )
    }

    override fun construct(): Any {
        // Returns a new, empty, insertion-ordered set on every call, so callers never share one.
        return LinkedHashSet<Any>()
    }

    override fun createDefault(fontWeight: FontWeight, fontStyle: FontStyle): Typeface {
        // A null name routes this call to the helper's default-family path.
        return createAndroidTypefaceUsingTypefaceStyle(null, fontWeight, fontStyle)
    }

    override fun createNamed(family: GenericFontFamily, fontWeight: FontWeight, fontStyle: FontStyle): Typeface {
        var familyName = family.name
        // Weights 400 and 600-799 keep the plain family name.
        when (fontWeight.weight / 100) {
            in 0..1 -> familyName += "-thin"
            in 2..3 -> familyName += "-light"
            5 -> familyName += "-medium"
            in 8..10 -> familyName += "-black"
        }
        // The suffixed candidate is kept only when it differs from both the default typeface in
        // this style and the unnamed typeface. Otherwise the plain family name is used. For
        // example, weight 500 on family "sans-serif" first tries "sans-serif-medium".
        var typeface: Typeface? = null
        // Skips the lookup when the family name is empty and the weight adds no suffix.
        if (familyName.length != 0) {
            val candidate = createAndroidTypefaceUsingTypefaceStyle(familyName, fontWeight, fontStyle)
            if (candidate != Typeface.create(Typeface.DEFAULT, getAndroidTypefaceStyle(fontStyle, fontWeight)) &&
                candidate != createAndroidTypefaceUsingTypefaceStyle(null, fontWeight, fontStyle)
            ) {
                typeface = candidate
            }
        }
        return typeface ?: createAndroidTypefaceUsingTypefaceStyle(family.name, fontWeight, fontStyle)
    }

    override fun endTracks() {
        // Only classId 0 rejects this call.
        when (classId) {
            0 -> throw UnsupportedOperationException()
            else -> return
        }
    }

    override fun get(cameraId: Int, quality: Int): CamcorderProfile? {
        return CamcorderProfile.get(cameraId, quality)
    }

    override fun hasProfile(cameraId: Int, quality: Int): Boolean {
        return CamcorderProfile.hasProfile(cameraId, quality)
    }

    fun nodeBuilder(node: BaseFlowNode, context: BuildContext): `DefaultCreatePollEntryPoint$nodeBuilder$1` {
        return `DefaultCreatePollEntryPoint$nodeBuilder$1`(ArrayList(), node, context)
    }

    override fun onAudioBecomingNoisy() {
    }

    override fun seekMap(seekMap: com.google.android.exoplayer2.extractor.SeekMap) {
    }

    @Synchronized
    fun threadExiting(thread: MapLibreGLSurfaceView.GLThread) {
        thread.exited = true
        (this as java.lang.Object).notifyAll()
    }

    /**
     * The exoplayer2 overload gives each call a new DummyTrackOutput and its seekMap ignores the
     * argument. The media3 overloads of track and seekMap throw.
     */
    override fun track(id: Int, type: Int): com.google.android.exoplayer2.extractor.TrackOutput {
        return DummyTrackOutput()
    }

    override fun seekMap(seekMap: SeekMap) {
        throw UnsupportedOperationException()
    }

    override fun track(id: Int, type: Int): TrackOutput {
        throw UnsupportedOperationException()
    }

    companion object {
        @JvmField
        var sInstance: `ExtractorOutput$1`? = null

        @JvmStatic
        fun createAndroidTypefaceUsingTypefaceStyle(name: String?, fontWeight: FontWeight, fontStyle: FontStyle): Typeface {
            // Requests with fontStyle value 0 (Normal), weight Normal and no name take
            // Typeface.DEFAULT directly and skip style resolution.
            if (fontStyle.value == 0 && fontWeight == FontWeight.Normal && (name == null || name.length == 0)) {
                return Typeface.DEFAULT
            }
            val style = getAndroidTypefaceStyle(fontStyle, fontWeight)
            // A non-empty name goes through Typeface.create with the derived style. A null or
            // empty name uses the platform default family in that style.
            return if (name != null && name.length != 0) {
                Typeface.create(name, style)
            } else {
                Typeface.defaultFromStyle(style)
            }
        }

        @JvmStatic
        @Synchronized
        fun getInstance(): `ExtractorOutput$1` {
            // Locking keeps concurrent first calls of getInstance from creating two instances.
            if (sInstance == null) {
                sInstance = `ExtractorOutput$1`(1)
            }
            return sInstance!!
        }

        @JvmStatic
        fun isAtLeast(requiredSdkInt: Int): Boolean {
            // True when the running SDK level equals or exceeds the argument; for example, SDK 30
            // checked against 29 gives true.
            return Build.VERSION.SDK_INT >= requiredSdkInt
        }
    }
}
