/*
 * Restarts a quality picker composable with the arguments it was first called with, so the
 * composer can call it again with its own composer and flags. Both secondary constructors fill the
 * same fields and differ only in parameter order, and that order alone picks the class id.
 */
package io.element.android.features.messages.impl.attachments.preview

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import io.element.android.features.roomlist.impl.RoomListViewKt

/** Restart scope of the quality pickers: class id 0 recomposes the image quality slider, class id 1 the video quality selector. */
class AttachmentsPreviewViewLambda16 private constructor(
    private val classId: Int,
    private val quality: Int,
    private val index: String,
    private val name: Boolean,
    private val flag: (Int) -> Unit,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val changedFlags: Int,
) : Function2<ComposerImpl, Int, Unit> {

    /**
     * index, name, flag and onClick fill the same argument slots that
     * AttachmentsPreviewViewPageContent fills with the formatted size, the processing flag, the
     * quality callback and the dismiss callback.
     */
    constructor(
        quality: Int,
        index: String,
        name: Boolean,
        flag: (Int) -> Unit,
        onClick: () -> Unit,
        modifier: Modifier,
        changedFlags: Int,
    ) : this(0, quality, index, name, flag, onClick, modifier, changedFlags)

    /**
     * Moving the callback to the second position resolves to this overload and selects class id 1.
     */
    constructor(
        quality: Int,
        onChanged: (Int) -> Unit,
        index: String,
        name: Boolean,
        onClick: () -> Unit,
        modifier: Modifier,
        changedFlags: Int,
    ) : this(1, quality, index, name, onChanged, onClick, modifier, changedFlags)

    override fun invoke(composer: ComposerImpl, changed: Int) {
        // The changed argument of invoke is ignored. Both pickers instead get the stored
        // changedFlags or-ed with 1 and passed through updateChangedFlags.
        val c = AnchoredGroupPath.updateChangedFlags(changedFlags or 1)
        when (classId) {
            0 -> RoomListViewKt.ImageQualitySlider(quality, c, composer, modifier, index, onClick, flag, name)
            else -> RoomListViewKt.VideoQualitySelector(quality, c, composer, modifier, index, onClick, flag, name)
        }
    }
}
