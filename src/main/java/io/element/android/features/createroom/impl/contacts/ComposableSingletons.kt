/*
 * Holds a Compose lambda that draws the country code prefix used in front of a phone number field;
 * it is stored once in a field, so every reader gets the same lambda instance.
 */
package io.element.android.features.createroom.impl.contacts

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import io.element.android.libraries.designsystem.theme.CustomTypographyTokens
import io.element.android.libraries.ui.utils.time.convertToPersianNumber

object `ComposableSingletons$CreateNewContactViewKt` {
    // Iranian country code prefix shown in front of the phone number field
    @JvmField
    val lambda_1: @Composable () -> Unit = {
        Box(modifier = Modifier.padding(horizontal = 12.dp)) {
            // The label joins a fixed escaped prefix with "+98" run through
            // convertToPersianNumber, and copies the body style with size set to 17sp and letter
            // spacing to 0.1em.
            Text(
                text = "\uD83C\uDDEE\uD83C\uDDF7 " + "+98".convertToPersianNumber(),
                style = CustomTypographyTokens.fontBodyLgMedium.copy(
                    fontSize = 17.sp,
                    letterSpacing = 0.1.em,
                ),
            )
        }
    }
}
