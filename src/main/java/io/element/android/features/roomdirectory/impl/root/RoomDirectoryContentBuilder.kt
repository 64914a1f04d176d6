/*
 * Fills a lazy list with one GroupChat row per public room, then an optional loading row, then an
 * optional signed-out footer, always in that order.
 */
package io.element.android.features.roomdirectory.impl.root

import androidx.compose.foundation.lazy.LazyListScope
import kotlinx.collections.immutable.ImmutableList

class RoomDirectoryContentBuilder(
    private val list: ImmutableList<PublicRoom>,
    private val showLoadingItem: Boolean,
    private val showSignedOutFooter: Boolean,
    private val onItemClick: (PublicRoom) -> Unit,
    private val onSignOut: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Rows are built by index, so a click passes the room at that index of the list captured
        // when this builder was made.
        scope.items(
            list.size,
            itemContent = { index ->
                GroupChat(list[index]) { onItemClick(list[index]) }
            }
        )
        // The loading row comes after every room, so it shows at the end of the list.
        if (showLoadingItem) {
            scope.item(content = ComposableSingletonsRoomDirectoryView.loadingItem)
        }
        if (showSignedOutFooter) {
            scope.item {
                SignedOutFooterContent(onSignOut)
            }
        }
    }
}
