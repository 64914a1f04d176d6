/*
 * Four prebuilt composable icon lambdas for a search bar: a mirrored back arrow, a clear icon, and
 * up and down chevrons. Each is tinted white and carries a fixed content description for
 * accessibility.
 */
package io.element.android.features.messages.impl.search

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import ir.lannoren.messenger.R

/**
 * Icons.AutoMirrored flips the arrow under right-to-left layouts; with no size modifier it keeps
 * the Icon default size.
 */
internal val `lambda-1`: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
        contentDescription = "بستن جستجو",
        tint = Color.White
    )
}

/**
 * At 18dp and 80% white alpha, the clear icon is smaller and dimmer than the navigation icons.
 */
internal val `lambda-2`: @Composable () -> Unit = {
    Icon(
        imageVector = ImageVector.vectorResource(R.drawable.ic_compound_close),
        contentDescription = "پاک کردن",
        modifier = Modifier.size(18.dp),
        tint = Color.White.copy(alpha = 0.8f)
    )
}

/**
 * The up and down chevrons share a 20dp size, between the clear icon and the unsized back arrow.
 */
internal val `lambda-3`: @Composable () -> Unit = {
    Icon(
        imageVector = ImageVector.vectorResource(R.drawable.ic_compound_chevron_up),
        contentDescription = "نتیجه قبلی",
        modifier = Modifier.size(20.dp),
        tint = Color.White,
    )
}

internal val `lambda-4`: @Composable () -> Unit = {
    Icon(
        imageVector = ImageVector.vectorResource(R.drawable.ic_compound_chevron_down),
        contentDescription = "نتیجه بعدی",
        modifier = Modifier.size(20.dp),
        tint = Color.White,
    )
}
