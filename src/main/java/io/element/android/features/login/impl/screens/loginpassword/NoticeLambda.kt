/*
 * Replays one of two composable calls with stored arguments; the constructor used sets the kind
 * that picks the call and the cast applied to content.
 */
package io.element.android.features.login.impl.screens.loginpassword

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import io.element.android.libraries.androidutils.ui.RoomPreviewMembersCountMolecule

// Shared restart lambda: kind 0 renders the username notice, any other kind the members count
class NoticeLambda private constructor(
    val kind: Int,
    val content: Any,
    val color: Long,
    val changed: Int,
) : Function2<ComposerImpl, Int, Unit> {

    /**
     * Kind 0 always holds a String and kind 1 a Modifier, matching the casts in invoke.
     */
    constructor(color: Long, changed: Int, text: String) : this(0, text, color, changed)

    constructor(color: Long, modifier: Modifier, changed: Int) : this(1, modifier, color, changed)

    override fun invoke(composer: ComposerImpl, force: Int) {
        // Color is rebuilt from the packed Long through toULong here, while the other branch
        // passes the Long unchanged.
        if (kind == 0) {
            UsernameCannotChangeNotice(
                content as String,
                Color(color.toULong()),
                composer,
                AnchoredGroupPath.updateChangedFlags(changed or 1),
            )
        } else {
            RoomPreviewMembersCountMolecule(
                color,
                content as Modifier,
                composer,
                AnchoredGroupPath.updateChangedFlags(changed or 1),
            )
        }
    }
}
