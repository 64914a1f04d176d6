/*
 * Replays one of four composables with arguments captured at construction, so the call can run
 * again during recomposition. Three constructors fill the same eight fields. The first fixes
 * classId 1, the third fixes classId 3, and the second takes classId from the caller. invoke takes
 * the composer from its first argument and casts each stored Any? back to the parameter type of
 * the chosen target.
 */
package io.element.android.libraries.textcomposer

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import io.element.android.features.logout.impl.LogoutViewKt
import io.element.android.features.roomdetails.impl.securityandprivacy.SecurityAndPrivacyHistoryVisibility
import io.element.android.libraries.designsystem.theme.components.ButtonKt
import io.element.android.libraries.designsystem.theme.components.ButtonSize
import io.element.android.libraries.designsystem.theme.components.ButtonStyle
import io.element.android.libraries.designsystem.theme.components.IconSource
import io.element.android.libraries.di.AppScope
import io.element.android.libraries.textcomposer.model.MessageComposerMode
import io.element.android.libraries.textcomposer.model.TextEditorState
import io.element.android.libraries.textcomposer.model.VoiceMessageState
import io.sentry.SentryUUID
import kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList

// Several merged composable lambdas; classId selects which composable is re-invoked.
class TextComposerLambda12 : (Any?, Any?) -> Unit {
    /**
     * Selects the target: 0 is ATextComposer, 1 is HistoryVisibilityItem, 2 is ButtonRowPreview,
     * and any other value is MediaGalleryFiles.
     */
    val classId: Int
    val arg0: Any?
    val arg3: Boolean
    val arg1: Any?
    val arg2: Any?
    val arg4: Boolean
    /**
     * Holds the changed mask for targets 0 to 2, but the media page number for the else branch.
     */
    val arg5: Int
    /**
     * Holds the last int argument for targets 0 to 2, but the changed mask for the else branch.
     */
    val arg6: Int

    constructor(
        arg0: SecurityAndPrivacyHistoryVisibility?,
        arg3: Boolean,
        arg1: Function1<*, *>?,
        arg2: Modifier?,
        arg4: Boolean,
        arg5: Int,
        arg6: Int,
    ) {
        this.classId = 1
        this.arg0 = arg0
        this.arg3 = arg3
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg4 = arg4
        this.arg5 = arg5
        this.arg6 = arg6
    }

    constructor(
        arg0: Any?,
        arg1: Any?,
        arg2: Any?,
        arg3: Boolean,
        arg4: Boolean,
        arg5: Int,
        arg6: Int,
        classId: Int,
    ) {
        this.classId = classId
        this.arg0 = arg0
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
        this.arg4 = arg4
        this.arg5 = arg5
        this.arg6 = arg6
    }

    /**
     * Builds the MediaGalleryFiles variant. Its two booleans come first here and are stored in
     * arg3 and arg4.
     */
    constructor(
        arg3: Boolean,
        arg4: Boolean,
        arg0: AbstractPersistentList<*>?,
        arg1: Function1<*, *>?,
        arg2: Function1<*, *>?,
        arg5: Int,
        arg6: Int,
    ) {
        this.classId = 3
        this.arg3 = arg3
        this.arg4 = arg4
        this.arg0 = arg0
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg5 = arg5
        this.arg6 = arg6
    }

    override fun invoke(
        p1: Any?,
        p2: Any?
    ) {
        val composer: ComposerImpl?
        val changed: Int
        // Each branch ORs 1 into the stored mask before updateChangedFlags, which forces the
        // replayed call to run instead of skipping. For example, a stored 4 becomes 5.
        when (this.classId) {
            1 -> {
                composer = p1 as ComposerImpl?
                changed = AnchoredGroupPath.updateChangedFlags(this.arg5 or 1)
                LogoutViewKt.HistoryVisibilityItem(this.arg0 as SecurityAndPrivacyHistoryVisibility?, this.arg3, this.arg1 as Function1<*, *>?, this.arg2 as Modifier?, this.arg4, composer, changed, this.arg6)
            }
            0 -> {
                composer = p1 as ComposerImpl?
                changed = AnchoredGroupPath.updateChangedFlags(this.arg5 or 1)
                SentryUUID.ATextComposer(this.arg0 as TextEditorState?, this.arg1 as VoiceMessageState?, this.arg2 as MessageComposerMode?, this.arg3, this.arg4, composer, changed, this.arg6)
            }
            2 -> {
                composer = p1 as ComposerImpl?
                changed = AnchoredGroupPath.updateChangedFlags(this.arg5 or 1)
                ButtonKt.ButtonRowPreview(this.arg0 as ButtonStyle?, this.arg1 as ButtonSize?, this.arg2 as IconSource?, this.arg3, this.arg4, composer, changed, this.arg6)
            }
            else -> {
                // Here arg6 supplies the mask and arg5 becomes the page. With arg5 = 2 and arg6 =
                // 0, MediaGalleryFiles gets page 2 and mask updateChangedFlags(1).
                composer = p1 as ComposerImpl?
                changed = AnchoredGroupPath.updateChangedFlags(this.arg6 or 1)
                val mediaPage: Int = this.arg5
                AppScope.MediaGalleryFiles(this.arg3, this.arg4, this.arg0 as AbstractPersistentList<*>?, this.arg1 as Function1<*, *>?, this.arg2 as Function1<*, *>?, mediaPage, composer, changed)
            }
        }
    }
}
