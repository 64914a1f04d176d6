/*
 * Calls one of four composables again with the arguments captured at construction: ProfileHeader,
 * TimelineItemStickerView, EventDebugInfoView_sGqGREc or MarkdownTextInput. Each constructor fixes
 * classId and scatters its arguments over seven shared fields, so one field can hold a String, a
 * callback, a Modifier or a style depending on the branch. invoke casts each field back and
 * forwards changed with its lowest bit set; its flags argument goes unused.
 */
package io.element.android.features.roomlist.impl

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import io.element.android.features.messages.impl.MessagesViewKt
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemStickerContent
import io.element.android.libraries.designsystem.components.avatar.AvatarData
import io.element.android.libraries.di.AppScope
import io.element.android.libraries.matrix.api.timeline.item.event.LocalEventSendState
import io.element.android.libraries.textcomposer.model.MarkdownTextEditorState
import io.element.android.wysiwyg.compose.RichTextEditorStyle
import kotlin.text.RegexKt

// Shared restart lambda: classId selects which composable is called again with the captured arguments.
class NewSettingDrawerViewKtExternalSyntheticLambda6 : Function2<Any?, Any?, Any?> {
    /**
     * Ranges over 0 to 3, one value per constructor; invoke sends any value other than 0, 1 and 2
     * to MarkdownTextInput.
     */
    val classId: Int
    /**
     * Always the first argument: a String for 0 and 2, the sticker content for 1, the editor state
     * for 3.
     */
    val subject: Any?
    val flag: Boolean
    /**
     * A Function0 for branches 0 to 2, but a RichTextEditorStyle for 3.
     */
    val handler: Any?
    val extra: Any?
    val detail: Any?
    val attachment: Any?
    val trailing: Any?
    val changed: Int

    /**
     * The second text goes into detail and the avatar into attachment, and branch 0 of invoke
     * reads them from there.
     */
    constructor(
        firstText: String?,
        secondText: String?,
        avatarData: AvatarData?,
        flag: Boolean,
        firstAction: Function0<*>?,
        secondAction: Function0<*>?,
        modifier: Modifier?,
        changed: Int,
    ) {
        classId = 0
        this.subject = firstText
        this.detail = secondText
        this.attachment = avatarData
        this.flag = flag
        this.handler = firstAction
        this.extra = secondAction
        this.trailing = modifier
        this.changed = changed
    }

    /**
     * thirdAction is kept in detail and the send state in attachment.
     */
    constructor(
        content: TimelineItemStickerContent?,
        flag: Boolean,
        firstAction: Function0<*>?,
        secondAction: Function0<*>?,
        thirdAction: Function0<*>?,
        sendState: LocalEventSendState?,
        modifier: Modifier?,
        changed: Int,
    ) {
        classId = 1
        this.subject = content
        this.flag = flag
        this.handler = firstAction
        this.extra = secondAction
        this.detail = thirdAction
        this.attachment = sendState
        this.trailing = modifier
        this.changed = changed
    }

    /**
     * The four strings fill subject, detail, attachment and extra in that order, which matches the
     * first four EventDebugInfoView_sGqGREc arguments.
     */
    constructor(
        firstText: String?,
        secondText: String?,
        thirdText: String?,
        fourthText: String?,
        action: Function0<*>?,
        modifier: Modifier?,
        flag: Boolean,
        changed: Int,
    ) {
        classId = 2
        this.subject = firstText
        this.detail = secondText
        this.attachment = thirdText
        this.extra = fourthText
        this.handler = action
        this.trailing = modifier
        this.flag = flag
        this.changed = changed
    }

    /**
     * The four callbacks go to detail, attachment, extra and trailing, and the style goes to
     * handler.
     */
    constructor(
        editorState: MarkdownTextEditorState?,
        flag: Boolean,
        firstCallback: Function1<*, *>?,
        secondCallback: Function1<*, *>?,
        editorStyle: RichTextEditorStyle?,
        thirdCallback: Function1<*, *>?,
        fourthCallback: Function1<*, *>?,
        changed: Int,
    ) {
        classId = 3
        this.subject = editorState
        this.flag = flag
        this.detail = firstCallback
        this.attachment = secondCallback
        this.handler = editorStyle
        this.extra = thirdCallback
        this.trailing = fourthCallback
        this.changed = changed
    }

    override fun invoke(composer: Any?, flags: Any?): Any? {
        when (classId) {
            0 -> {
                val impl = composer as ComposerImpl
                // The lowest bit of changed is set, so 8 becomes 9, and the result passes through
                // updateChangedFlags.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val firstText = subject as String?
                val secondText = detail as String?
                val secondAction = extra as Function0<*>?
                val modifier = trailing as Modifier?
                MessagesViewKt.ProfileHeader(
                    firstText, secondText, attachment as AvatarData?, flag, handler as Function0<*>?,
                    secondAction, modifier, impl, updateChangedFlags
                )
            }
            1 -> {
                val impl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // These casts must match the second constructor's layout: detail carries the third
                // action here, not a String.
                val sendState = attachment as LocalEventSendState?
                val modifier = trailing as Modifier?
                AppScope.TimelineItemStickerView(
                    subject as TimelineItemStickerContent?, flag, handler as Function0<*>?,
                    extra as Function0<*>?, detail as Function0<*>?, sendState, modifier, impl,
                    updateChangedFlags
                )
            }
            2 -> {
                val impl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // Here flag is passed after the modifier, whereas the other branches pass it among
                // the first arguments.
                val modifier = trailing as Modifier?
                val isFlagSet = flag
                RoomListViewKt.EventDebugInfoView_sGqGREc(
                    subject as String?, detail as String?, attachment as String?, extra as String?,
                    handler as Function0<*>?, modifier, isFlagSet, impl, updateChangedFlags
                )
            }
            else -> {
                val impl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // Runs for classId 3 and for any other value outside 0 to 2.
                RegexKt.MarkdownTextInput(
                    subject as MarkdownTextEditorState?, flag, detail as Function1<*, *>?,
                    attachment as Function1<*, *>?, handler as RichTextEditorStyle?, extra as Function1<*, *>?,
                    trailing as Function1<*, *>?, impl, updateChangedFlags
                )
            }
        }
        // Returns Unit whichever branch ran.
        return Unit
    }
}
