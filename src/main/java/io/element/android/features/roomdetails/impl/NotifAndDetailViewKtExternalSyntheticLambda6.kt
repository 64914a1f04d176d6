/*
 * Holds one text value and a changed mask so that a text-only composable can be drawn later
 * through a two-argument function taking a ComposerImpl and an Int. classId selects which of
 * twelve composables receives the text. They cover profile sections, an error message, digits,
 * headers, a room topic, a last-message line, an empty-search message and a secure-backup item.
 * Every branch passes the same text, the same composer and changed with its lowest bit set through
 * updateChangedFlags, then returns Unit.
 */
package io.element.android.features.roomdetails.impl

import androidx.activity.EdgeToEdgeBase
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import coil.util._Collections
import coil3.util.BitmapsKt
import coil3.util.DrawableUtils
import com.facebook.soloader.MinElf
import io.element.android.features.login.impl.screens.loginpassword.LoginPasswordViewKt
import io.element.android.features.messages.impl.timeline.components.MessagesReactionButtonKt
import io.element.android.features.roomlist.impl.components.RoomSummaryRowKt
import org.jsoup.helper.Validate

/**
 * text is handed unchanged to whichever composable classId selects. classId never changes after
 * construction, so one instance always draws the same composable.
 */
class NotifAndDetailViewKtExternalSyntheticLambda6(
    val text: String,
    val changed: Int,
    val classId: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any {
        val classId = classId
        // The first argument must be a ComposerImpl; any other type fails this cast before a
        // branch is chosen.
        val current = p1 as ComposerImpl
        p2 as Int
        when (classId) {
            0 -> {
                // With changed 6, the value passed on is updateChangedFlags(7). A changed of 7
                // gives the same result, since its lowest bit is already set.
                Validate.UserNameSection(
                    text,
                    current,
                    AnchoredGroupPath.updateChangedFlags(changed or 1)
                )
            }

            1 -> {
                LoginPasswordViewKt.ErrorMessage(
                    text,
                    current,
                    AnchoredGroupPath.updateChangedFlags(changed or 1)
                )
            }

            2 -> {
                _Collections.Digits(
                    text,
                    current,
                    AnchoredGroupPath.updateChangedFlags(changed or 1)
                )
            }

            3 -> {
                MessagesReactionButtonKt.TextContent(
                    text,
                    current,
                    AnchoredGroupPath.updateChangedFlags(changed or 1)
                )
            }

            4 -> {
                DrawableUtils.SectionHeader(
                    text,
                    current,
                    AnchoredGroupPath.updateChangedFlags(changed or 1)
                )
            }

            5 -> {
                Validate.PhoneSection(
                    text,
                    current,
                    AnchoredGroupPath.updateChangedFlags(changed or 1)
                )
            }

            6 -> {
                Validate.BioSection(
                    text,
                    current,
                    AnchoredGroupPath.updateChangedFlags(changed or 1)
                )
            }

            7 -> {
                Validate.RoomTopic(
                    text,
                    current,
                    AnchoredGroupPath.updateChangedFlags(changed or 1)
                )
            }

            8 -> {
                BitmapsKt.ListSectionHeader(
                    text,
                    current,
                    AnchoredGroupPath.updateChangedFlags(changed or 1)
                )
            }

            9 -> {
                RoomSummaryRowKt.LastMessageTextAtom(
                    text,
                    current,
                    AnchoredGroupPath.updateChangedFlags(changed or 1)
                )
            }

            10 -> {
                EdgeToEdgeBase.EmptySearchResult(
                    text,
                    current,
                    AnchoredGroupPath.updateChangedFlags(changed or 1)
                )
            }

            else -> {
                // Covers classId 11 and every value not matched above, including negatives.
                MinElf.SecureBackupDisableItem(
                    text,
                    current,
                    AnchoredGroupPath.updateChangedFlags(changed or 1)
                )
            }
        }
        return Unit
    }
}
