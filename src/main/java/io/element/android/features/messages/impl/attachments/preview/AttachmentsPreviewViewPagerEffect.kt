/*
 * Coroutine effect that turns a value read from pagerState into a flow and hands each new value to
 * a collector built from state. snapshotFlow re-reads the value when snapshot state it read
 * changes, distinctUntilChanged drops repeats, and collect suspends for as long as the effect's
 * coroutine runs.
 */
package io.element.android.features.messages.impl.attachments.preview

import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.runtime.snapshotFlow
import com.bumble.appyx.core.children.`ChildAwareImpl$observeChanges$3`
import io.element.android.libraries.mediaviewer.impl.viewer.`MediaViewerViewKt$MediaViewerView$3$1$1$$ExternalSyntheticLambda0`
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

class AttachmentsPreviewViewPagerEffect(
    private val pagerState: DefaultPagerState,
    private val state: AttachmentsPreviewState,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Collection never ends on its own; it stops only when the calling coroutine is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Equal consecutive values are dropped, so the collector sees each distinct value once per
        // change.
        snapshotFlow(`MediaViewerViewKt$MediaViewerView$3$1$1$$ExternalSyntheticLambda0`(pagerState, 1))
            .distinctUntilChanged()
            .collect(`ChildAwareImpl$observeChanges$3`(11, state))
    }
}
