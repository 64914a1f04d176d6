/*
 * Stores the arguments for one of three composable calls so the call can be replayed later through
 * the two-argument invoke, with the composer passed as its first argument. Each constructor fixes
 * variant and fills the same generic slots. invoke casts those slots back to the chosen
 * composable's parameter types, so what a slot means depends on which constructor built the
 * instance.
 */
package io.element.android.features.roomdetails.impl

import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import io.element.android.features.roomlist.impl.RoomListViewKt
import io.element.android.libraries.matrix.ui.components.UserRowKt
import io.element.android.libraries.mediaviewer.api.MediaInfo
import io.element.android.libraries.mediaviewer.api.local.LocalMedia
import io.element.android.libraries.mediaviewer.impl.local.LocalMediaViewState
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

class RoomDetailsViewLambda1 : Function2<Any?, Any?, Any?> {
    // Selects which composable this instance calls; set by the constructor used.
    val variant: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val flag: Boolean
    /**
     * For variants 0 and 1 this holds the changed flags. For variant 2 it is a plain Int argument
     * of MediaAudioView.
     */
    val firstInt: Int
    /**
     * For variants 0 and 1 this holds the defaults bitmask. For variant 2 it holds the changed
     * flags, because MediaAudioView takes no defaults argument.
     */
    val secondInt: Int

    /**
     * Builds variant 0 for RoomDetailsTopBar. The slot order here must match the cast order in
     * invoke; a mismatch fails at runtime with a ClassCastException.
     */
    constructor(
        colors: TopAppBarColors?,
        firstCallback: Function0<*>?,
        valueCallback: Function1<*, *>?,
        secondCallback: Function0<*>?,
        flag: Boolean,
        changed: Int,
        defaults: Int,
    ) {
        variant = 0
        first = colors
        second = firstCallback
        third = valueCallback
        fourth = secondCallback
        this.flag = flag
        firstInt = changed
        secondInt = defaults
    }

    /**
     * The flags argument is never read. The stored changed value gets its lowest bit set before
     * AnchoredGroupPath.updateChangedFlags, so a stored 4 is sent in as 5.
     */
    override operator fun invoke(composer: Any?, flags: Any?): Any? {
        when (variant) {
            0 -> {
                UserRowKt.RoomDetailsTopBar(
                    first as TopAppBarColors?,
                    second as Function0<*>?,
                    third as Function1<*, *>?,
                    fourth as Function0<*>?,
                    flag,
                    composer as ComposerImpl?,
                    AnchoredGroupPath.updateChangedFlags(firstInt or 1),
                    secondInt,
                )
                return Unit
            }
            1 -> {
                RoomListViewKt.ProgressDialogContent(
                    first as Modifier?,
                    fourth as String?,
                    flag,
                    second as Function0<*>?,
                    third as Function2<*, *, *>?,
                    composer as ComposerImpl?,
                    AnchoredGroupPath.updateChangedFlags(firstInt or 1),
                    secondInt,
                )
                return Unit
            }
            else -> {
                // Every variant other than 0 or 1 lands here, and only the third constructor sets
                // 2. This is the one branch that sends secondInt, not firstInt, through the flag
                // update.
                UserRowKt.MediaAudioView(
                    first as LocalMediaViewState?,
                    firstInt,
                    second as LocalMedia?,
                    fourth as MediaInfo?,
                    third as Modifier?,
                    flag,
                    composer as ComposerImpl?,
                    AnchoredGroupPath.updateChangedFlags(secondInt or 1),
                )
                return Unit
            }
        }
    }

    constructor(
        modifier: Modifier?,
        text: String?,
        flag: Boolean,
        callback: Function0<*>?,
        content: Function2<*, *, *>?,
        changed: Int,
        defaults: Int,
    ) {
        variant = 1
        first = modifier
        fourth = text
        this.flag = flag
        second = callback
        third = content
        firstInt = changed
        secondInt = defaults
    }

    /**
     * Builds variant 2 for MediaAudioView. intValue occupies firstInt, so the changed value moves
     * to secondInt, and modifier goes in third to match the casts.
     */
    constructor(
        state: LocalMediaViewState?,
        intValue: Int,
        media: LocalMedia?,
        info: MediaInfo?,
        modifier: Modifier?,
        flag: Boolean,
        changed: Int,
    ) {
        variant = 2
        first = state
        firstInt = intValue
        second = media
        fourth = info
        third = modifier
        this.flag = flag
        secondInt = changed
    }
}
