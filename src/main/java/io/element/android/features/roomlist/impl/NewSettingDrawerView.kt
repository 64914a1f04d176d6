/*
 * Lists the side drawer's entries and draws them under a header holding the user's avatar, name
 * and phone. Each entry carries a numeric id. A tap passes the entry, the context and three
 * callbacks to onDrawerMenuClick, which handles some ids itself (a browser or a share sheet) and
 * passes the rest on. The ids tie this file to RoomListView: there onFourth logs out and onMenu
 * forwards the id, so changing an id changes where a tap goes.
 */
package io.element.android.features.roomlist.impl

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.element.android.compound.theme.ElementTheme
import io.element.android.libraries.core.meta.BuildMeta
import io.element.android.libraries.designsystem.components.avatar.Avatar
import io.element.android.libraries.designsystem.components.avatar.AvatarData
import io.element.android.libraries.designsystem.theme.ElementAppColors
import ir.lannoren.messenger.R

/** The drawer's items: each screen that leads from it. */
@Composable
fun drawerItems(): List<DrawerItemMenu> = listOf(
    DrawerItemMenu(7, stringResource(R.string.drawer_invite_friends), R.drawable.ic_drawer_invite),
    DrawerItemMenu(8, stringResource(R.string.drawer_website), R.drawable.ic_drawer_website),
    DrawerItemMenu(1, stringResource(R.string.drawer_edit_profile), R.drawable.ic_drawer_edit_profile),
    DrawerItemMenu(2, stringResource(R.string.drawer_devices), R.drawable.ic_drawer_devices),
    DrawerItemMenu(3, stringResource(R.string.common_blocked_users), R.drawable.ic_drawer_blocked_users),
    DrawerItemMenu(4, stringResource(R.string.drawer_language), R.drawable.ic_drawer_language),
    DrawerItemMenu(6, stringResource(R.string.drawer_two_factor), R.drawable.ic_drawer_two_factor),
    DrawerItemMenu(9, stringResource(R.string.drawer_logout), R.drawable.ic_drawer_logout),
    DrawerItemMenu(10, stringResource(R.string.drawer_delete_account), R.drawable.ic_drawer_delete_account),
)

/**
 * The side drawer: the user's header (avatar, name, phone), then the items. A click goes through
 * the drawer's click handler (NewSettingDrawerLambda, branch 0).
 */
@Composable
fun NewSettingDrawerView(
    buildMeta: BuildMeta,
    name: String,
    phone: String?,
    avatarData: AvatarData,
    onMenu: (DrawerItemMenu) -> Unit,
    onFourth: () -> Unit,
    onFifth: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read here because onDrawerMenuClick needs a Context to start activities, read strings and
    // show toasts.
    val context = LocalContext.current
    Column(modifier.fillMaxWidth()) {
        Column(
            Modifier
                .fillMaxWidth()
                .background(ElementAppColors.ToolbarColor)
                .padding(20.dp),
        ) {
            Avatar(avatarData)
            Spacer(Modifier.size(12.dp))
            Text(name, color = Color.White, fontWeight = FontWeight.Bold)
            // With no stored phone the line is left out, rather than drawn as an empty row.
            if (phone != null) Text(phone, color = Color.White)
        }
        // Rows follow drawerItems' order, not id order, so invite and website come first; the list
        // and its labels are rebuilt on each composition.
        drawerItems().forEach { menu ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .clickable { onDrawerMenuClick(context, buildMeta, menu, onMenu, onFourth, onFifth) }
                    .padding(horizontal = 20.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Decorative: the label beside it carries the meaning, so screen readers skip the
                // icon.
                Icon(painterResource(menu.icon), contentDescription = null, tint = ElementTheme.colors.iconPrimary, modifier = Modifier.size(24.dp))
                Spacer(Modifier.width(16.dp))
                Text(menu.label, color = ElementTheme.colors.textPrimary)
            }
        }
    }
}

/**
 * Branch 0 of NewSettingDrawerLambda: 8 opens the website, 7 shares the invite text through the
 * share chooser (each with a toast when nothing can take it), 5 and 9 call their callbacks, any
 * other item goes to onMenu.
 */
fun onDrawerMenuClick(
    context: Context,
    meta: BuildMeta,
    menu: DrawerItemMenu,
    onMenu: (DrawerItemMenu) -> Unit,
    fourth: () -> Unit,
    fifth: () -> Unit,
) {
    // Ids 7 and 8 call none of the callbacks, so they leave the drawer open; only the view's
    // callbacks close it.
    when (menu.id) {
        5 -> fifth()
        8 -> {
            val url = "https://chatapp.example/"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Checked first because startActivity throws ActivityNotFoundException when no app
            // matches; with none, the user only sees a toast.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            } else {
                Toast.makeText(context, context.getString(R.string.error_no_browser_found), Toast.LENGTH_SHORT).show()
            }
        }
        7 -> {
            // The string resource needs a format slot for the download address, which comes from
            // the build metadata.
            val inviteTemplate = context.getString(R.string.invite_message_template, meta.inviteDownloadUrl)
            // Plain text with a subject, so mail apps can fill both fields and other apps use the
            // text.
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.invite_subject))
                putExtra(Intent.EXTRA_TEXT, inviteTemplate)
                type = "text/plain"
            }
            // The chooser asks for an app on every share instead of using a remembered default.
            val chooserIntent = Intent.createChooser(shareIntent, context.getString(R.string.invite_chooser_title))
            // Same guard as the website branch: with no share target the user gets a toast, not a
            // crash.
            if (chooserIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(chooserIntent)
            } else {
                Toast.makeText(context, context.getString(R.string.error_no_share_app_found), Toast.LENGTH_SHORT).show()
            }
        }
        // In RoomListView, onFourth closes the drawer and sends the logout event.
        9 -> fourth()
        else -> onMenu(menu)
    }
}
