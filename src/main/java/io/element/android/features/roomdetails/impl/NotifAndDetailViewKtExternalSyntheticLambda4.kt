/*
 * Adapts a single-argument callback so it can be called with an untyped value; classId picks how
 * that value is cast or converted before the callback sees it. Most branches only cast, which
 * fails with ClassCastException when the value has another type. Other branches reshape the value:
 * they take the height or both dimensions out of a packed IntSize, the text of a TextFieldValue or
 * the focus flag of a FocusStateImpl, or they truncate a Float. Branch 8 hands the raw
 * ActivityResult and the callback to handleSmsConsentResult. Any classId not listed is treated as
 * a RoomMember, and invoke returns Unit on every path.
 */
package io.element.android.features.roomdetails.impl

import android.app.Activity
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntSize
import coil.decode.DecodeUtils
import io.element.android.features.lockscreen.impl.unlock.keypad.PinKeypadModel
import io.element.android.features.login.impl.screens.loginpassword.handleSmsConsentResult
import io.element.android.features.messages.impl.actionlist.model.TimelineItemAction
import io.element.android.features.messages.impl.timeline.components.layout.ContentAvoidingLayoutData
import io.element.android.features.messages.impl.timeline.model.TimelineItem
import io.element.android.libraries.matrix.api.room.RoomMember
import io.element.android.libraries.matrix.api.user.MatrixUser
import io.element.android.libraries.mediaviewer.impl.model.MediaItem
import timber.log.Timber

/**
 * callback accepts Any?, so nothing here checks that it can handle the type a branch produces.
 * That type is decided only by classId.
 */
class NotifAndDetailViewKtExternalSyntheticLambda4(
    val classId: Int,
    val callback: (Any?) -> Unit
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (classId) {
            0 -> {
                callback.invoke(p1 as Boolean)
            }

            1 -> {
                callback.invoke(p1 as MatrixUser)
            }

            2 -> {
                callback.invoke(p1 as String)
            }

            // For an IntSize of width 100 and height 50, the callback receives 50.
            3 -> {
                // Lower 32 bits of the packed size hold the height
                callback.invoke(((p1 as IntSize).packedValue and 0xFFFFFFFFL).toInt())
            }

            4 -> {
                callback.invoke(p1 as String)
            }

            5 -> {
                // The string is cast but not forwarded. Whatever its content, the callback
                // receives PinKeypadModel.Biometric.
                p1 as String
                callback.invoke(PinKeypadModel.Biometric)
            }

            6 -> {
                // Only the plain text is forwarded; the selection and composition of the
                // TextFieldValue are dropped.
                callback.invoke((p1 as TextFieldValue).annotatedString.text)
            }

            7 -> {
                callback.invoke((p1 as FocusStateImpl).isFocused)
            }

            8 -> {
                // The callback is passed along rather than called here, so handleSmsConsentResult
                // decides whether and with what it is called.
                handleSmsConsentResult(p1 as ActivityResult, callback)
            }

            9 -> {
                callback.invoke(p1 as TimelineItemAction)
            }

            10 -> {
                callback.invoke(p1 as EditText)
            }

            11 -> {
                // toInt truncates toward zero: 12.9f becomes 12, -1.5f becomes -1 and NaN becomes
                // 0.
                callback.invoke((p1 as Float).toInt())
            }

            12 -> {
                // Width sits in the upper 32 bits and height in the lower 32, so IntSize(100, 50)
                // yields DecodeUtils.Size(100, 50), which is then passed to Size. 4294967295L is
                // the same mask as 0xFFFFFFFFL in branch 3.
                val packedValue = (p1 as IntSize).packedValue
                callback.invoke(
                    Size(
                        DecodeUtils.Size(
                            (packedValue shr 32).toInt(),
                            (packedValue and 4294967295L).toInt()
                        )
                    )
                )
            }

            13 -> {
                callback.invoke(p1 as List<*>)
            }

            14 -> {
                callback.invoke(p1 as EditText)
            }

            15 -> {
                callback.invoke(p1 as TimelineItem.Event)
            }

            16 -> {
                callback.invoke(p1 as TimelineItem)
            }

            17 -> {
                // Unpacks the value the same way as branch 12, but the callback gets
                // ContentAvoidingLayoutData(width, height).
                val packedValue = (p1 as IntSize).packedValue
                callback.invoke(
                    ContentAvoidingLayoutData(
                        (packedValue shr 32).toInt(),
                        (packedValue and 4294967295L).toInt()
                    )
                )
            }

            18 -> {
                val packedValue = (p1 as IntSize).packedValue
                callback.invoke(
                    ContentAvoidingLayoutData(
                        (packedValue shr 32).toInt(),
                        (packedValue and 4294967295L).toInt()
                    )
                )
            }

            // Branches 19 to 24 all forward a MediaItem.Event unchanged.
            19 -> {
                callback.invoke(p1 as MediaItem.Event)
            }

            20 -> {
                callback.invoke(p1 as MediaItem.Event)
            }

            21, 22, 23, 24 -> {
                callback.invoke(p1 as MediaItem.Event)
            }

            25 -> {
                callback.invoke(p1 as Boolean)
            }

            26 -> {
                callback.invoke(p1 as RoomMember)
            }

            27 -> {
                callback.invoke(p1 as RoomMember)
            }

            28 -> {
                callback.invoke(p1 as RoomMember)
            }

            else -> {
                // Every classId above 28, and any negative one, ends here. A value of another type
                // paired with an unlisted classId fails the RoomMember cast.
                callback.invoke(p1 as RoomMember)
            }
        }
        return Unit
    }
}
