/*
 * Renders one of three composables chosen by kind, reading its untyped constructor slots with
 * casts whose meaning depends on that kind. Kind 0 draws a styled single-line outlined text field
 * whose placeholder comes from CreateContactSupportingText kind 0. Kind 1 lays out reaction
 * buttons with an expand button and an optional add-more button. Any other kind shows an image
 * attachment, either loaded or behind a download tap target, with a spinner while the event is
 * sending. Callers must fill each slot with the type that kind casts it to, or invoke throws
 * ClassCastException.
 */
package io.element.android.features.createroom.impl.contacts

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import io.element.android.features.login.impl.util.CircularProgressIndicator
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemImageContent
import io.element.android.libraries.architecture.getMediaCacheFile
import io.element.android.libraries.designsystem.modifiers.roundedBackground
import io.element.android.libraries.designsystem.theme.CustomTypographyTokens
import io.element.android.libraries.designsystem.theme.ElementAppColors
import io.element.android.libraries.di.Text
import io.element.android.libraries.matrix.api.room.ReactionButtons
import io.element.android.libraries.matrix.api.room.ReactionsAddMoreButton
import io.element.android.libraries.matrix.api.room.ReactionsExpandButton
import io.element.android.libraries.matrix.api.room.TimelineItemReactionsLayout
import io.element.android.libraries.matrix.api.timeline.item.event.LocalEventSendState
import io.element.android.libraries.matrix.ui.media.MediaRequestData
import ir.lannoren.messenger.R
import kotlinx.collections.immutable.ImmutableList

/**
 * Each slot is typed Any? and only gets its meaning from the branch that kind selects, so the same
 * slot may be a string in one branch and a callback or a scope in another.
 */
