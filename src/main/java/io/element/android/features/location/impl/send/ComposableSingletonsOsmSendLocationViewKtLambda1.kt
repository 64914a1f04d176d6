/*
 * Defines four composable content lambdas for the send-location screen: a title text, a back icon,
 * a send icon and a centring icon. The title and the back icon use white in the light theme and
 * black otherwise, while the other two keep their default tint. Because they are held on an
 * object, each lambda is created once and shared through lambda1 to lambda4.
 */
package io.element.android.features.location.impl.send

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import io.element.android.compound.theme.ElementTheme
import ir.lannoren.messenger.R

internal object ComposableSingletonsOsmSendLocationViewKtLambda1 {
    val instance0: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.screen_share_location_title),
            color = if (ElementTheme.isLightTheme) Color.White else Color.Black,
        )
    }

    val instance1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowForward,
            contentDescription = "Back",
            tint = if (ElementTheme.isLightTheme) Color.White else Color.Black
        )
    }

    /**
     * Rotating the icon by 180 degrees makes the send glyph point the opposite way from its
     * default.
     */
    val instance2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Send,
            contentDescription = "Send Location",
            modifier = Modifier.rotate(180f)
        )
    }

    /**
     * With a null content description, accessibility services do not announce this icon.
     */
    val instance3: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_compound_location_navigator_centred),
            contentDescription = null,
        )
    }
}
