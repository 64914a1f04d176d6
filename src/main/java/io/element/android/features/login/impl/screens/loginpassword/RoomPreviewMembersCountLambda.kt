/*
 * Holds a colour, a modifier and a changed mask, and later passes them to
 * ViewBox.RoomPreviewMembersCountMolecule with the composer it is given.
 */
package io.element.android.features.login.impl.screens.loginpassword

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier

import com.horcrux.svg.ViewBox

class RoomPreviewMembersCountLambda(
    private val color: Long,
    private val modifier: Modifier,
    private val changed: Int
) : Function2<ComposerImpl, Int, Unit> {
    /**
     * The second argument is ignored, and only the stored mask, with its lowest bit set, is used.
     */
    override fun invoke(composer: ComposerImpl, ignored: Int) {
        ViewBox.RoomPreviewMembersCountMolecule(
            color,
            modifier,
            composer,
            AnchoredGroupPath.updateChangedFlags(changed or 1)
        )
    }
}