internal class ContactInputBoxContent(
    private val kind: Int,
    private val isDark: Boolean,
    private val isForceRtl: Boolean,
    private val value: Any?,
    private val label: Any?,
    private val supportingText: Any?,
    private val modifier: Any?,
    private val trailingIcon: Any?,
    private val keyboardOptions: Any?,
    private val onValueChange: Any?,
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // Dark mode draws the focused border and label in white, otherwise in the app
                // primary colour; unfocused border and label stay at half-alpha OtpDarkText in
                // both modes.
                val inputTextColor = if (isDark) Color.White else ElementAppColors.PrimaryAppColor
                val inputContainerShape = RoundedCornerShape(14.dp)
                val inputTextStyle =
                    run {
                        // With isForceRtl set, the input text is pinned left-aligned and
                        // left-to-right, overriding the surrounding layout direction.
                        if (!isForceRtl) {
                            CustomTypographyTokens.fontBodyLgRegular
                        } else {
                            CustomTypographyTokens.fontBodyLgRegular.copy(
                                textAlign = TextAlign.Left,
                                textDirection = TextDirection.Ltr,
                            )
                        }
                    }
                val inputColors =
                    OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = inputTextColor,
                        unfocusedBorderColor =
                            ElementAppColors.OtpDarkText.copy(
                                alpha = 0.5f,
                            ),
                        focusedLabelColor = inputTextColor,
                        unfocusedLabelColor =
                            ElementAppColors.OtpDarkText.copy(
                                alpha = 0.5f,
                            ),
                    )
                // value and onValueChange must be a String and a (String) -> Unit, and label must
                // be non-null because it is cast to String. supportingText may be null; the
                // placeholder then renders nothing, because CreateContactSupportingText kind 0
                // returns early on null or blank text.
                OutlinedTextField(
                    value = (value as String),
                    onValueChange = (onValueChange as (String) -> Unit),
                    modifier = (modifier as Modifier),
                    textStyle = inputTextStyle,
                    label = { Text(text = label as String) },
                    placeholder = { CreateContactSupportingText(supportingText as String?, isForceRtl, 0)() },
                    trailingIcon = (trailingIcon as (@Composable () -> Unit)?),
                    keyboardOptions = (keyboardOptions as KeyboardOptions),
                    maxLines = 1,
                    shape = inputContainerShape,
                    colors = inputColors,
                )
            }

            // Kind 1 reads value as the LayoutDirection, label as the add-more callback,
            // supportingText as the expand toggle, trailingIcon as the reaction list, and
            // onValueChange and keyboardOptions as the click and long-click handlers; isDark
            // decides whether an add-more button exists.
            1 -> {
                // The same 4 dp is passed for both spacing arguments of the layout.
                val spacing = 4.dp
                val layoutDirection = value as LayoutDirection
                val onMoreReactionsClick = label as () -> Unit
                val onToggleExpandClick = supportingText as () -> Unit
                val reactions = trailingIcon as ImmutableList<*>
                val onReactionClick = onValueChange as (Any?) -> Unit
                val onReactionLongClick = keyboardOptions as (Any?) -> Unit
                // A null value gives TimelineItemReactionsLayout no add-more button to place.
                val addMoreButton: (@Composable () -> Unit)? =
                    if (isDark) {
                        { ReactionsAddMoreButton(layoutDirection, onMoreReactionsClick) }
                    } else {
                        null
                    }
                // Arguments are positional, so their order must match the parameter list of
                // TimelineItemReactionsLayout.
                TimelineItemReactionsLayout(
                    { ReactionsExpandButton(isForceRtl, onToggleExpandClick) },
                    addMoreButton,
                    (modifier as Modifier),
                    spacing,
                    spacing,
                    isForceRtl,
                    null,
                    { ReactionButtons(reactions, layoutDirection, onReactionClick, onReactionLongClick, isDark) },
                )
            }

            else -> {
                // Any other kind reads label as the TimelineItemImageContent, keyboardOptions as a
                // Context, value as the content description, supportingText and onValueChange as
                // optional click and long-click handlers, modifier as the send state and
                // trailingIcon as the enclosing BoxScope.
                val content = (label as TimelineItemImageContent)
                val context = keyboardOptions as Context
                // The media cache lookup for this URL runs once, when this slot enters
                // composition, and not on later recompositions; a cached file makes the image show
                // straight away.
                val isDownloaded =
                    remember {
                        mutableStateOf(
                            getMediaCacheFile(context.cacheDir, content.mediaSource.url).exists(),
                        )
                    }
                // Keyed on content, so a new image rebuilds the request, which asks for the file
                // with its filename and mime type.
                val mediaRequestData =
                    remember(content) {
                        MediaRequestData(
                            content.mediaSource,
                            MediaRequestData.Kind.File(content.filename, content.mimeType),
                        )
                    }
                val contentAlignment = Alignment.Center

                // isDark loads the image even when nothing is cached. Otherwise the user must
                // first tap the download placeholder, which flips isDownloaded and recomposes into
                // this branch.
                if (isDark || isDownloaded.value) {
                    // Set from Coil's onState, and true only once the painter reaches Success;
                    // only then is a white rectangle painted behind the image.
                    val isLoaded = remember { mutableStateOf(false) }
                    val highlightModifier =
                        if (isLoaded.value) {
                            Modifier.background(
                                color = Color.White,
                                shape = RectangleShape,
                            )
                        } else {
                            Modifier
                        }
                    // Without an onClick, the image gets no click handling at all, even if a
                    // long-click handler was passed.
                    val onClick = supportingText as (() -> Unit)?
                    val tapModifier =
                        if (onClick != null) {
                            Modifier.combinedClickable(
                                onLongClick = onValueChange as (() -> Unit)?,
                                onClick = onClick,
                            )
                        } else {
                            Modifier
                        }
                    // Applied in order: full width, then the background, then the click handling.
                    val combinedModifier =
                        Modifier
                            .fillMaxWidth()
                            .then(highlightModifier)
                            .then(tapModifier)
                    // isForceRtl switches from Fit, which keeps the aspect ratio, to FillBounds
                    // with clipping to the bounds.
                    val contentScale =
                        if (isForceRtl) ContentScale.FillBounds else ContentScale.Fit
                    AsyncImage(
                        model = mediaRequestData,
                        contentDescription = (value as String),
                        modifier = combinedModifier,
                        onState = { state -> isLoaded.value = state is AsyncImagePainter.State.Success },
                        alignment = contentAlignment,
                        contentScale = contentScale,
                        clipToBounds = isForceRtl,
                    )
                } else {
                    // The placeholder fills the available width and height. A tap anywhere only
                    // marks the image as downloaded; the fetch itself happens in the AsyncImage
                    // branch on the next composition.
                    Box(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .then(Modifier.fillMaxHeight())
                                .clickable(onClick = { isDownloaded.value = true }),
                        contentAlignment = contentAlignment,
                    ) {
                        Box(
                            modifier = Modifier.roundedBackground(),
                            contentAlignment = contentAlignment,
                        ) {
                            // The SrcIn tint paints the icon shape in solid white whatever its own
                            // colours are.
                            Image(
                                imageVector = ImageVector.vectorResource(R.drawable.ic_compound_download),
                                contentDescription = stringResource(R.string.a11y_play),
                                modifier = Modifier.size(24.dp),
                                colorFilter = ColorFilter.tint(Color.White, BlendMode.SrcIn),
                            )
                        }
                    }
                }

                // Here modifier carries the nullable send state, and the spinner is drawn only
                // while that state is Sending, over either branch above.
                if (modifier as LocalEventSendState? is LocalEventSendState.Sending) {
                    // trailingIcon must be the BoxScope this composable is called in, so that
                    // align can centre the 32 dp spinner over the image.
                    CircularProgressIndicator(
                        modifier = with(trailingIcon as BoxScope) { Modifier.align(contentAlignment) }.size(32.dp),
                        color = Color.White,
                        strokeCap = StrokeCap.Square,
                    )
                }
            }
        }
    }
}
