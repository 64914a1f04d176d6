/*
 * Draws the blocked users screen from its state and sends an unblock event with the user's id from
 * each row's button. An effect keyed on the unblock action drives an indicator host drawn over the
 * list. Loading and Failure show a progress or failure indicator; any other action clears it.
 */
package io.element.android.features.preferences.impl.blockedusers

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.element.android.compound.theme.ElementTheme
import io.element.android.libraries.architecture.AsyncAction
import io.element.android.libraries.designsystem.components.async.AsyncIndicator
import io.element.android.libraries.designsystem.components.async.AsyncIndicatorHost
import io.element.android.libraries.designsystem.components.async.rememberAsyncIndicatorState
import io.element.android.libraries.designsystem.components.avatar.Avatar
import io.element.android.libraries.designsystem.components.avatar.AvatarData
import io.element.android.libraries.designsystem.components.avatar.AvatarSize
import io.element.android.libraries.designsystem.components.preferences.PreferenceTopBar
import io.element.android.libraries.designsystem.theme.components.Scaffold
import ir.lannoren.messenger.R

/**
 * Loading indicator content carrying the unblocking text.
 */
internal val blockedUsersViewLambda3: @Composable () -> Unit = {
    AsyncIndicator.Loading(stringResource(R.string.screen_blocked_users_unblocking))
}

/**
 * Failure indicator content carrying the generic failure text.
 */
internal val blockedUsersViewLambda4: @Composable () -> Unit = {
    AsyncIndicator.Failure(stringResource(R.string.common_failed))
}

/**
 * The blocked users: what blocking does, then one card with each user and its unblock button, or
 * a note when there is none. The unblocking's progress and failure show over the list.
 */
@Composable
fun BlockedUsersView(
    state: BlockedUsersState,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so queued indicators persist across recompositions.
    val asyncIndicatorState = rememberAsyncIndicatorState()
    // Restarted on each new action: Loading and Failure enqueue their indicator, while Success and
    // Uninitialized clear any shown one.
    LaunchedEffect(state.unblockUserAction) {
        when (state.unblockUserAction) {
            AsyncAction.Loading -> enqueueBlockedUsersLambda3(asyncIndicatorState)
            is AsyncAction.Failure -> enqueueBlockedUsersLambda4(asyncIndicatorState)
            else -> asyncIndicatorState.clear()
        }
    }
    Scaffold(
        modifier = modifier,
        topBar = {
            PreferenceTopBar(
                title = { Text(stringResource(R.string.common_blocked_users), color = Color.White, style = ElementTheme.typography.fontHeadingSmMedium) },
                onBackClick = onBackClick,
            )
        },
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            // With no users, only the note shows, without the description text.
            if (state.blockedUsers.isEmpty()) {
                EmptyBlockedUsersView(Modifier.fillMaxSize())
            } else {
                LazyColumn(Modifier.fillMaxSize()) {
                    item {
                        Text(stringResource(R.string.screen_blocked_users_description), Modifier.padding(16.dp), color = ElementTheme.colors.textSecondary, style = ElementTheme.typography.fontBodyMdRegular)
                    }
                    item {
                        // All users share one card, white in a light theme and the surface variant
                        // colour otherwise.
                        Card(
                            Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                            shape = RoundedCornerShape(12.dp),
                            colors = CardDefaults.cardColors(containerColor = if (ElementTheme.isLightTheme) Color.White else ElementTheme.materialColors.surfaceVariant),
                        ) {
                            Column {
                                // Rows are laid out eagerly inside a single lazy item, so every
                                // user is composed at once.
                                state.blockedUsers.forEach { user ->
                                    Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                                        Avatar(AvatarData(user.userId.value, user.displayName, user.avatarUrl, AvatarSize.RoomListManageUser))
                                        Spacer(Modifier.width(12.dp))
                                        // Falls back to the raw user id when there is no display
                                        // name.
                                        Text(user.displayName ?: user.userId.value, Modifier.weight(1f), color = ElementTheme.colors.textPrimary)
                                        // Only the event is sent; the row goes away when the
                                        // presenter's state no longer lists the user.
                                        TextButton(onClick = { state.eventSink(BlockedUsersEvents.Unblock(user.userId)) }) {
                                            Text(stringResource(R.string.screen_blocked_users_unblock))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Placed last in the Box so its indicators draw over the list.
            AsyncIndicatorHost(asyncIndicatorState)
        }
    }
}

@Composable
fun EmptyBlockedUsersView(modifier: Modifier = Modifier) {
    // The note is centred in the padded area.
    Box(modifier.padding(24.dp), contentAlignment = Alignment.Center) {
        Text(stringResource(R.string.screen_blocked_users_empty), color = ElementTheme.colors.textSecondary)
    }
}
