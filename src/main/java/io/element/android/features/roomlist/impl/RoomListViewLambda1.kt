package io.element.android.features.roomlist.impl

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import ir.lannoren.messenger.R

// White pen icon of the create message button
val roomListViewLambda1: @Composable () -> Unit = {
    Icon(
        imageVector = ImageVector.vectorResource(R.drawable.pen),
        contentDescription = stringResource(R.string.screen_roomlist_a11y_create_message),
        tint = Color.White,
    )
}
