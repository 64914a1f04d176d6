/*
 * Renders one page of the room details pager, choosing the content from the page index and the
 * page count that the pager state reports. With exactly three pages, every page is a media gallery
 * tab: images, files and voice. With any other count, page 0 lists room members and pages 1 to 3
 * are the same three gallery tabs shifted by one. Each page's click callback is wrapped once and
 * kept in the composer's remembered slot, and is rebuilt only when the incoming callback changes.
 * Every branch opens and closes its own replace group, so the start and end calls must stay
 * paired.
 */
package io.element.android.features.roomdetails.impl

import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import io.element.android.libraries.matrix.api.core.UserId
import io.element.android.libraries.mediaviewer.impl.gallery.MediaGalleryMode
import kotlin.reflect.jvm.internal.impl.types.`IntersectionTypeConstructor$$Lambda$0`

/**
 * Holds what the pages need: the pager state for its page count, the details state for the gallery
 * flags, media items and members, and the click callbacks that are passed on or wrapped.
 */
class ContentPagerViewKtDetailsPager1(
    val pagerState: DefaultPagerState,
    val state: RoomDetailsState,
    val onMediaItemClicked: Function1<*, *>,
    val onKickClick: (UserId) -> Unit,
    val onBanClick: (UserId) -> Unit,
    val profileClick: (UserId) -> Unit,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // The second argument is the page index to draw, and the third is the composer on which
        // every group below is opened.
        val page = (p2 as Number).toInt()
        val composer = p3 as ComposerImpl
        // The page count is read on every call, so a change between three and another count
        // switches what the same index shows. Page 0 is the images tab with three pages but the
        // member list with four.
        val pageCount = pagerState.pageCount
        val empty = Composer.Empty
        val mediaItems = state.mediaItems
        // Three pages: media tabs only; otherwise the members page comes first.
        if (pageCount == 3) {
            // This outer group key differs from the one in the else branch, so moving between the
            // two layouts replaces the subtree instead of reusing its slots.
            composer.startReplaceGroup(363510912)
            when (page) {
                0 -> {
                    composer.startReplaceGroup(-403914868)
                    val mode = MediaGalleryMode.Images
                    composer.startReplaceGroup(-403906468)
                    // The wrapper is built on first composition, while the slot is still
                    // Composer.Empty, or when onMediaItemClicked is a different value. Otherwise
                    // the stored instance is reused, so MediaGalleryTab gets the same callback
                    // object across recompositions.
                    val changed = composer.changed(onMediaItemClicked)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        // Each tab passes its own selector number to the same wrapper class along
                        // with the shared callback: 19, 20 and 21 here, and 22 to 24 in the
                        // four-page layout.
                        remembered = NotifAndDetailViewKtExternalSyntheticLambda4(19, onMediaItemClicked)
                        composer.updateRememberedValue(remembered)
                    }
                    val onItemClick = remembered as Function1<*, *>
                    composer.endReplaceGroup()
                    // All gallery tabs receive the same mediaItems state and flags; only the mode
                    // argument differs.
                    ContentPagerViewKt.MediaGalleryTab(
                        state.isSavedMessageRoom,
                        state.isChannelRoom,
                        mode,
                        mediaItems,
                        onItemClick,
                        composer, 4480,
                    )
                    composer.endReplaceGroup()
                }
                1 -> {
                    composer.startReplaceGroup(-403902965)
                    val mode = MediaGalleryMode.Files
                    composer.startReplaceGroup(-403894596)
                    val changed = composer.changed(onMediaItemClicked)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = NotifAndDetailViewKtExternalSyntheticLambda4(20, onMediaItemClicked)
                        composer.updateRememberedValue(remembered)
                    }
                    val onItemClick = remembered as Function1<*, *>
                    composer.endReplaceGroup()
                    ContentPagerViewKt.MediaGalleryTab(
                        state.isSavedMessageRoom,
                        state.isChannelRoom,
                        mode,
                        mediaItems,
                        onItemClick,
                        composer, 4480,
                    )
                    composer.endReplaceGroup()
                }
                2 -> {
                    composer.startReplaceGroup(-403891093)
                    val mode = MediaGalleryMode.Voice
                    composer.startReplaceGroup(-403882724)
                    val changed = composer.changed(onMediaItemClicked)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = NotifAndDetailViewKtExternalSyntheticLambda4(21, onMediaItemClicked)
                        composer.updateRememberedValue(remembered)
                    }
                    val onItemClick = remembered as Function1<*, *>
                    composer.endReplaceGroup()
                    ContentPagerViewKt.MediaGalleryTab(
                        state.isSavedMessageRoom,
                        state.isChannelRoom,
                        mode,
                        mediaItems,
                        onItemClick,
                        composer, 4480,
                    )
                    composer.endReplaceGroup()
                }
                else -> {
                    // Any page index outside 0 to 2 emits an empty group and draws nothing.
                    composer.startReplaceGroup(364626323)
                    composer.endReplaceGroup()
                }
            }
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(364688726)
            when (page) {
                0 -> {
                    composer.startReplaceGroup(364706303)
                    // Invited members come before joined ones. If roomMembers is null or
                    // dataOrNull() gives null, the page gets an empty list. Example: 2 invited and
                    // 5 joined give 7 rows, with the invited two first.
                    val contacts = state.roomMemberState.roomMembers?.dataOrNull()?.let { roomMembers ->
                        roomMembers.invited + roomMembers.joined
                    } ?: emptyList()

                    composer.startReplaceGroup(-403869682)
                    // This is the same remember step as the gallery tabs, keyed on profileClick;
                    // onKickClick and onBanClick go through unwrapped.
                    val changed = composer.changed(profileClick)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = `IntersectionTypeConstructor$$Lambda$0`(4, profileClick)
                        composer.updateRememberedValue(remembered)
                    }
                    val onProfileClick = remembered as Function1<*, *>
                    composer.endReplaceGroup()

                    // state.canEdit is handed to the member page together with the kick and ban
                    // callbacks.
                    ContentPagerViewKt.MemberPage(contacts, state.canEdit, onKickClick, onBanClick, onProfileClick, composer, 0)

                    composer.endReplaceGroup()
                }
                1 -> {
                    composer.startReplaceGroup(-403866644)
                    val mode = MediaGalleryMode.Images
                    composer.startReplaceGroup(-403858244)
                    val changed = composer.changed(onMediaItemClicked)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = NotifAndDetailViewKtExternalSyntheticLambda4(22, onMediaItemClicked)
                        composer.updateRememberedValue(remembered)
                    }
                    val onItemClick = remembered as Function1<*, *>
                    composer.endReplaceGroup()
                    ContentPagerViewKt.MediaGalleryTab(state.isSavedMessageRoom, state.isChannelRoom, mode, mediaItems, onItemClick, composer, 4480)
                    composer.endReplaceGroup()
                }
                2 -> {
                    composer.startReplaceGroup(-403854741)
                    val mode = MediaGalleryMode.Files
                    composer.startReplaceGroup(-403846372)
                    val changed = composer.changed(onMediaItemClicked)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = NotifAndDetailViewKtExternalSyntheticLambda4(23, onMediaItemClicked)
                        composer.updateRememberedValue(remembered)
                    }
                    val onItemClick = remembered as Function1<*, *>
                    composer.endReplaceGroup()
                    ContentPagerViewKt.MediaGalleryTab(state.isSavedMessageRoom, state.isChannelRoom, mode, mediaItems, onItemClick, composer, 4480)
                    composer.endReplaceGroup()
                }
                3 -> {
                    composer.startReplaceGroup(-403842869)
                    val mode = MediaGalleryMode.Voice
                    composer.startReplaceGroup(-403834500)
                    val changed = composer.changed(onMediaItemClicked)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = NotifAndDetailViewKtExternalSyntheticLambda4(24, onMediaItemClicked)
                        composer.updateRememberedValue(remembered)
                    }
                    val onItemClick = remembered as Function1<*, *>
                    composer.endReplaceGroup()
                    ContentPagerViewKt.MediaGalleryTab(state.isSavedMessageRoom, state.isChannelRoom, mode, mediaItems, onItemClick, composer, 4480)
                    composer.endReplaceGroup()
                }
                else -> {
                    // Page indices beyond 3 in the four-page layout also fall into an empty group.
                    composer.startReplaceGroup(366121267)
                    composer.endReplaceGroup()
                }
            }
            composer.endReplaceGroup()
        }
        // The result is always Unit; all output goes through the composer.
        return Unit
    }
}
