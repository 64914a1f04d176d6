/*
 * Composes one pager page for the attachment at index page: a full-size box holding the media, a
 * top row of round buttons, an optional quality picker and, after the box, the send state view.
 * Which buttons and picker appear depends on the media's mime type and on two MutableState flags
 * shared by all pages. Each button callback is remembered in its own replace group and rebuilt
 * only when the state instance, the media or the page changes, so taps send events for the right
 * page. Every start on the composer has a matching end, and that nesting must be kept when
 * editing.
 */
package io.element.android.features.messages.impl.attachments.preview

import androidx.activity.`BackEventCompat$$ExternalSyntheticOutline0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.pager.PagerScopeImpl
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.media3.container.`NalUnitUtil$$ExternalSyntheticOutline0`
import io.element.android.features.messages.impl.`MessagesPresenter$$ExternalSyntheticLambda2`
import io.element.android.features.messages.impl.attachments.Attachment
import io.element.android.features.roomlist.impl.RoomListViewKt
import io.element.android.libraries.matrix.api.room.RoomIsDmCheckKt
import okio.`AsyncTimeout$Companion`

/** One page of the attachments pager: the media, the buttons above it, the quality pickers and the send state. */
class AttachmentsPreviewViewPageContent(
    private val state: AttachmentsPreviewState,
    private val localMediaRenderer: `AsyncTimeout$Companion`,
    private val showQualitySlider: MutableState<Boolean>,
    private val showVideoQualitySlider: MutableState<Boolean>,
) : Function4<PagerScopeImpl, Int, ComposerImpl, Int, Unit> {

    /**
     * page must be a valid index into attachments and sendActionStates, and into the quality and
     * size lists when a picker reads them; otherwise indexing throws.
     */
    override fun invoke(pagerScope: PagerScopeImpl, page: Int, composer: ComposerImpl, changed: Int) {
        // The cast throws ClassCastException if the attachment at page is not Attachment.Media.
        val media = state.attachments[page] as Attachment.Media
        // An image needs an exact match with one of these four strings, while a video only needs
        // the video/ prefix. For example, image/gif is neither and video/mp4 is a video. A null
        // localMedia or mime type makes both false, which leads to the spacer branch.
        val imageMimeTypes = listOf("image/png", "image/jpeg", "image/*", "image/webp")
        val isImage = media.localMedia?.info?.mimeType in imageMimeTypes
        val isVideo = media.localMedia?.info?.mimeType?.startsWith("video/") == true

        val companion = `Modifier$Companion`.`$$INSTANCE`
        val fillMaxSize = SizeKt.FillWholeMaxSize

        // Box holding the whole page
        val boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(`Alignment$Companion`.TopStart, false)
        // Node emission pattern repeated for each layout here: read the key hash, locals and
        // materialized modifier first, then start a reusable node, create it when inserting or
        // reuse the existing one, and finally set the measure policy, locals, key hash and
        // modifier on it.
        val boxKeyHash = composer.compoundKeyHash
        val boxLocals = composer.currentCompositionLocalScope()
        val boxModifier = Actual_jvmKt.materializeModifier(composer, fillMaxSize)
        val constructor = `ComposeUiNode$Companion`.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = `ComposeUiNode$Companion`.SetMeasurePolicy
        AnchoredGroupPath.set_impl(composer, boxMeasurePolicy, setMeasurePolicy)
        val setCompositionLocals = `ComposeUiNode$Companion`.SetResolvedCompositionLocals
        AnchoredGroupPath.set_impl(composer, boxLocals, setCompositionLocals)
        val setKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
        // The key hash is written only on first insert or when it differs from the remembered
        // value, so unchanged recompositions skip that write.
        if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
            `BackEventCompat$$ExternalSyntheticOutline0`.m(boxKeyHash, composer, boxKeyHash, setKeyHash)
        }
        val setModifier = `ComposeUiNode$Companion`.SetModifier
        AnchoredGroupPath.set_impl(composer, boxModifier, setModifier)
        val boxScope = BoxScopeInstance.INSTANCE
        // The media is the box's first child, so the top bar and pickers emitted after it are
        // drawn over it.
        RoomListViewKt.AttachmentPreviewContent(media, localMediaRenderer, fillMaxSize, composer, 384)

        // Row of buttons at the top of the page
        val topCenter = `Alignment$Companion`.TopCenter
        // 36 is used both as the size of each button and as the top padding of the top bar.
        val buttonSize = 36f
        val horizontalPadding = 16f
        val topBarModifier = OffsetKt.`padding_qDBjuR0$default`(
            boxScope.align(SizeKt.fillMaxWidth(companion, 1.0f), topCenter),
            horizontalPadding,
            buttonSize,
            horizontalPadding,
            0.0f,
            8,
        )
        // With SpaceBetween, the first child (the action row or the spacer) sits at the start and
        // the close button at the end.
        val topBarMeasurePolicy = RowKt.rowMeasurePolicy(
            Arrangement.SpaceBetween,
            `Alignment$Companion`.CenterVertically,
            composer,
            54,
        )
        val topBarKeyHash = composer.compoundKeyHash
        val topBarLocals = composer.currentCompositionLocalScope()
        val topBarMaterialized = Actual_jvmKt.materializeModifier(composer, topBarModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        AnchoredGroupPath.set_impl(composer, topBarMeasurePolicy, setMeasurePolicy)
        AnchoredGroupPath.set_impl(composer, topBarLocals, setCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != topBarKeyHash) {
            `BackEventCompat$$ExternalSyntheticOutline0`.m(topBarKeyHash, composer, topBarKeyHash, setKeyHash)
        }
        AnchoredGroupPath.set_impl(composer, topBarMaterialized, setModifier)

        val top = `Alignment$Companion`.Top
        val empty = `Composer$Companion`.Empty
        // Images get crop, draw and quality buttons, videos get only a quality button, and
        // anything else gets an 8 spacer so the close button stays at the end of the row.
        if (isImage) {
            composer.startReplaceGroup(1646417776)
            val actionsMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.Start, top, composer, 0)
            val actionsKeyHash = composer.compoundKeyHash
            val actionsLocals = composer.currentCompositionLocalScope()
            val actionsModifier = Actual_jvmKt.materializeModifier(composer, companion)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            AnchoredGroupPath.set_impl(composer, actionsMeasurePolicy, setMeasurePolicy)
            AnchoredGroupPath.set_impl(composer, actionsLocals, setCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != actionsKeyHash) {
                `BackEventCompat$$ExternalSyntheticOutline0`.m(actionsKeyHash, composer, actionsKeyHash, setKeyHash)
            }
            AnchoredGroupPath.set_impl(composer, actionsModifier, setModifier)

            composer.startReplaceGroup(-1703422011)
            // The crop callback captures media and state, so it is rebuilt when either changes or
            // when the slot still holds Composer.Empty on first composition. Otherwise the
            // remembered instance is reused.
            val cropChanged = composer.changedInstance(state) or composer.changed(media)
            var onCropClick = composer.rememberedValue()
            if (cropChanged || onCropClick == empty) {
                onCropClick = AttachmentsPreviewViewCropLambda(media, state)
                composer.updateRememberedValue(onCropClick)
            }
            composer.end(false)
            val buttonPadding = 8f
            val darkGray = Color.DarkGray
            val circle = RoundedCornerShapeKt.CircleShape
            RoomIsDmCheckKt.IconButton(
                onCropClick as () -> Unit,
                OffsetKt.padding_3ABfNKs(
                    SizeKt.size_3ABfNKs(
                        ImageKt.background_bw27NRU(
                            OffsetKt.padding_3ABfNKs(companion, buttonPadding),
                            Color.`copy_wmQWz5c$default`(0.6f, darkGray),
                            circle,
                        ),
                        buttonSize,
                    ),
                    buttonPadding,
                ),
                false,
                null,
                null,
                `ComposableSingletons$AttachmentsPreviewViewKt`.lambda_1,
                composer,
                196608,
                28,
            )

            // Same padded, size-36 circle on a 0.6-alpha dark gray background as the crop button.
            val drawModifier = OffsetKt.padding_3ABfNKs(
                SizeKt.size_3ABfNKs(
                    ImageKt.background_bw27NRU(
                        OffsetKt.padding_3ABfNKs(companion, buttonPadding),
                        Color.`copy_wmQWz5c$default`(0.6f, darkGray),
                        circle,
                    ),
                    buttonSize,
                ),
                buttonPadding,
            )
            composer.startReplaceGroup(-1703373179)
            val drawChanged = composer.changedInstance(state) or composer.changed(media)
            var onDrawClick = composer.rememberedValue()
            if (drawChanged || onDrawClick == empty) {
                // The (state, media) argument order selects the StartDrawing event instead of
                // crop.
                onDrawClick = AttachmentsPreviewViewCropLambda(state, media)
                composer.updateRememberedValue(onDrawClick)
            }
            composer.end(false)
            RoomIsDmCheckKt.IconButton(
                onDrawClick as () -> Unit,
                drawModifier,
                false,
                null,
                null,
                `ComposableSingletons$AttachmentsPreviewViewKt`.lambda_2,
                composer,
                196608,
                28,
            )

            // Unlike the crop and draw buttons, the quality button gets no extra padding after its
            // size.
            val qualityModifier = SizeKt.size_3ABfNKs(
                ImageKt.background_bw27NRU(
                    OffsetKt.padding_3ABfNKs(companion, buttonPadding),
                    Color.`copy_wmQWz5c$default`(0.6f, darkGray),
                    circle,
                ),
                buttonSize,
            )
            composer.startReplaceGroup(-1703330218)
            var onQualityClick = composer.rememberedValue()
            // Remembered without keys because the callback only captures showQualitySlider. The
            // first instance is kept for the life of this slot.
            if (onQualityClick == empty) {
                onQualityClick = `MessagesPresenter$$ExternalSyntheticLambda2`(showQualitySlider, 11)
                composer.updateRememberedValue(onQualityClick)
            }
            composer.end(false)
            RoomIsDmCheckKt.IconButton(
                onQualityClick as () -> Unit,
                qualityModifier,
                false,
                null,
                null,
                ThreadMap_jvmKt.rememberComposableLambda(
                    467845881,
                    AttachmentsPreviewViewQualityLabel(page, 0, state),
                    composer,
                ),
                composer,
                196614,
                28,
            )
            // end(true) closes the action row node, and end(false) closes the replace group around
            // the image branch.
            composer.end(true)
            composer.end(false)
        } else if (isVideo) {
            // The video branch emits the same action row but holds only the quality button.
            composer.startReplaceGroup(1649963866)
            val actionsMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.Start, top, composer, 0)
            val actionsKeyHash = composer.compoundKeyHash
            val actionsLocals = composer.currentCompositionLocalScope()
            val actionsModifier = Actual_jvmKt.materializeModifier(composer, companion)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            AnchoredGroupPath.set_impl(composer, actionsMeasurePolicy, setMeasurePolicy)
            AnchoredGroupPath.set_impl(composer, actionsLocals, setCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != actionsKeyHash) {
                `BackEventCompat$$ExternalSyntheticOutline0`.m(actionsKeyHash, composer, actionsKeyHash, setKeyHash)
            }
            AnchoredGroupPath.set_impl(composer, actionsModifier, setModifier)
            val videoQualityModifier = SizeKt.size_3ABfNKs(
                ImageKt.background_bw27NRU(
                    OffsetKt.padding_3ABfNKs(companion, 8f),
                    Color.`copy_wmQWz5c$default`(0.6f, Color.DarkGray),
                    RoundedCornerShapeKt.CircleShape,
                ),
                buttonSize,
            )
            composer.startReplaceGroup(-1703292512)
            var onVideoQualityClick = composer.rememberedValue()
            if (onVideoQualityClick == empty) {
                // Keyless like the image quality callback; it only captures
                // showVideoQualitySlider.
                onVideoQualityClick = `MessagesPresenter$$ExternalSyntheticLambda2`(showVideoQualitySlider, 12)
                composer.updateRememberedValue(onVideoQualityClick)
            }
            composer.end(false)
            RoomIsDmCheckKt.IconButton(
                onVideoQualityClick as () -> Unit,
                videoQualityModifier,
                false,
                null,
                null,
                `ComposableSingletons$AttachmentsPreviewViewKt`.lambda_3,
                composer,
                196614,
                28,
            )
            composer.end(true)
            composer.end(false)
        } else {
            // The spacer keeps the row's first slot filled when the media is neither image nor
            // video.
            composer.startReplaceGroup(1651086531)
            OffsetKt.Spacer(composer, SizeKt.size_3ABfNKs(companion, 8f))
            composer.end(false)
        }

        composer.startReplaceGroup(-778017811)
        // The close callback depends only on state. Class id 1 sends CancelAndDismiss.
        val cancelChanged = composer.changedInstance(state)
        var onCancel = composer.rememberedValue()
        if (cancelChanged || onCancel == empty) {
            onCancel = AttachmentsPreviewViewFunctionRef(state, 1)
            composer.updateRememberedValue(onCancel)
        }
        composer.end(false)
        val closePadding = 8f
        RoomIsDmCheckKt.IconButton(
            onCancel as () -> Unit,
            OffsetKt.padding_3ABfNKs(
                SizeKt.size_3ABfNKs(
                    ImageKt.background_bw27NRU(
                        OffsetKt.padding_3ABfNKs(companion, closePadding),
                        Color.`copy_wmQWz5c$default`(0.6f, Color.DarkGray),
                        RoundedCornerShapeKt.CircleShape,
                    ),
                    buttonSize,
                ),
                closePadding,
            ),
            false,
            null,
            null,
            `ComposableSingletons$AttachmentsPreviewViewKt`.lambda_4,
            composer,
            196608,
            28,
        )
        // Closes the top bar row node, so the pickers below are children of the box again.
        composer.end(true)

        // Image quality slider
        composer.startReplaceGroup(415595168)
        // The slider flags belong to this instance, not to a page, so with the image flag on,
        // every image page shows its own slider.
        val showImageSlider = showQualitySlider.value
        val formattedSizes = state.formattedSizes
        val sendActionStates = state.sendActionStates
        // The picker appears only when its flag is set and the page is an image; a set image flag
        // on a video page shows nothing.
        if (showImageSlider && isImage) {
            // The picker is aligned to the box's top center and pushed 92 down, below the button
            // row.
            val sliderModifier = OffsetKt.`padding_qDBjuR0$default`(
                boxScope.align(companion, topCenter),
                0.0f,
                92f,
                0.0f,
                0.0f,
                13,
            )
            val quality = state.imageQualities[page]
            val formattedSize = formattedSizes[page]
            // isProcessing is true only for the exact Sending.Processing state; other sending
            // states leave it false.
            val isProcessing = sendActionStates[page] is SendActionState.Sending.Processing
            composer.startReplaceGroup(415611754)
            // The page bits of changed are read with masks 0x70 and 0x30 (&& binds tighter than
            // ||). For example, changed = 0x20 gives (0x20 xor 0x30) = 16, which is not above 32,
            // so the composer is not asked; then (0x20 and 0x30) = 32 forces a rebuild. Any state
            // change also forces one.
            val qualityChanged = composer.changedInstance(state) or
                (((changed and 0x70) xor 0x30) > 32 && composer.changed(page) || (changed and 0x30) == 32)
            var onQualityChange = composer.rememberedValue()
            if (qualityChanged || onQualityChange == empty) {
                // Class id 0 makes each slider move send OnQualityChanged with the new quality and
                // this page.
                onQualityChange = AttachmentsPreviewViewQualityLambda(state, page, 0)
                composer.updateRememberedValue(onQualityChange)
            }
            var onDismissSlider = `NalUnitUtil$$ExternalSyntheticOutline0`.m_2(415615487, composer, false)
            if (onDismissSlider == empty) {
                // The dismiss callback is built from showQualitySlider only, so it is created once
                // and kept.
                onDismissSlider = `MessagesPresenter$$ExternalSyntheticLambda2`(showQualitySlider, 13)
                composer.updateRememberedValue(onDismissSlider)
            }
            composer.end(false)
            // These arguments follow the same order AttachmentsPreviewViewLambda16 uses when it
            // restarts this slider.
            RoomListViewKt.ImageQualitySlider(
                quality,
                24576,
                composer,
                sliderModifier,
                formattedSize,
                onDismissSlider as () -> Unit,
                onQualityChange as (Int) -> Unit,
                isProcessing,
            )
        }
        composer.end(false)

        // Video quality selector
        composer.startReplaceGroup(415619386)
        // Mirrors the image slider with the video flag, the videoQualities list and class id 1 for
        // the change callback.
        if (showVideoQualitySlider.value && isVideo) {
            val selectorModifier = OffsetKt.`padding_qDBjuR0$default`(
                boxScope.align(companion, topCenter),
                0.0f,
                92f,
                0.0f,
                0.0f,
                13,
            )
            val quality = state.videoQualities[page]
            val formattedSize = formattedSizes[page]
            val isProcessing = sendActionStates[page] is SendActionState.Sending.Processing
            composer.startReplaceGroup(415630607)
            val qualityChanged = composer.changedInstance(state) or
                (((changed and 0x70) xor 0x30) > 32 && composer.changed(page) || (changed and 0x30) == 32)
            var onQualityChange = composer.rememberedValue()
            if (qualityChanged || onQualityChange == empty) {
                // Class id 1 sends OnVideoQualityChanged with the new quality and this page.
                onQualityChange = AttachmentsPreviewViewQualityLambda(state, page, 1)
                composer.updateRememberedValue(onQualityChange)
            }
            var onDismissSelector = `NalUnitUtil$$ExternalSyntheticOutline0`.m_2(415640356, composer, false)
            if (onDismissSelector == empty) {
                onDismissSelector = `MessagesPresenter$$ExternalSyntheticLambda2`(showVideoQualitySlider, 14)
                composer.updateRememberedValue(onDismissSelector)
            }
            composer.end(false)
            RoomListViewKt.VideoQualitySelector(
                quality,
                24576,
                composer,
                selectorModifier,
                formattedSize,
                onDismissSelector as () -> Unit,
                onQualityChange as (Int) -> Unit,
                isProcessing,
            )
        }
        composer.end(false)
        // Closes the box node, so the send state view below is emitted after the box rather than
        // inside it.
        composer.end(true)

        // Read for every page whatever its media type, so sendActionStates needs an entry for each
        // page.
        val sendActionState = sendActionStates[page]
        composer.startReplaceGroup(1790162071)
        val clearChanged = composer.changedInstance(state)
        var onClearSendState = composer.rememberedValue()
        if (clearChanged || onClearSendState == empty) {
            // Class id 2 sends CancelAndClearSendState.
            onClearSendState = AttachmentsPreviewViewFunctionRef(state, 2)
            composer.updateRememberedValue(onClearSendState)
        }
        composer.end(false)
        composer.startReplaceGroup(1790163895)
        val sendChanged = composer.changedInstance(state)
        var onSend = composer.rememberedValue()
        if (sendChanged || onSend == empty) {
            // Id 3 falls into the else branch of AttachmentsPreviewViewFunctionRef and sends
            // SendAttachment.
            onSend = AttachmentsPreviewViewFunctionRef(state, 3)
            composer.updateRememberedValue(onSend)
        }
        composer.end(false)
        RoomListViewKt.AttachmentSendStateView(
            sendActionState,
            onClearSendState as () -> Unit,
            onSend as () -> Unit,
            composer,
            0,
        )
    }
}
