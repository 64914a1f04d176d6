/*
 * One Function1 serves two roles, and each branch casts the constructor fields to different types,
 * so the caller must pass values that match lambdaId. In key mode it consumes a backspace press in
 * a focused box. In layout mode it pins an item to its parent's top and places it horizontally
 * next to a reference or at the parent's start.
 */
package io.element.android.features.login.impl.screens.loginpassword

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import io.element.android.features.messages.impl.timeline.model.TimelineItem
import timber.log.Timber

/**
 * Shared body of two lambdas, selected by [lambdaId]: 0 is the OTP box key listener reporting backspace,
 * any other value is a constrainAs block placing an item next to a timeline event's reference.
 */
class OtpBoxKeyListener(val isFocused: kotlin.Boolean, val otpValue: kotlin.Any?, val onBackspace: kotlin.Any?, val lambdaId: kotlin.Int) : Function1<kotlin.Any?, kotlin.Any?> {
   override fun invoke(p1: kotlin.Any?): kotlin.Any {
      when (lambdaId) {
         0 -> {
            val keyEvent = (p1 as KeyEvent).nativeKeyEvent
            // Only the key-down of backspace counts, so one press calls onBackspace once and not
            // again on key-up; an unfocused box ignores the key.
            if (isFocused && keyEvent.action == android.view.KeyEvent.ACTION_DOWN && Key(keyEvent.keyCode) == Key.Backspace) {
               Timber.d("Backspace detected in OTP field "+(otpValue as OtpField).index)
               (onBackspace as Function0<*>).invoke()
               // Returning true marks the event as consumed; any other key returns false so normal
               // text handling continues.
               return true
            }
            return false
         }
         else -> {
            // Here isFocused acts as a placement flag, otpValue must be a TimelineItem.Event and
            // onBackspace a ConstrainedLayoutReference, or the casts throw ClassCastException.
            val constrainScope = p1 as ConstrainScope
            val parent = constrainScope.parent
            constrainScope.top.linkTo(parent.top)
            val start = constrainScope.start
            if (isFocused) {
               val isMine = (otpValue as TimelineItem.Event).isMine
               val reference = onBackspace as ConstrainedLayoutReference
               // For the user's own event the item's end links to the reference's start, placing
               // it before the reference; for other events its start links to the reference's end.
               if (isMine) {
                  constrainScope.end.linkTo(reference.start)
               } else {
                  start.linkTo(reference.end)
               }
            } else {
               // Without the flag the event and reference are not read, and the item just aligns
               // to the parent's start.
               start.linkTo(parent.start)
            }
            return Unit
         }
      }
   }
}
