/*
 * Re-invokes one of two label/value composables when Compose restarts its scope, passing the two
 * stored strings and the caller's changed flags.
 */
package io.element.android.features.preferences.impl.devices

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import io.element.android.features.share.impl.ShareViewKt
import io.element.android.libraries.matrix.api.room.RoomIsDmCheckKt
import kotlin.jvm.functions.Function2

// Restart lambda for two label/value rows; `$r8$classId` picks which one is recomposed.
public class DevicesViewKtSyntheticLambda0(s: String, i: Int, i1: Int, s1: String) : Function2<Any?, Any?, Any?> {
    /**
     * 0 selects InfoRow and any other value selects SectionText.
     */
    @JvmField
    public val `$r8$classId`: Int = i1

    @JvmField
    public val `f$0`: String = s

    @JvmField
    public val `f$1`: String = s1

    /**
     * The caller's changed flags. They come from the second constructor argument, even though that
     * argument sits between the two strings.
     */
    @JvmField
    public val `$$changed`: Int = i

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val i = `$r8$classId`
        val composerImpl = obj as ComposerImpl
        obj2 as Int
        return when (i) {
            0 -> {
                // Sets the lowest bit before updateChangedFlags so that the restarted call is
                // treated as forced; both branches do the same.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(`$$changed` or 1)
                RoomIsDmCheckKt.InfoRow(`f$0`, `f$1`, composerImpl, updateChangedFlags)
                Unit
            }
            else -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(`$$changed` or 1)
                ShareViewKt.SectionText(`f$0`, `f$1`, composerImpl, updateChangedFlags)
                Unit
            }
        }
    }
}
