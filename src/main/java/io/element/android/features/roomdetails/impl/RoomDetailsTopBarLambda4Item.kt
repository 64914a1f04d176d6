/*
 * Packs nine small composable bodies into one Function2 class, with classId picking the body and
 * the single Boolean field driving each body's variant. Every case casts p1 to the Composer and p2
 * to the changed flags, then runs the same skip check before emitting. Mode 0 is the block or
 * unblock label used by the room details dropdown. The other modes draw headings, a row of icon
 * and text, a progress indicator, an alert molecule and its previews, and a delete icon whose tint
 * follows the flag.
 */
package io.element.android.features.roomdetails.impl

import androidx.activity.EdgeToEdgeBase
import androidx.camera.core.Logger
import androidx.compose.animation.`Scale$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.text.TextStyle
import coil3.disk.`UtilsKt$$ExternalSyntheticLambda0`
import com.horcrux.svg.ViewBox
import io.element.android.compound.theme.ElementTheme
import io.element.android.features.poll.impl.create.`PollFormStateKt$$ExternalSyntheticLambda1`
import io.element.android.libraries.designsystem.components.avatar.AvatarSize
import io.element.android.libraries.designsystem.theme.CustomTypographyTokens
import io.sentry.`Breadcrumb$$ExternalSyntheticOutline0`
import io.sentry.util.LogUtils
import ir.lannoren.messenger.R
import kotlin.ExceptionsKt
import kotlin.ResultKt
import org.jsoup.Jsoup
import org.jsoup.helper.Validate

// Several small composable bodies share this class; classId selects which one runs.
class `RoomDetailsViewKt$RoomDetailsTopBar$4$3$4`(private val isDmUserBlocked: Boolean, private val classId: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Shared entry for every mode: empty and companion are fetched once up front so any case can
     * use them, and every case returns Unit whether it drew or skipped.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val empty = `Composer$Companion`.Empty
        val companion = `Modifier$Companion`.`$$INSTANCE`
        when (this.classId) {
            0 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                // For a two-parameter body the mask is 3. Changed 2 gives 2 and 3 = 2, so a
                // skipping composer redraws nothing. Changed 3 or 0 gives 3 or 0, so the body
                // runs.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The label is chosen by the blocked flag and drawn in red. The flags value
                    // 384 is 3 shifted left by 7, which marks the third argument, the constant
                    // color, as unchanging.
                    ExceptionsKt.Text_7emL0lc(if (this.isDmUserBlocked) "رفع مسدودیت" else "مسدود کردن", null, Color.Red, null, null, null, 0, false, 0, 0, null, null, composer, 384, 0, 4090)
                }
                return Unit
            }
            1 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Draws a heading whose string resource is chosen by the flag. The style
                    // copies the small heading token with white color. Mask 16777214 has every bit
                    // set except bit 0, so only the color is overridden and every other field
                    // stays at its default.
                    ExceptionsKt.Text_7emL0lc(Logger.stringResource(if (this.isDmUserBlocked) R.string.screen_create_room_action_create_channel else R.string.screen_create_room_action_create_room, composer), null, 0L, null, null, null, 0, false, 0, 0, null, TextStyle.`copy_p1EtxEg$default`(CustomTypographyTokens.fontHeadingSmMedium, Color.White, 0L, null, null, null, 0L, null, 0, 0, 0L, null, null, 0, 0, 16777214), composer, 0, 0, 2046)
                }
                return Unit
            }
            2 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Draws the same white heading style, with the text taken from one of two
                    // calls picked by the flag, each call under its own group key.
                    ExceptionsKt.Text_7emL0lc(if (this.isDmUserBlocked) `Breadcrumb$$ExternalSyntheticOutline0`.m(composer, 839865585, R.string.screen_create_channel_title, composer, false) else `Breadcrumb$$ExternalSyntheticOutline0`.m(composer, 839962708, R.string.screen_create_room_title, composer, false), null, 0L, null, null, null, 0, false, 0, 0, null, TextStyle.`copy_p1EtxEg$default`(CustomTypographyTokens.fontHeadingSmMedium, Color.White, 0L, null, null, null, 0L, null, 0, 0, 0L, null, null, 0, 0, 16777214), composer, 0, 0, 2046)
                }
                return Unit
            }
            3 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (this.isDmUserBlocked) {
                    val horizontalPadding = 12f
                    // Mask 8 leaves only the bottom padding at its default, which gives start 12,
                    // top 8 and end 12.
                    val modifier = OffsetKt.`padding_qDBjuR0$default`(companion, horizontalPadding, 8f, horizontalPadding, 0.0f, 8)
                    composer.startReplaceGroup(1069013792)
                    val start = Arrangement.Start
                    // Children are spaced 4 apart from the start edge and centered vertically.
                    val measurePolicy = RowKt.rowMeasurePolicy(Arrangement.spacedBy_D5KLDUw(4f, `Alignment$Companion`.Start), `Alignment$Companion`.CenterVertically, composer, 54)
                    val compoundKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = Actual_jvmKt.materializeModifier(composer, modifier)
                    val factory = `ComposeUiNode$Companion`.Constructor
                    // Layout node setup must keep this order: open the reusable node, create it on
                    // insert or reuse the existing one, then apply the measure policy, locals, key
                    // hash and modifier before any child is emitted.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, measurePolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, localMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                    // The key hash is written only on insert or when the remembered hash differs,
                    // so an unchanged node is left as it is.
                    if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                        `Scale$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, materialized, `ComposeUiNode$Companion`.SetModifier)
                    val iconModifier = SizeKt.height_3ABfNKs(companion, 14f)
                    composer.startReplaceGroup(1910532370)
                    val icon = Validate.vectorResource(R.drawable.ic_compound_threads, 6, composer)
                    composer.end(false)
                    val typography = ElementTheme.typography
                    // The icon is 14 high and tinted with the theme's secondary icon color.
                    Jsoup.Icon_ww6aTOc(icon, null, iconModifier, ElementTheme.getColors(composer).iconSecondary, composer, 432, 0)
                    val label = Logger.stringResource(R.string.common_thread, composer)
                    val style = CustomTypographyTokens.fontBodyXsRegular
                    val textPrimary = ElementTheme.getColors(composer).textPrimary
                    composer.startReplaceGroup(865751327)
                    // The semantics lambda is built once and cached. clearAndSetSemantics drops
                    // the label's own semantics and keeps only what that lambda sets.
                    var clearSemantics = composer.rememberedValue()
                    if (clearSemantics === empty) {
                        clearSemantics = `PollFormStateKt$$ExternalSyntheticLambda1`(1)
                        composer.updateRememberedValue(clearSemantics)
                    }
                    composer.end(false)
                    ExceptionsKt.Text_7emL0lc(label, SemanticsModifierKt.clearAndSetSemantics(companion, clearSemantics as Function1<Any?, Unit>), textPrimary, null, null, null, 0, false, 0, 0, null, style, composer, 0, 0, 2040)
                    // end(true) closes the layout node and end(false) then closes the row's
                    // replace group. This order mirrors how the groups were opened, and reversing
                    // it would unbalance them.
                    composer.end(true)
                    composer.end(false)
                }
                return Unit
            }
            4 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (this.isDmUserBlocked) {
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 8f))
                    ResultKt.CircularProgressIndicator_h1eT_Ww(null, 0L, 0L, 0.0f, composer, 0, 15)
                }
                return Unit
            }
            5 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Builds a default avatar at the composer alert size and an annotated message
                    // from a fixed literal. Mask 3 defaults the first two avatar arguments. The
                    // flag is passed straight through to the molecule.
                    val avatarData = ViewBox.`anAvatarData$default`(null, null, AvatarSize.ComposerAlert, 3)
                    val message = LogUtils.toAnnotatedString("Alice’s verified identity has changed. Learn more")
                    composer.startReplaceGroup(758846872)
                    // The submit handler is created once and cached for the life of this
                    // composition.
                    var onSubmitClick = composer.rememberedValue()
                    if (onSubmitClick === empty) {
                        onSubmitClick = `UtilsKt$$ExternalSyntheticLambda0`(10)
                        composer.updateRememberedValue(onSubmitClick)
                    }
                    composer.end(false)
                    EdgeToEdgeBase.ComposerAlertMolecule(avatarData, message, onSubmitClick as Function0<Unit>, null, this.isDmUserBlocked, null, composer, 384)
                }
                return Unit
            }
            6 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Modes 6 and 7 both delegate to the molecule preview, passing only the flag.
                    EdgeToEdgeBase.ComposerAlertMoleculePreview(0, composer, this.isDmUserBlocked)
                }
                return Unit
            }
            7 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    EdgeToEdgeBase.ComposerAlertMoleculePreview(0, composer, this.isDmUserBlocked)
                }
                return Unit
            }
            else -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Draws a 24 square delete icon with an accessibility description from
                    // resources; its tint is chosen below.
                    val modifier = SizeKt.size_3ABfNKs(companion, 24f)
                    composer.startReplaceGroup(183248816)
                    val icon = Validate.vectorResource(R.drawable.ic_compound_delete, 6, composer)
                    composer.end(false)
                    val contentDescription = Logger.stringResource(R.string.a11y_delete, composer)
                    val tint: Long
                    // Each branch opens its own replace group key, so flipping the flag swaps
                    // groups instead of reusing the other branch's slots. The tint is the critical
                    // color when the flag is set and the disabled color otherwise.
                    if (this.isDmUserBlocked) {
                        composer.startReplaceGroup(1164676997)
                        val typography = ElementTheme.typography
                        tint = ElementTheme.getColors(composer).iconCriticalPrimary
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1164753164)
                        val typography = ElementTheme.typography
                        tint = ElementTheme.getColors(composer).iconDisabled
                        composer.end(false)
                    }
                    Jsoup.Icon_ww6aTOc(icon, contentDescription, modifier, tint, composer, 384, 0)
                }
                return Unit
            }
        }
    }
}
