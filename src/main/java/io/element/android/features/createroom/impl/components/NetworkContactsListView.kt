/*
 * Lists the device contacts that have an account on the server, filtered by the search text. It
 * shows exactly one of these: the permission card, a loading spinner, the invite-friends row or
 * the contact rows. Taps go out through the callbacks, and the list holds no data of its own. The
 * only local state is whether the permission card has been dismissed.
 */
package io.element.android.features.createroom.impl.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.element.android.compound.theme.ElementTheme
import io.element.android.features.createroom.api.contacts.NetworkContact
import io.element.android.libraries.designsystem.theme.CustomTypographyTokens
import ir.lannoren.messenger.R

/**
 * The device contacts found on the messenger whose name holds [query], each with when it was last
 * online. Without the contacts permission it shows the card that asks for it (until dismissed);
 * with no contact to show, the invite-friends row.
 */
@Composable
fun NetworkContactsListView(
    query: String,
    networkContacts: List<NetworkContact>?,
    isLoading: Boolean,
    hasPermission: Boolean,
    onSelect: (NetworkContact) -> Unit,
    onRequestPermission: () -> Unit,
    onInviteFriends: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The dismissal is remembered only while this composable stays in composition; when it
    // re-enters, the card shows again.
    var showPermissionCard by remember { mutableStateOf(true) }
    Column(modifier.fillMaxWidth()) {
        // A null list counts as empty. An empty query matches every name, since every string
        // contains "". Matching ignores case.
        val shown = networkContacts.orEmpty().filter { it.deviceContact.displayName.contains(query, ignoreCase = true) }
        when {
            !hasPermission -> if (showPermissionCard) {
                ContactsPermissionViewContent(onRequestPermission, onDismiss = { showPermissionCard = false })()
            }
            isLoading -> Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            shown.isEmpty() -> Text(
                stringResource(R.string.action_invite_friends),
                modifier = Modifier.fillMaxWidth().clickable(onClick = onInviteFriends).padding(16.dp),
                style = CustomTypographyTokens.fontBodyLgRegular,
            )
            else -> shown.forEach { NetworkContactItem(it, onSelect = { onSelect(it) }) }
        }
    }
}

/**
 * One row per contact: the device name over the last-online text. A null lastOnline gives an empty
 * second line that still takes up its row.
 */
@Composable
fun NetworkContactItem(contact: NetworkContact, onSelect: () -> Unit, modifier: Modifier = Modifier) {
    Column(modifier.fillMaxWidth().clickable(onClick = onSelect).padding(horizontal = 16.dp, vertical = 10.dp)) {
        Text(contact.deviceContact.displayName, style = CustomTypographyTokens.fontBodyLgRegular)
        Text(contact.lastOnline.orEmpty(), style = CustomTypographyTokens.fontBodySmRegular, color = ElementTheme.colors.textSecondary)
    }
}
