/*
 * Runs vertical drag detection on a pointer-input node. It builds two callbacks over the caller's
 * totalDrag and zoomScale states and hands them to a vertical drag detector, run through
 * ScrollableKt.awaitEachGesture on the given pointer.
 */
package io.element.android.libraries.designsystem.components.avatar

import androidx.compose.foundation.gestures.`AnchoredDraggableKt$AlwaysDrag$1`
import androidx.compose.foundation.gestures.`DragGestureDetectorKt$detectDragGestures$4`
import androidx.compose.foundation.gestures.`DragGestureDetectorKt$detectVerticalDragGestures$5`
import androidx.compose.foundation.gestures.ScrollableKt
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl
import com.bumble.appyx.core.integration.`NodeHostKt$$ExternalSyntheticLambda6`
import io.element.android.libraries.mediaviewer.impl.local.audio.`MediaAudioViewKt$$ExternalSyntheticLambda8`
import kotlinx.coroutines.internal.ContextScope

suspend fun TelegramStyleAvatarExpandedDrag(
    scope: ContextScope,
    totalDrag: ParcelableSnapshotMutableFloatState,
    zoomScale: ParcelableSnapshotMutableFloatState,
    pointer: SuspendingPointerInputModifierNodeImpl,
) {
    // Only this callback also captures scope. Both callbacks hold the same totalDrag and zoomScale
    // objects, so each sees the values the other leaves behind.
    val onDragEnd = `NodeHostKt$$ExternalSyntheticLambda6`(scope, totalDrag, zoomScale, 25)
    val onDragCancel = `MediaAudioViewKt$$ExternalSyntheticLambda8`(totalDrag, 2, zoomScale)
    // This function stays suspended for as long as this gesture call runs on pointer.
    ScrollableKt.awaitEachGesture(
        pointer,
        `DragGestureDetectorKt$detectVerticalDragGestures$5`(
            `AnchoredDraggableKt$AlwaysDrag$1`.`INSTANCE$3`,
            onDragCancel,
            onDragEnd,
            `DragGestureDetectorKt$detectDragGestures$4`.`INSTANCE$2`,
            null
        )
    )
}
