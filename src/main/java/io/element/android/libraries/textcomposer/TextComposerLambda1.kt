/*
 * Turns fixed, argument-free actions into calls on a shared callback, and builds small pieces of
 * composable content around one dismiss callback. The first class passes one preset event or value
 * to its callback, chosen by classId. The second class takes a ComposerImpl and a changed mask. It
 * either skips when Compose reports nothing changed, or emits a button, icon or top bar wired to
 * onDismissTextFormatting. Its case 3 nests a new instance with classId 2 inside a remembered
 * composable lambda, so the same callback reaches the inner back button.
 */
package io.element.android.libraries.textcomposer

import io.element.android.features.verifysession.impl.incoming.IncomingVerificationViewEvents
import io.element.android.features.verifysession.impl.outgoing.VerifySelfSessionViewEvents
import io.element.android.libraries.textcomposer.model.VoiceMessagePlayerEvent
import androidx.compose.foundation.ImageKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import coil3.util.BitmapsKt
import dagger.internal.Preconditions
import io.element.android.features.share.impl.ShareViewKt
import io.element.android.libraries.architecture.BindingsKt
import io.element.android.libraries.designsystem.atomic.pages.`ComposableSingletons$FlowStepPageKt`
import io.element.android.libraries.designsystem.theme.components.ButtonKt
import io.element.android.libraries.di.RoomScope
import io.element.android.libraries.matrix.api.room.StartDMKt
import ir.lannoren.messenger.R

// Several merged no-argument lambdas; classId selects which value is passed to the callback.
class TextComposerLambda1(
    val classId: Int,
    val callback: (Any?) -> Any?,
) : () -> Unit {
    /**
     * Calls callback exactly once per invocation and discards its result. The same callback can
     * receive an event object, a Boolean, a String, null or a List, depending on classId.
     */
    override fun invoke() {
        // Each listed id maps to one argument: 9 and 10 pass false, 11 an empty string, 12, 13 and
        // 16 null, and 14 and 15 an empty list. Any id outside 0 to 17, such as 18 or -1, reaches
        // the else branch and passes true.
        when (classId) {
            // Voice playback uses two slots: classId 0 sends Play and classId 17 sends Pause.
            0 -> callback(VoiceMessagePlayerEvent.Play)
            1 -> callback(IncomingVerificationViewEvents.IgnoreVerification)
            2 -> callback(IncomingVerificationViewEvents.ConfirmVerification)
            3 -> callback(IncomingVerificationViewEvents.DeclineVerification)
            4 -> callback(IncomingVerificationViewEvents.GoBack)
            5 -> callback(VerifySelfSessionViewEvents.RequestVerification)
            6 -> callback(VerifySelfSessionViewEvents.StartSasVerification)
            7 -> callback(VerifySelfSessionViewEvents.ConfirmVerification)
            8 -> callback(VerifySelfSessionViewEvents.DeclineVerification)
            9 -> callback(false)
            10 -> callback(false)
            11 -> callback("")
            12 -> callback(null)
            13 -> callback(null)
            14 -> callback(emptyList<Any?>())
            15 -> callback(emptyList<Any?>())
            16 -> callback(null)
            17 -> callback(VoiceMessagePlayerEvent.Pause)
            else -> callback(true)
        }
    }
}

/**
 * Composable content lambdas built around a single dismiss/back callback; [classId]
 * selects which content is emitted.
 */
class TextComposerLambda1 : Function2<Any?, Any?, Any?> {
    /**
     * Chooses the content emitted by invoke. Ids 0 to 8 have their own branches, and every other
     * value emits the quick-fix button.
     */
    val classId: Int
    /**
     * The single action shared by every branch, used as the click, back or dismiss handler. Only
     * case 2 checks it for null, and case 3 reaches that check through its nested instance.
     */
    val onDismissTextFormatting: Function0<*>?

    constructor(classId: Int, onDismissTextFormatting: Function0<*>?) {
        this.classId = classId
        this.onDismissTextFormatting = onDismissTextFormatting
    }

