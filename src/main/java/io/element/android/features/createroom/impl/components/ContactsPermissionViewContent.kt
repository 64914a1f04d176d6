/*
 * Draws a permission prompt card: a coloured header strip with a white contact icon, above a
 * justified explanation and a pair of equal-width yes and no buttons. The two constructor
 * callbacks are the only outputs: the yes button calls onRequestPermission and the no button calls
 * onDismiss. The card keeps no state of its own, so showing or hiding it is left to the code that
 * invokes it.
 */
package io.element.android.features.createroom.impl.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.element.android.libraries.designsystem.theme.CustomTypographyTokens
import io.element.android.libraries.designsystem.theme.ElementAppColors
import ir.lannoren.messenger.R

class ContactsPermissionViewContent(
    private val onRequestPermission: () -> Unit,
    private val onDismiss: () -> Unit
) {
    /**
     * Declared as a composable invoke operator, so an instance is called like a function from
     * inside another composable's content.
     */
    @Composable
    operator fun invoke() {
        // The 24dp padding is applied outside the rounded shape, which insets the card from the
        // parent's edges. The surface colour is the theme surface at 90 percent opacity.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            shape = RoundedCornerShape(8.dp),
            color = MaterialTheme.colorScheme.surface.copy(alpha = 0.9f),
            tonalElevation = 8.dp,
            shadowElevation = 0.dp
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // RectangleShape gives the header a square fill, which the surface's rounded shape
                // trims at the top corners. The fill is drawn before the 8dp padding, so the
                // colour reaches the edges while the icon sits 8dp inside.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = ElementAppColors.PrimaryAppColor,
                            shape = RectangleShape
                        )
                        .padding(8.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The Center alignment on the icon overrides the box's TopStart content
                    // alignment, so the 56dp icon is centred in the strip.
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_contact_permission),
                        contentDescription = "App Logo",
                        modifier = Modifier
                            .size(56.dp)
                            .align(Alignment.Center),
                        tint = Color.White
                    )
                }
                Column(
                    modifier = Modifier.padding(24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.contacts_permission_message),
                        textAlign = TextAlign.Justify,
                        style = CustomTypographyTokens.fontBodyMdMedium
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    // Both buttons take weight 1f, so they split the width left over after the 8dp
                    // spacer; a 300dp row gives each button 146dp. Because the buttons fill the
                    // row, the End arrangement adds no gap.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Starts from the outlined button colour set and overrides only the
                        // container and content colours. This gives a filled, primary-coloured
                        // button with white text next to the outlined no button.
                        Button(
                            onClick = onRequestPermission,
                            modifier = Modifier.weight(1f),
                            colors = ButtonDefaults.outlinedButtonColors().copy(
                                containerColor = ElementAppColors.PrimaryAppColor,
                                contentColor = Color.White
                            ),
                        ) {
                            Text(stringResource(R.string.yes))
                        }
                        Spacer(modifier = Modifier.width(8.dp))
                        OutlinedButton(
                            onClick = onDismiss,
                            modifier = Modifier.weight(1f)
                        ) {
                            Text(stringResource(R.string.no))
                        }
                    }
                }
            }
        }
    }
}
