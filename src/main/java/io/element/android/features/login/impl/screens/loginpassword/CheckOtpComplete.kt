/*
 * Copies the current OTP string into the per-box field states one character per box, puts focus
 * back on the first box when the string is blank, and hides the keyboard then calls onComplete
 * once the string is exactly count characters long.
 */
package io.element.android.features.login.impl.screens.loginpassword

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

fun checkOtpComplete(otpFieldsValues: kotlin.collections.List<MutableState<OtpField>>, otp: MutableState<kotlin.String>, focusedIndex: MutableState<kotlin.Int>, count: kotlin.Int, onComplete: Function0<Unit>?, keyboardController: SoftwareKeyboardController?) {
   var i = 0
   val size = otpFieldsValues.size
   while (i < size) {
      // Box i gets character i of otp through copy, or an empty string when otp is shorter; e.g.
      // otp "12" with four boxes fills boxes 0 and 1 and clears boxes 2 and 3.
      otpFieldsValues.get(i).value = otpFieldsValues.get(i).value.copy(otp.value.getOrNull(i)?.toString()?:"")
      i++
   }
   // isBlank also matches whitespace-only input; an exception from get(0) on an empty list or from
   // requestFocus is printed and swallowed, and then focusedIndex is not reset to 0.
   if (otp.value.isBlank()) {
      try {
         val focusRequester = otpFieldsValues.get(0).value.focusRequester
         if (focusRequester != null) {
            focusRequester.requestFocus()
         }
         focusedIndex.value = 0
      } catch (exception: java.lang.Exception) {
         exception.printStackTrace()
      }
   }
   // Only an exact length match completes, so a longer or shorter string never calls onComplete,
   // and the keyboard is hidden before the callback runs.
   if (otp.value.length == count && onComplete != null) {
      if (keyboardController != null) {
         keyboardController.hide()
      }
      onComplete.invoke()
   }
}
