/*
 * Draws a room that is not ready yet. The main view stacks an offline banner and a back-arrow bar
 * in the scaffold's top slot, and fills the body with either an error text or placeholder bubbles,
 * depending on the state. The banner, bar and bubbles are separate composables that the main view
 * calls in that order and that can also be used on their own.
 */
package io.element.android.appnav.room.joined

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.element.android.libraries.designsystem.theme.ElementAppColors
import ir.lannoren.messenger.R

/** A room while it loads: the connection banner, a top bar to go back, and grey message shapes; or what went wrong. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoadingRoomNodeView(state: LoadingRoomState, hasNetworkConnection: Boolean, onBackClick: () -> Unit, modifier: Modifier = Modifier) {
    // The scaffold's padding keeps the body below the banner and bar, whose combined height
    // changes when the banner shows.
    Scaffold(
        modifier = modifier,
        topBar = {
            Column {
                ConnectivityIndicatorView(isOnline = hasNetworkConnection)
                LoadingRoomTopBar(onBackClick)
            }
        },
    ) { padding ->
        Box(Modifier.padding(padding).fillMaxSize()) {
            // Only Error shows text; Loading and Loaded both show the bubbles.
            if (state is LoadingRoomState.Error) {
                Text(stringResource(R.string.error_unknown), Modifier.align(Alignment.Center))
            } else {
                MessageListShimmer()
            }
        }
    }
}

/** A line that says the device is offline, shown only then. */
@Composable
fun ConnectivityIndicatorView(isOnline: Boolean) {
    // Draws nothing while online, so the top slot then holds only the bar.
    if (!isOnline) {
        Text(
            stringResource(R.string.common_offline),
            Modifier.fillMaxWidth().background(Color.DarkGray).padding(4.dp),
            color = Color.White,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoadingRoomTopBar(onBackClick: () -> Unit) {
    // The title is empty, so the bar carries just the back button on the toolbar colour.
    TopAppBar(
        title = {},
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                // Accessibility services read this description out for the icon-only button.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.action_back))
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = ElementAppColors.ToolbarColor, navigationIconContentColor = Color.White),
    )
}

/** Grey bubbles in place of the messages. */
@Composable
fun MessageListShimmer(modifier: Modifier = Modifier) {
    Column(modifier.fillMaxSize().padding(16.dp)) {
        // Example: indices 0, 2 and 4 sit at the start and 1, 3 and 5 at the end, giving six
        // alternating 180 by 40 dp bubbles.
        repeat(6) { index ->
            Box(
                Modifier.align(if (index % 2 == 0) Alignment.Start else Alignment.End)
                    .width(180.dp).height(40.dp)
                    .background(Color.LightGray, RoundedCornerShape(12.dp)),
            )
            // Comes after every bubble, the last included, so the six take 6 × (40 + 12) = 312 dp
            // plus the 16 dp padding.
            Spacer(Modifier.height(12.dp))
        }
    }
}
