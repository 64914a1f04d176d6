/*
 * Holds two composable lambdas as shared instances: a white title text for a top bar and the body
 * of an account security card. The card body is a ColumnScope extension, so a caller passes it as
 * the content of a column-based container. There it lays out a heading above a full-width
 * description, inside 16 dp of padding.
 */
package io.element.android.features.preferences.impl.twofactor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.element.android.compound.theme.ElementTheme
import io.element.android.libraries.designsystem.theme.components.Text
import ir.lannoren.messenger.R

/**
 * Each field is a val on an object, so each lambda is created once when the object initializes and
 * is then shared by every caller; JvmField exposes it as a plain static field.
 */
object `ComposableSingletons$TwoFactorSettingsViewKt` {
    // Title shown in the top bar
    @JvmField
    val lambda_1: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.screen_2fa_title),
            style = ElementTheme.typography.fontHeadingSmMedium.copy(
                color = Color.White
            ),
            color = Color.White,
        )
    }

    // Content of the account security card
    @JvmField
    val lambda_2: @Composable ColumnScope.() -> Unit = {
        Column(
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
        ) {
            // The padding arguments are start, top, end and bottom, so only an 8 dp bottom gap
            // separates the heading from the description.
            Text(
                text = stringResource(id = R.string.screen_2fa_account_security_title),
                style = ElementTheme.typography.fontBodyLgMedium,
                color = ElementTheme.colors.textPrimary,
                modifier = Modifier
                    .padding(0.dp, 0.dp, 0.dp, 8.dp)
            )
            // Filling the width lets the start-aligned description wrap across the whole card
            // instead of shrinking to fit its text.
            Text(
                text = stringResource(id = R.string.screen_2fa_info_description),
                style = ElementTheme.typography.fontBodyMdRegular,
                color = ElementTheme.colors.textSecondary,
                textAlign = TextAlign.Start,
                modifier = Modifier
                    .fillMaxWidth()
            )
        }
    }
}
