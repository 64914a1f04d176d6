/*
 * Draws the body of one media item in the timeline with Compose: classId 0 draws an image and any
 * other value draws a video, and the two constructors set it to 0 and 1. Both paths first remember
 * whether a cache file for the media url already exists. They then emit nested Box nodes holding
 * the media or an icon, a dark overlay for selected items in selection mode, and a progress
 * spinner. The video path also remembers downloading and downloaded flags, shows the thumbnail
 * only under certain conditions, and can launch a download effect keyed on the media source.
 * Remembered values are matched to slots by the order in which they are read, so each
 * startReplaceGroup must stay paired with its end call and keep its place.
 */
package io.element.android.features.messages.impl.timeline.components.event

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.activity.`BackEventCompat$$ExternalSyntheticOutline0`
import androidx.compose.animation.`Scale$$ExternalSyntheticOutline0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NeverEqualPolicy
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.BlendModeColorFilterHelper
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.node.ComposeUiNode
import androidx.media3.container.`NalUnitUtil$$ExternalSyntheticOutline0`
import coil3.util.BitmapsKt
import coil3.util.DrawableUtils
import com.bumble.appyx.core.integration.`NodeHostKt$$ExternalSyntheticLambda0`
import dagger.internal.Preconditions
import io.element.android.features.login.impl.util.UtilKt
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemEventContentWithAttachment
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemImageContent
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemVideoContent
import io.element.android.libraries.architecture.BindingsKt
import io.element.android.libraries.designsystem.modifiers.AutofillKt
import io.element.android.libraries.designsystem.theme.components.`CheckboxKt$$ExternalSyntheticLambda1`
import io.element.android.libraries.designsystem.theme.components.bottomsheet.`CustomBottomSheetScaffoldKt$$ExternalSyntheticLambda1`
import io.element.android.libraries.matrix.api.timeline.item.event.LocalEventSendState
import io.element.android.libraries.matrix.ui.media.MediaRequestData
import ir.lannoren.messenger.R

/**
 * The captured values are fixed at construction. `$context` is used only for its cache directory,
 * `$description` becomes the AsyncImage description, and `$isMediaGroupItem` picks Crop over Fit.
 * `$content` is stored as the shared attachment type and cast back in each branch of invoke.
 */
class `TimelineItemMediaGroupImageViewKt$TimelineItemMediaGroupImageView$3$1$1` : Function2<ComposerImpl, Int, Unit> {
    /**
     * Set to 0 by the image constructor and 1 by the video constructor. invoke treats any non-zero
     * value as video.
     */
    @JvmField val `$r8$classId`: Int
    @JvmField val `$content`: TimelineItemEventContentWithAttachment
    @JvmField val `$isMine`: Boolean
    @JvmField val `$onContentClick`: Function0<*>?
    @JvmField val `$isSelectionMode`: Boolean
    @JvmField val `$onLongClick`: Function0<*>?
    @JvmField val `$localSendState`: LocalEventSendState?
    @JvmField val `$context`: Context
    @JvmField val `$isMediaGroupItem`: Boolean
    @JvmField val `$description`: String?
    @JvmField val `$isSelected`: Boolean

    /**
     * Image constructor; it sets classId to 0. Here localSendState comes sixth, while the video
     * constructor takes it last, so arguments passed by position must follow each constructor's
     * own order.
     */
    constructor(content: TimelineItemImageContent, isMine: Boolean, onContentClick: Function0<*>?, isSelectionMode: Boolean, onLongClick: Function0<*>?, localSendState: LocalEventSendState?, context: Context, isMediaGroupItem: Boolean, description: String?, isSelected: Boolean) {
        `$r8$classId` = 0
        `$content` = content
        `$isMine` = isMine
        `$onContentClick` = onContentClick
        `$isSelectionMode` = isSelectionMode
        `$onLongClick` = onLongClick
        `$localSendState` = localSendState
        `$context` = context
        `$isMediaGroupItem` = isMediaGroupItem
        `$description` = description
        `$isSelected` = isSelected
    }

    /**
     * Each branch either skips all of its output or emits all of it. The order of the
     * rememberedValue reads below fixes which slot each value occupies, so reordering them would
     * pair values with the wrong slots.
     */
    override fun invoke(composer: ComposerImpl, changed: Int) {
        when (`$r8$classId`) {
            0 -> {
                // When the low two bits of changed equal 2 and the composer is skipping, the group
                // emitted last time is kept as it is. For example, changed = 6 gives 6 and 3 = 2,
                // which allows skipping.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(351688273)
                    var cachedValue = composer.rememberedValue()
                    val empty = Composer.Companion.Empty
                    val statePolicy = NeverEqualPolicy.`INSTANCE$3`
                    val content = `$content` as TimelineItemImageContent
                    if (cachedValue === empty) {
                        // The disk check runs only when the slot is first filled. This state has
                        // no key, so a new `$content` in the same position keeps the old answer
                        // until the slot is recreated.
                        cachedValue = AnchoredGroupPath.mutableStateOf(BindingsKt.getMediaCacheFile(`$context`.cacheDir, content.mediaSource.url).exists(), statePolicy)
                        composer.updateRememberedValue(cachedValue)
                    }
                    val isCached = cachedValue as MutableState<*>
                    composer.end(false)
                    composer.startReplaceGroup(351694112)
                    val contentChanged = composer.changed(content)
                    var requestValue = composer.rememberedValue()
                    // The request is rebuilt whenever content compares as changed. It always pairs
                    // the current media source with a File kind built from that content's filename
                    // and mime type.
                    if (contentChanged || requestValue === empty) {
                        val mediaSource = content.mediaSource
                        val filename = content.filename
                        val mimeType = content.mimeType
                        val file = MediaRequestData.Kind.File(filename, mimeType)
                        requestValue = MediaRequestData(mediaSource, file)
                        composer.updateRememberedValue(requestValue)
                    }
                    val data = requestValue as MediaRequestData
                    composer.end(false)
                    val boxScope = BoxScopeInstance.INSTANCE
                    val center = Alignment.Companion.Center
                    val modifierCompanion = Modifier.Companion.`$$INSTANCE`
                    val onContentClick = `$onContentClick`
                    val isMine = `$isMine`
                    val isSelectionMode = `$isSelectionMode`
                    // This path is taken only when both conditions hold: the item is not the
                    // user's own and its cache state is false. For example, isMine = true shows
                    // the image even when no cache file exists, and isMine = false with isCached =
                    // true also shows it.
                    if (!isMine && !(isCached.value as Boolean)) {
                        // Not downloaded yet: show a download button instead of the image
                        composer.startReplaceGroup(-1979796193)
                        val fillModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0f).then(SizeKt.FillWholeMaxHeight)
                        composer.startReplaceGroup(351783052)
                        // The click lambda is recreated when isSelectionMode or onContentClick
                        // changes. isCached is captured as the state object itself, so it needs no
                        // key.
                        val clickChanged = composer.changed(isSelectionMode) or composer.changed(onContentClick)
                        var onClickValue = composer.rememberedValue()
                        if (clickChanged || onClickValue === empty) {
                            onClickValue = `CheckboxKt$$ExternalSyntheticLambda1`(isSelectionMode, onContentClick, isCached, 4)
                            composer.updateRememberedValue(onClickValue)
                        }
                        val onDownloadClick = onClickValue as Function0<*>
                        composer.end(false)
                        // The whole outer box, filling the maximum width and height, is the click
                        // target, not only the icon.
                        val clickableModifier = ImageKt.`clickable_XHw0xAI$default`(fillModifier, false, null, null, onDownloadClick, 7)
                        val outerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false)
                        val compoundKeyHash = composer.compoundKeyHash
                        val localMap = composer.currentCompositionLocalScope()
                        val outerModifier = Actual_jvmKt.materializeModifier(composer, clickableModifier)
                        val constructor = ComposeUiNode.Companion.Constructor
                        // Emits a layout node. It is created on first insertion, otherwise the
                        // existing node at this position is reused. The measure policy,
                        // composition locals, key hash and modifier are then applied in that
                        // order.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
                        AnchoredGroupPath.set_impl(composer, outerPolicy, setMeasurePolicy)
                        val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
                        AnchoredGroupPath.set_impl(composer, localMap, setLocals)
                        val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                        // The key hash is written only when inserting or when it differs from the
                        // remembered value, so an unchanged node is not updated again.
                        if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                            `BackEventCompat$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
                        }
                        val setModifier = ComposeUiNode.Companion.SetModifier
                        AnchoredGroupPath.set_impl(composer, outerModifier, setModifier)
                        // A second box nested inside carries the rounded background, so the icon
                        // sits centred on it within the clickable area.
                        val roundedModifier = AutofillKt.`roundedBackground_xT4_qwU$default`()
                        val innerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false)
                        val compoundKeyHash1 = composer.compoundKeyHash
                        val localMap1 = composer.currentCompositionLocalScope()
                        val innerModifier = Actual_jvmKt.materializeModifier(composer, roundedModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        AnchoredGroupPath.set_impl(composer, innerPolicy, setMeasurePolicy)
                        AnchoredGroupPath.set_impl(composer, localMap1, setLocals)
                        if (composer.inserting || composer.rememberedValue() != compoundKeyHash1) {
                            `BackEventCompat$$ExternalSyntheticOutline0`.m(compoundKeyHash1, composer, compoundKeyHash1, setKeyHash)
                        }
                        AnchoredGroupPath.set_impl(composer, innerModifier, setModifier)
                        composer.startReplaceGroup(1806257677)
                        // The drawable is ic_compound_download, loaded as a vector resource.
                        val vector = Preconditions.vectorResource(R.drawable.ic_compound_download, 6, composer)
                        composer.end(false)
                        val label = BitmapsKt.stringResource(R.string.a11y_play, composer)
                        val white = Color.White
                        val filter: ColorFilter
                        // On API 29 and above the tint is a blend-mode filter. Older versions
                        // build a PorterDuffColorFilter from the same white color and mode 5
                        // instead. The same color and mode reach the icon either way.
                        if (Build.VERSION.SDK_INT >= 29) {
                            filter = BlendModeColorFilterHelper.INSTANCE.BlendModeColorFilter_xETnrds(white, 5)
                        } else {
                            val argb = ColorKt.toArgb_8_81llA(white)
                            val mode = ColorKt.toPorterDuffMode_s9anfk8(5)
                            filter = PorterDuffColorFilter(argb, mode)
                        }
                        // Wraps the platform filter together with its color and mode, so Image
                        // receives a Compose ColorFilter.
                        val tintFilter = BlendModeColorFilter(white, 5, filter)
                        // The icon is drawn at size 24 with the white tint, centred by the inner
                        // box policy.
                        ImageKt.Image(vector, label, SizeKt.size_3ABfNKs(modifierCompanion, 24f), tintFilter, composer, 1573248, 56)
                        `Scale$$ExternalSyntheticOutline0`.m(composer, true, true, false)
                    } else {
                        // Own or already cached images show the image itself. The showBackground
                        // flag starts as false each time this slot is created.
                        var backgroundValue = `Scale$$ExternalSyntheticOutline0`.m(-1981969169, 351706541, composer)
                        if (backgroundValue === empty) {
                            backgroundValue = AnchoredGroupPath.mutableStateOf(false, statePolicy)
                            composer.updateRememberedValue(backgroundValue)
                        }
                        val showBackground = backgroundValue as MutableState<*>
                        composer.end(false)
                        val fillModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0f)
                        composer.startReplaceGroup(351714156)
                        val clickModifier: Modifier
                        // Click handling has three cases. With a handler outside selection mode,
                        // the image gets both click and long click. With a handler in selection
                        // mode, it gets the same callbacks plus a remembered interaction source
                        // and a null indication. With a null onContentClick, it has neither click
                        // nor long click.
                        if (onContentClick != null && !isSelectionMode) {
                            clickModifier = ImageKt.`combinedClickable_cJG_KMw$default`(modifierCompanion, false, `$onLongClick`, onContentClick, 47)
                        } else if (onContentClick != null && isSelectionMode) {
                            composer.startReplaceGroup(351732794)
                            val sourceValue = composer.rememberedValue()
                            // Reuses the remembered interaction source, or gets one from the
                            // helper when the slot is still empty.
                            val interactionSource = (if (sourceValue === empty) `Scale$$ExternalSyntheticOutline0`.m(composer) else sourceValue) as MutableInteractionSourceImpl
                            composer.end(false)
                            clickModifier = ImageKt.`combinedClickable_XVZzFYc$default`(modifierCompanion, interactionSource, null, false, `$onLongClick`, `$onContentClick`, 188)
                        } else {
                            clickModifier = modifierCompanion
                        }
                        composer.end(false)
                        val boxModifier = fillModifier.then(clickModifier)
                        // This box aligns its children to TopStart. The image fills its width, and
                        // the selection overlay is sized to the box itself.
                        val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
                        val compoundKeyHash = composer.compoundKeyHash
                        val localMap = composer.currentCompositionLocalScope()
                        val materialized = Actual_jvmKt.materializeModifier(composer, boxModifier)
                        val constructor = ComposeUiNode.Companion.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        AnchoredGroupPath.set_impl(composer, boxPolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                        AnchoredGroupPath.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                        val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                            `BackEventCompat$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
                        }
                        AnchoredGroupPath.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                        val widthModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0f)
                        val backgroundShown = showBackground.value as Boolean
                        val rectangleShape = ColorKt.RectangleShape
                        // When showBackground is true, a white rectangle is painted behind the
                        // image area; otherwise nothing is added.
                        val imageModifier = widthModifier.then(if (backgroundShown) ImageKt.background_bw27NRU(modifierCompanion, Color.White, rectangleShape) else modifierCompanion)
                        // Crop fills the cell and may cut off edges, while Fit keeps the whole
                        // picture visible. Crop is used only for items that are part of a media
                        // group.
                        val contentScale = if (`$isMediaGroupItem`) ScaleFactor.Companion.Crop else ScaleFactor.Companion.Fit
                        composer.startReplaceGroup(-1654260098)
                        var onStateValue = composer.rememberedValue()
                        if (onStateValue === empty) {
                            // The load-state callback is remembered once, with no key, and
                            // captures showBackground. It is the only shown code that receives
                            // that flag, so it is the only place here that can change it.
                            onStateValue = `NodeHostKt$$ExternalSyntheticLambda0`(showBackground, 15)
                            composer.updateRememberedValue(onStateValue)
                        }
                        val onState = onStateValue as Function1<*, *>
                        composer.end(false)
                        // data is the remembered request, so AsyncImage receives the same request
                        // object on every recomposition until content changes.
                        DrawableUtils.AsyncImage_10Xjiaw(data, `$description`, imageModifier, onState, center, contentScale, false, composer, 221184, 1928)
                        composer.startReplaceGroup(-1654256510)
                        // Selected items in selection mode get a black overlay at 0.2 alpha, sized
                        // by matchParentSize. It is emitted after the image, so it draws on top.
                        if (isSelectionMode && `$isSelected`) {
                            BoxKt.Box(ImageKt.background_bw27NRU(boxScope.matchParentSize(), Color.`copy_wmQWz5c$default`(0.2f, Color.Black), rectangleShape), composer, 0)
                        }
                        `Scale$$ExternalSyntheticOutline0`.m(composer, false, true, false)
                    }
                    // The spinner depends only on the send state being Sending, so it can appear
                    // on either the download-button path or the image path. Any other state,
                    // including null, shows no spinner.
                    if (`$localSendState` is LocalEventSendState.Sending) {
                        // The spinner is centred through the box scope, at size 32, white, with
                        // stroke width 2.
                        UtilKt.CircularProgressIndicator_h1eT_Ww(SizeKt.size_3ABfNKs(boxScope.align(modifierCompanion, center), 32f), Color.White, 0L, 2f, composer, 3120, 4)
                    }
                }
            }
            else -> {
                // Uses the same skip rule as the image branch: low bits equal to 2 while skipping
                // keep the previous output.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(1692617297)
                    var cachedValue = composer.rememberedValue()
                    val empty = Composer.Companion.Empty
                    val statePolicy = NeverEqualPolicy.`INSTANCE$3`
                    val context = `$context`
                    val content = `$content` as TimelineItemVideoContent
                    if (cachedValue === empty) {
                        // As in the image path, the disk check runs once, when the slot is
                        // created, and is not repeated for a new content.
                        cachedValue = AnchoredGroupPath.mutableStateOf(BindingsKt.getMediaCacheFile(context.cacheDir, content.mediaSource.url).exists(), statePolicy)
                        composer.updateRememberedValue(cachedValue)
                    }
                    val isCached = cachedValue as MutableState<*>
                    // isDownloading and isDownloaded both start as false and are remembered
                    // without keys. isDownloading goes only to the download effect, while
                    // isDownloaded goes to both the click lambda and the effect.
                    var downloadingValue = `NalUnitUtil$$ExternalSyntheticOutline0`.m_2(1692622701, composer, false)
                    if (downloadingValue === empty) {
                        downloadingValue = AnchoredGroupPath.mutableStateOf(false, statePolicy)
                        composer.updateRememberedValue(downloadingValue)
                    }
                    val isDownloading = downloadingValue as MutableState<*>
                    var downloadedValue = `NalUnitUtil$$ExternalSyntheticOutline0`.m_2(1692625101, composer, false)
                    if (downloadedValue === empty) {
                        downloadedValue = AnchoredGroupPath.mutableStateOf(false, statePolicy)
                        composer.updateRememberedValue(downloadedValue)
                    }
                    val isDownloaded = downloadedValue as MutableState<*>
                    composer.end(false)
                    val mediaSource = content.mediaSource
                    val downloaded = isDownloaded.value as Boolean
                    composer.startReplaceGroup(1692627468)
                    // fileExists is read from disk again when the media url or the isDownloaded
                    // value changes. For example, once isDownloaded turns true, the next
                    // composition checks the file again instead of keeping the earlier false.
                    val fileChanged = composer.changed(mediaSource.url) or composer.changed(downloaded)
                    var existsValue = composer.rememberedValue()
                    if (fileChanged || existsValue === empty) {
                        existsValue = BindingsKt.getMediaCacheFile(context.cacheDir, mediaSource.url).exists()
                        composer.updateRememberedValue(existsValue)
                    }
                    val fileExists = existsValue as Boolean
                    composer.end(false)
                    composer.startReplaceGroup(1692634463)
                    val isMine = `$isMine`
                    // The click lambda is rebuilt when isMine, fileExists or onContentClick
                    // changes. isDownloaded and isCached are captured as state objects, so they
                    // need no key.
                    val clickChanged = composer.changed(isMine) or composer.changed(fileExists) or composer.changed(`$onContentClick`)
                    var onClickValue = composer.rememberedValue()
                    if (clickChanged || onClickValue === empty) {
                        onClickValue = `CustomBottomSheetScaffoldKt$$ExternalSyntheticLambda1`(`$isMine`, fileExists, `$onContentClick`, isDownloaded, isCached, 1)
                        composer.updateRememberedValue(onClickValue)
                    }
                    val onClick = onClickValue as Function0<*>
                    composer.end(false)
                    // The thumbnail shows when any one of four conditions holds. For example, a
                    // received video with no cache state, no download and no file on disk gives
                    // false, and only the play icon box is drawn.
                    val showThumbnail = isMine || (isCached.value as Boolean) || (isDownloaded.value as Boolean) || fileExists
                    val modifierCompanion = Modifier.Companion.`$$INSTANCE`
                    val fillMaxSize = SizeKt.FillWholeMaxSize
                    composer.startReplaceGroup(1692651520)
                    val isSelectionMode = `$isSelectionMode`
                    val clickModifier: Modifier
                    // Unlike the image path, this box is always clickable through onClick, even
                    // when onContentClick is null. Selection mode only adds a remembered
                    // interaction source and a null indication.
                    if (isSelectionMode) {
                        composer.startReplaceGroup(1692661210)
                        val sourceValue = composer.rememberedValue()
                        val interactionSource = (if (sourceValue === empty) `Scale$$ExternalSyntheticOutline0`.m(composer) else sourceValue) as MutableInteractionSourceImpl
                        composer.end(false)
                        clickModifier = ImageKt.`combinedClickable_XVZzFYc$default`(modifierCompanion, interactionSource, null, false, `$onLongClick`, onClick, 188)
                    } else {
                        clickModifier = ImageKt.`combinedClickable_cJG_KMw$default`(modifierCompanion, false, `$onLongClick`, onClick, 47)
                    }
                    composer.end(false)
                    // The outer box fills the maximum size and centres its children. The
                    // thumbnail, the play icon box and the spinner are added in that order, so
                    // each later one draws above the earlier ones.
                    val boxModifier = fillMaxSize.then(clickModifier)
                    val center = Alignment.Companion.Center
                    val outerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false)
                    val compoundKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalScope()
                    val outerModifier = Actual_jvmKt.materializeModifier(composer, boxModifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
                    AnchoredGroupPath.set_impl(composer, outerPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
                    AnchoredGroupPath.set_impl(composer, localMap, setLocals)
                    val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                        `BackEventCompat$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.Companion.SetModifier
                    AnchoredGroupPath.set_impl(composer, outerModifier, setModifier)
                    val boxScope = BoxScopeInstance.INSTANCE
                    composer.startReplaceGroup(1317477159)
                    if (showThumbnail) {
                        composer.startReplaceGroup(1317476684)
                        var backgroundValue = composer.rememberedValue()
                        if (backgroundValue === empty) {
                            backgroundValue = AnchoredGroupPath.mutableStateOf(false, statePolicy)
                            composer.updateRememberedValue(backgroundValue)
                        }
                        val showBackground = backgroundValue as MutableState<*>
                        composer.end(false)
                        val widthModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0f)
                        val backgroundShown = showBackground.value as Boolean
                        val rectangleShape = ColorKt.RectangleShape
                        val imageModifier = widthModifier.then(if (backgroundShown) ImageKt.background_bw27NRU(modifierCompanion, Color.White, rectangleShape) else modifierCompanion)
                        val thumbnailWidth = content.thumbnailWidth
                        val width: Long
                        if (thumbnailWidth != null) {
                            width = thumbnailWidth.toLong()
                        } else {
                            // When the thumbnail width is missing it falls back to 800, and a
                            // missing height falls back to 600. For example, a width of 320 with a
                            // null height requests a 320 by 600 thumbnail.
                            width = 800L
                        }
                        val thumbnailHeight = content.thumbnailHeight
                        val height: Long
                        if (thumbnailHeight != null) {
                            height = thumbnailHeight.toLong()
                        } else {
                            height = 600L
                        }
                        val thumbnail = MediaRequestData.Kind.Thumbnail(width, height)
                        val thumbnailSource = content.thumbnailSource
                        // Unlike the remembered image request, this request is built anew each
                        // time the branch composes. It uses the thumbnail source, not the media
                        // source.
                        val data = MediaRequestData(thumbnailSource, thumbnail)
                        // Inside a group the thumbnail is cropped to fill the cell, as images
                        // are.
                        val contentScale = if (`$isMediaGroupItem`) ScaleFactor.Companion.Crop else ScaleFactor.Companion.Fit
                        composer.startReplaceGroup(1317512798)
                        var onStateValue = composer.rememberedValue()
                        if (onStateValue === empty) {
                            // This is the same remembered load-state pattern as the image path.
                            // The callback is the only shown receiver of this branch's
                            // showBackground.
                            onStateValue = `NodeHostKt$$ExternalSyntheticLambda0`(showBackground, 16)
                            composer.updateRememberedValue(onStateValue)
                        }
                        val onState = onStateValue as Function1<*, *>
                        composer.end(false)
                        DrawableUtils.AsyncImage_10Xjiaw(data, `$description`, imageModifier, onState, center, contentScale, false, composer, 221184, 1928)
                        composer.startReplaceGroup(1317516418)
                        if (isSelectionMode && `$isSelected`) {
                            // The selection overlay works as in the image path: black at 0.2
                            // alpha, sized to the box and drawn over the thumbnail.
                            BoxKt.Box(ImageKt.background_bw27NRU(boxScope.matchParentSize(), Color.`copy_wmQWz5c$default`(0.2f, Color.Black), rectangleShape), composer, 0)
                        }
                        composer.end(false)
                        // Inside this branch, with isMine, isDownloaded and fileExists all false,
                        // showThumbnail can only be true through isCached. So this block runs only
                        // while isCached is true.
                        if (!isMine && !(isDownloaded.value as Boolean) && !fileExists) {
                            // Starts the download of the video once its thumbnail is shown
                            composer.startReplaceGroup(1317531516)
                            val effectContext = `$context`
                            // The effect lambda is rebuilt when the context instance or content
                            // changes. It receives both the downloading state and the downloaded
                            // state.
                            val effectChanged = composer.changedInstance(effectContext) or composer.changed(content)
                            var effectValue = composer.rememberedValue()
                            if (effectChanged || effectValue === empty) {
                                effectValue = `TimelineItemMediaGroupVideoViewKt$TimelineItemMediaGroupVideoView$3$1$1$2$2$1`(effectContext, content, isDownloading, isDownloaded, null)
                                composer.updateRememberedValue(effectValue)
                            }
                            val downloadEffect = effectValue as Function2<*, *, *>
                            composer.end(false)
                            // The effect is keyed on mediaSource, while the lambda itself is
                            // remembered on context and content.
                            AnchoredGroupPath.LaunchedEffect(composer, mediaSource, downloadEffect)
                        }
                    }
                    composer.end(false)
                    // The rounded box holding the play icon is added whether or not the thumbnail
                    // is shown.
                    val roundedModifier = AutofillKt.`roundedBackground_xT4_qwU$default`()
                    val innerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false)
                    val compoundKeyHash1 = composer.compoundKeyHash
                    val localMap1 = composer.currentCompositionLocalScope()
                    val innerModifier = Actual_jvmKt.materializeModifier(composer, roundedModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, innerPolicy, setMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, localMap1, setLocals)
                    if (composer.inserting || composer.rememberedValue() != compoundKeyHash1) {
                        `BackEventCompat$$ExternalSyntheticOutline0`.m(compoundKeyHash1, composer, compoundKeyHash1, setKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, innerModifier, setModifier)
                    composer.startReplaceGroup(1441623744)
                    // The drawable is ic_compound_play_solid, tinted white in the same way as in
                    // the image path.
                    val vector = Preconditions.vectorResource(R.drawable.ic_compound_play_solid, 6, composer)
                    composer.end(false)
                    val label = BitmapsKt.stringResource(R.string.a11y_play, composer)
                    val white = Color.White
                    val filter: ColorFilter
                    if (Build.VERSION.SDK_INT >= 29) {
                        filter = BlendModeColorFilterHelper.INSTANCE.BlendModeColorFilter_xETnrds(white, 5)
                    } else {
                        val argb = ColorKt.toArgb_8_81llA(white)
                        val mode = ColorKt.toPorterDuffMode_s9anfk8(5)
                        filter = PorterDuffColorFilter(argb, mode)
                    }
                    val tintFilter = BlendModeColorFilter(white, 5, filter)
                    val iconSizeModifier = SizeKt.size_3ABfNKs(modifierCompanion, 24f)
                    composer.startReplaceGroup(950943266)
                    val iconClickModifier: Modifier
                    // In selection mode the icon has its own click that runs onClick. Otherwise
                    // the icon adds no click of its own, and the outer box's clickable covers its
                    // area.
                    if (isSelectionMode) {
                        composer.startReplaceGroup(950951896)
                        val sourceValue = composer.rememberedValue()
                        val interactionSource = (if (sourceValue === empty) `Scale$$ExternalSyntheticOutline0`.m(composer) else sourceValue) as MutableInteractionSourceImpl
                        composer.end(false)
                        iconClickModifier = ImageKt.`clickable_O2vRcR0$default`(modifierCompanion, interactionSource, null, false, null, onClick, 28)
                    } else {
                        iconClickModifier = modifierCompanion
                    }
                    composer.end(false)
                    // The icon is drawn at size 24, inside the centred rounded box.
                    ImageKt.Image(vector, label, iconSizeModifier.then(iconClickModifier), tintFilter, composer, 1572864, 56)
                    // Closes the play icon node, so the spinner that follows is a child of the
                    // outer box.
                    composer.end(true)
                    composer.startReplaceGroup(1317599888)
                    // The spinner shows while the send state is Sending or isDownloading is true;
                    // otherwise it is omitted.
                    if (`$localSendState` is LocalEventSendState.Sending || (isDownloading.value as Boolean)) {
                        UtilKt.CircularProgressIndicator_h1eT_Ww(SizeKt.size_3ABfNKs(modifierCompanion, 32f), white, 0L, 2f, composer, 3126, 4)
                    }
                    composer.end(false)
                    // Closes the outer box node that was opened before the thumbnail.
                    composer.end(true)
                }
            }
        }
    }

    /**
     * Video constructor; it sets classId to 1 and takes localSendState last. The other captured
     * values are stored just as in the image constructor.
     */
    constructor(content: TimelineItemVideoContent, isMine: Boolean, onContentClick: Function0<*>?, isSelectionMode: Boolean, onLongClick: Function0<*>?, context: Context, isMediaGroupItem: Boolean, description: String?, isSelected: Boolean, localSendState: LocalEventSendState?) {
        `$r8$classId` = 1
        `$content` = content
        `$isMine` = isMine
        `$onContentClick` = onContentClick
        `$isSelectionMode` = isSelectionMode
        `$onLongClick` = onLongClick
        `$context` = context
        `$isMediaGroupItem` = isMediaGroupItem
        `$description` = description
        `$isSelected` = isSelected
        `$localSendState` = localSendState
    }
}