    /**
     * Receives the composer and the changed mask as untyped values and casts them. Every branch
     * returns Unit, so the result fits the Function2 shape.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        return when (classId) {
            0 -> {
                val composerImpl = composer as ComposerImpl
                // Compose skip rule, repeated in each branch: with changed = 2 (2 and 3 = 2) and a
                // skipping composer, nothing is emitted again. With changed = 0 or 1 the low bits
                // differ from 2, so the content is drawn.
                if (((changed as Number).toInt() and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    // The vector lookup sits inside a replace group with a fixed key.
                    // startReplaceGroup and end(false) must stay paired to keep the composer's
                    // group stack balanced.
                    composerImpl.startReplaceGroup(304192737)
                    val vector: ImageVector = Preconditions.vectorResource(R.drawable.ic_compound_close, 6, composerImpl)
                    composerImpl.end(false)
                    // Icon button showing the close vector; clicking it runs the callback.
                    BindingsKt.IconColorButton(onDismissTextFormatting, vector, null, null, null, composerImpl, 0, 28)
                }
                Unit
            }
            1 -> {
                val composerImpl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    // Back button bound directly to the callback with 0L as its color argument.
                    // Cases 5 to 8 pass an explicit color instead.
                    ShareViewKt.BackButton_V_9fs2A(
                        onDismissTextFormatting, null, null, null, false, 0L, composerImpl, 0, 62
                    )
                }
                Unit
            }
            2 -> {
                val composerImpl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    val function = onDismissTextFormatting
                    // When the callback is null, no back button is emitted and this content stays
                    // empty.
                    if (function != null) {
                        ShareViewKt.BackButton_V_9fs2A(function, null, null, null, false, 0L, composerImpl, 0, 62)
                    }
                }
                Unit
            }
            3 -> {
                val composerImpl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    // Top bar built from a FlowStepPage singleton lambda and a remembered lambda
                    // wrapping a new classId 2 instance. That instance gets the same callback, so
                    // its back button appears only when the callback is non-null.
                    RoomScope.TopAppBar(
                        `ComposableSingletons$FlowStepPageKt`.lambda_3,
                        null,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            895776836,
                            TextComposerLambda1(2, onDismissTextFormatting),
                            composerImpl
                        ),
                        null,
                        null,
                        null,
                        null,
                        composerImpl,
                        390,
                        122
                    )
                }
                Unit
            }
            4 -> {
                val composerImpl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    // Makes the close icon itself clickable, so a tap runs the callback; case 0
                    // instead wraps the icon in a button.
                    val modifier = ImageKt.`clickable_XHw0xAI$default`(
                        Modifier, false, null, null, onDismissTextFormatting, 7
                    )
                    composerImpl.startReplaceGroup(304192737)
                    val vector: ImageVector = Preconditions.vectorResource(R.drawable.ic_compound_close, 6, composerImpl)
                    composerImpl.end(false)
                    // Icon labelled with the action_close string, using the clickable modifier
                    // built above.
                    StartDMKt.Icon_ww6aTOc(
                        vector, BitmapsKt.stringResource(R.string.action_close, composerImpl), modifier, 0L,
                        composerImpl, 0, 8
                    )
                }
                Unit
            }
            5 -> {
                val composerImpl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    // Cases 5, 7 and 8 emit the same white back button, and case 6 differs only by
                    // using black.
                    val color = Color.White
                    ShareViewKt.BackButton_V_9fs2A(
                        onDismissTextFormatting, null, null, null, false, color, composerImpl, 196608, 30
                    )
                }
                Unit
            }
            6 -> {
                val composerImpl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    val color = Color.Black
                    ShareViewKt.BackButton_V_9fs2A(
                        onDismissTextFormatting, null, null, null, false, color, composerImpl, 196608, 30
                    )
                }
                Unit
            }
            7 -> {
                val composerImpl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    val color = Color.White
                    ShareViewKt.BackButton_V_9fs2A(
                        onDismissTextFormatting, null, null, null, false, color, composerImpl, 196608, 30
                    )
                }
                Unit
            }
            8 -> {
                val composerImpl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    val color = Color.White
                    ShareViewKt.BackButton_V_9fs2A(
                        onDismissTextFormatting, null, null, null, false, color, composerImpl, 196608, 30
                    )
                }
                Unit
            }
            else -> {
                val composerImpl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    // Fallback for any classId above 8 or below 0: a button labelled with the
                    // quick-fix string that runs the callback on click.
                    ButtonKt.Button_gMokZ80(
                        BitmapsKt.stringResource(R.string.troubleshoot_notifications_screen_quick_fix_action, composerImpl),
                        onDismissTextFormatting, null, false, null, false, false, null, null, null,
                        composerImpl, 0, 1020
                    )
                }
                Unit
            }
        }
    }
}
