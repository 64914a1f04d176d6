/*
 * Replays either TextInput or SettingsDrawerView with arguments captured when the lambda was
 * built. The constructor taking BuildMeta fixes classId 1, and the one taking RichTextEditorState
 * fixes classId 0. Both shapes share the same fields, so each slot's meaning depends on classId.
 * invoke casts the untyped slots back before the call.
 */
package io.element.android.libraries.textcomposer

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import io.element.android.features.messages.impl.MessagesViewKt
import io.element.android.libraries.core.meta.BuildMeta
import io.element.android.libraries.designsystem.components.avatar.AvatarData
import io.element.android.libraries.textcomposer.model.MessageComposerMode
import io.element.android.wysiwyg.compose.RichTextEditorState
import io.sentry.SentryUUID

// Two merged composable lambdas; classId selects which composable is re-invoked.
class TextComposerLambda16 : (Any?, Any?) -> Unit {
    val classId: Int
    val arg0: Any?
    val arg2: String?
    val arg3: Any?
    val arg1: Boolean
    /**
     * Holds an AvatarData for the drawer but a Function2 for text input. arg3, arg8 and arg9
     * likewise change type with classId.
     */
    val arg6: Any?
    val arg7: Function1<*, *>?
    val arg4: Function0<*>?
    val arg5: Function0<*>?
    val arg8: Function<*>?
    val arg9: Any?
    val arg10: Int

    constructor(
        arg0: BuildMeta?,
        arg2: String?,
        arg3: String?,
        arg1: Boolean,
        arg6: AvatarData?,
        arg7: Function1<*, *>?,
        arg4: Function0<*>?,
        arg5: Function0<*>?,
        arg8: Function0<*>?,
        arg9: Modifier?,
        arg10: Int,
    ) {
        this.classId = 1
        this.arg0 = arg0
        this.arg2 = arg2
        this.arg3 = arg3
        this.arg1 = arg1
        this.arg6 = arg6
        this.arg7 = arg7
        this.arg4 = arg4
        this.arg5 = arg5
        this.arg8 = arg8
        this.arg9 = arg9
        this.arg10 = arg10
    }

    /**
     * Text-input shape: arg0 to arg9 follow TextInput's parameter order, and arg10 is its changed
     * mask.
     */
    constructor(
        arg0: RichTextEditorState?,
        arg1: Boolean,
        arg2: String?,
        arg3: MessageComposerMode?,
        arg4: Function0<*>?,
        arg5: Function0<*>?,
        arg6: Function2<*, *, *>?,
        arg7: Function1<*, *>?,
        arg8: Function1<*, *>?,
        arg9: Function1<*, *>?,
        arg10: Int,
    ) {
        this.classId = 0
        this.arg0 = arg0
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
        this.arg4 = arg4
        this.arg5 = arg5
        this.arg6 = arg6
        this.arg7 = arg7
        this.arg8 = arg8
        this.arg9 = arg9
        this.arg10 = arg10
    }

    override fun invoke(
        p1: Any?,
        p2: Any?
    ) {
        val composer: ComposerImpl?
        val changed: Int
        // Only 0 reaches TextInput, while 1 and any other value reach the drawer. Both paths OR 1
        // into arg10 before updateChangedFlags, so a stored 0 becomes 1 and the call is forced.
        when (this.classId) {
            0 -> {
                composer = p1 as ComposerImpl?
                changed = AnchoredGroupPath.updateChangedFlags(this.arg10 or 1)
                SentryUUID.TextInput(this.arg0 as RichTextEditorState?, this.arg1, this.arg2, this.arg3 as MessageComposerMode?, this.arg4, this.arg5, this.arg6 as Function2<*, *, *>?, this.arg7, this.arg8 as Function1<*, *>?, this.arg9 as Function1<*, *>?, composer, changed)
            }
            else -> {
                // The drawer call passes arg2 and arg3 before arg1, following the BuildMeta
                // constructor's parameter order rather than the field names.
                composer = p1 as ComposerImpl?
                changed = AnchoredGroupPath.updateChangedFlags(this.arg10 or 1)
                MessagesViewKt.SettingsDrawerView(this.arg0 as BuildMeta?, this.arg2, this.arg3 as String?, this.arg1, this.arg6 as AvatarData?, this.arg7, this.arg4, this.arg5, this.arg8 as Function0<*>?, this.arg9 as Modifier?, composer, changed)
            }
        }
    }
}
