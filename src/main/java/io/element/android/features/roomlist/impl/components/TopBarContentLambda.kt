/*
 * Draws the room list's top area: a transparent TopAppBar over a toolbar-coloured background,
 * followed by the filters view when displayFilters is true. The bar shows the app name, the user
 * avatar as a settings button and a search button. The measured height of the whole column is
 * written into appBarHeight on every size change, so whoever holds that MutableIntState can lay
 * out other content around the bar. scrollBehavior is passed on to the TopAppBar unchanged.
 */
package io.element.android.features.roomlist.impl.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import io.element.android.features.roomlist.impl.filters.RoomListFiltersState
import io.element.android.features.roomlist.impl.filters.RoomListFiltersView
import io.element.android.libraries.designsystem.components.avatar.Avatar
import io.element.android.libraries.designsystem.components.avatar.AvatarData
import io.element.android.libraries.designsystem.theme.ElementAppColors
import ir.lannoren.messenger.R

internal class TopBarContentLambda(
    private val appBarHeight: MutableIntState,
    private val scrollBehavior: TopAppBarScrollBehavior,
    private val displayFilters: Boolean,
    private val filtersState: RoomListFiltersState,
    private val onOpenSettings: () -> Unit,
    private val avatarData: State<AvatarData?>,
    private val onSearchClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // The context is used only to look up the app name string.
        val context = LocalContext.current

        // Both container colours are transparent, so the column's background shows through whether
        // or not the list has scrolled.
        val colors = TopAppBarDefaults.mediumTopAppBarColors(
        ).copy(
            containerColor = Color.Transparent,
            scrolledContainerColor = Color.Transparent,
            navigationIconContentColor = Color.Unspecified,
            titleContentColor = Color.Unspecified,
            actionIconContentColor = Color.Unspecified
        )

        // onSizeChanged and background both come before statusBarsPadding. The background
        // therefore also covers the status bar area, and the reported height includes the inset: a
        // 24px inset plus a 150px bar stores 174.
        Column(
            Modifier
                .onSizeChanged { size -> appBarHeight.intValue = size.height }
                .background(
                    color = ElementAppColors.ToolbarColor(),
                    shape = RectangleShape,
                )
                .statusBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // windowInsets is zero because the column already pads for the status bar, so the
            // inset is not applied a second time.
            TopAppBar(
                title = { Text(text = context.getString(R.string.app_name)) },
                modifier = Modifier.padding(start = 8.dp),
                navigationIcon = {
                    IconButton(onClick = onOpenSettings) {
                        // While avatarData holds null the button has no content but stays
                        // clickable.
                        avatarData.value?.let { Avatar(it) }
                    }
                },
                actions = {
                    IconButton(onClick = onSearchClick) {
                        Icon(imageVector = Icons.Default.Search, contentDescription = null)
                    }
                },
                windowInsets = WindowInsets(0.dp),
                colors = colors,
                scrollBehavior = scrollBehavior,
            )
            // The filters view is part of the measured column, so toggling displayFilters changes
            // the height stored in appBarHeight.
            if (displayFilters) {
                RoomListFiltersView(
                    state = filtersState,
                    modifier = Modifier.padding(bottom = 16.dp)
                )
            }
        }
    }
}
