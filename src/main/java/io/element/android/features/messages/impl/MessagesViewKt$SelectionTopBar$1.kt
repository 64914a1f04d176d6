/*
 * Provides composable content lambdas picked by variant. Variant 0 shows the selected count plus a
 * string resource in white text, and variants 1 and 2 make the same BloomInitialsPreview call.
 * Variant 3 builds an avatar bitmap and shows it inside a box with a bloom modifier, and any other
 * value shows plain "Item N" text. In variant 3, colours derived from the count feed paints, and
 * density feeds text size and centre. These feed an offscreen bitmap, which in turn feeds both a
 * BlurHash string for the bloom and the displayed Image. Every branch first checks the change
 * flags and skips when allowed.
 */
package io.element.android.features.messages.impl

import android.graphics.Bitmap
import android.graphics.Typeface
import android.text.TextPaint
import androidx.activity.`BackEventCompat$$ExternalSyntheticOutline0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.State
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.AndroidCanvas_androidKt
import androidx.compose.ui.graphics.AndroidImageBitmap
import androidx.compose.ui.graphics.AndroidPaint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.TextUnit
import androidx.core.net.UriKt
import coil3.util.BitmapsKt
import coil3.util.DrawableUtils
import coil3.util.FileSystemsKt
import coil3.util.MimeTypeMap
import com.vanniktech.blurhash.BlurHash
import io.element.android.compound.theme.ElementTheme
import io.element.android.libraries.androidutils.ui.ViewKt
import io.element.android.libraries.designsystem.theme.CustomTypographyTokens
import io.element.android.libraries.di.AppScope
import io.element.android.libraries.matrix.impl.poll.PollKindKt
import ir.lannoren.messenger.R
import kotlin.math.MathKt

/**
 * Holds the count and variant captured at construction; invoke reads both on every call, so one
 * class serves several different lambdas that differ only by variant.
 */
class `MessagesViewKt$SelectionTopBar$1`(
    private val selectedCount: Int,
    private val variant: Int,
) : Function2<ComposerImpl, Int, Unit> {
    /**
     * Each branch repeats the same skip check because the change flags describe the lambda as a
     * whole, not the branch.
     */
    override operator fun invoke(composer: ComposerImpl, changed: Int) {
        when (variant) {
            0 -> {
                // When the low two bits of changed equal 2 the caller reports no change, and if
                // the composer is also skipping, the previously emitted content stays in place.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Builds the label as a space, the count, a space and the localized string,
                    // e.g. a count of 3 gives " 3 " followed by the resource text; the colour is
                    // fixed to white and the typography token supplies the rest of the style.
                    AppScope.Text_7emL0lc(
                        " " + selectedCount + " " + BitmapsKt.stringResource(R.string.selected, composer),
                        null,
                        Color.White,
                        null,
                        null,
                        null,
                        0,
                        false,
                        0,
                        0,
                        null,
                        CustomTypographyTokens.fontBodyLgMedium,
                        composer,
                        384,
                        0,
                        2042,
                    )
                }
            }

            1 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Variants 1 and 2 make the identical call, passing the count and 0.
                    ViewKt.BloomInitialsPreview(selectedCount, 0, composer)
                }
            }

            2 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ViewKt.BloomInitialsPreview(selectedCount, 0, composer)
                }
            }

            3 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Derives the avatar's background and foreground colours from the count
                    // converted to its decimal text.
                    val avatarColors = PollKindKt.provide(selectedCount.toString(), composer)
                    val background = avatarColors.background
                    // Outer group that wraps every remembered value below; it is closed by the
                    // second of the two ends after the bitmap block.
                    composer.startReplaceGroup(-1238496077)
                    // Avatar edge length in density-independent units; it is turned into pixels
                    // for the bitmap and circle and into sp for the text.
                    val avatarSize = 32f
                    val density = composer.consume(CompositionLocalsKt.LocalDensity) as Density

                    composer.startReplaceGroup(-1241829929)
                    // The circle paint is rebuilt only when the background colour changes or the
                    // slot is new; otherwise the remembered paint is reused.
                    val backgroundChanged = composer.changed(background)
                    var rememberedCirclePaint = composer.rememberedValue()
                    if (backgroundChanged || rememberedCirclePaint == Composer.Empty) {
                        val paint = ColorKt.Paint()
                        rememberedCirclePaint = paint
                        paint.setColor_8_81llA(background)
                        composer.updateRememberedValue(rememberedCirclePaint)
                    }
                    val circlePaint = rememberedCirclePaint as AndroidPaint
                    composer.end(false)

                    val fontFamilyResolver =
                        composer.consume(CompositionLocalsKt.LocalFontFamilyResolver) as FontFamily.Resolver

                    // Text size is half the avatar size, in sp
                    composer.startReplaceGroup(-1241824320)
                    // Text size has no keys, so it is computed only while the slot is empty and
                    // then reused.
                    var rememberedTextSize = composer.rememberedValue()
                    if (rememberedTextSize == Composer.Empty) {
                        val avatarSizeSp = density.toSp_0xMU5do(avatarSize)
                        UriKt.checkArithmetic__R2X_6o(avatarSizeSp)
                        // Keeps the unit bits through the mask and halves the float value, e.g. 32
                        // at font scale 1 becomes 32sp and then 16sp, while at font scale 2 it
                        // becomes 16sp and then 8sp.
                        val pack = UriKt.pack(
                            TextUnit.getValue_impl(avatarSizeSp) / 2,
                            avatarSizeSp and 0xff00000000L,
                        )
                        rememberedTextSize = TextUnit(pack)
                        composer.updateRememberedValue(rememberedTextSize)
                    }
                    val textSize = (rememberedTextSize as TextUnit).packedValue
                    composer.end(false)

                    composer.startReplaceGroup(-1241822239)
                    val resolverChanged = composer.changed(fontFamilyResolver)
                    var rememberedTypeface = composer.rememberedValue()
                    // Resolves the default family in bold weight; a new resolver instance makes it
                    // resolve again, and the result is a State whose value is read below.
                    if (resolverChanged || rememberedTypeface == Composer.Empty) {
                        rememberedTypeface = FontFamily.Resolver.`resolve_DPcqOEQ$default`(
                            fontFamilyResolver,
                            FontFamily.Default,
                            FontWeight.Bold,
                            0,
                            8,
                        )
                        composer.updateRememberedValue(rememberedTypeface)
                    }
                    val bold = rememberedTypeface as State<*>
                    composer.end(false)
                    // Reading the state value during composition subscribes this lambda, so an
                    // update to the resolved typeface recomposes it.
                    val typeface = bold.value as Typeface

                    composer.startReplaceGroup(-1241814880)
                    val foreground = avatarColors.foreground
                    // Uses the non-short-circuit or so both changed calls run; each call records
                    // its argument in the slot table, and skipping one would misalign later slots.
                    val textPaintChanged = composer.changed(foreground) or composer.changed(typeface)
                    var rememberedTextPaint = composer.rememberedValue()
                    if (textPaintChanged || rememberedTextPaint == Composer.Empty) {
                        rememberedTextPaint = TextPaint().apply {
                            color = ColorKt.toArgb_8_81llA(foreground)
                            // Converts the sp size back to pixels, e.g. 16sp at density 2 and font
                            // scale 1 gives 32 px.
                            this.textSize = density.toPx__R2X_6o(textSize)
                            this.typeface = typeface
                        }
                        composer.updateRememberedValue(rememberedTextPaint)
                    }
                    val textPaint = rememberedTextPaint as TextPaint
                    composer.end(false)

                    val measurer = MathKt.rememberTextMeasurer(composer)
                    composer.startReplaceGroup(-1241806852)
                    var rememberedLayout = composer.rememberedValue()
                    // Measures the single glyph once with the halved text size; its width and
                    // height are used to place the glyph on the bitmap.
                    if (rememberedLayout == Composer.Empty) {
                        rememberedLayout = TextMeasurer.`measure_wNUYSr0$default`(
                            measurer,
                            "F",
                            TextStyle.`copy_p1EtxEg$default`(
                                TextStyle.Default, 0L, textSize, null, null, null,
                                0L, null, 0, 0, 0L, null, null, 0, 0, 16777213,
                            ),
                        )
                        composer.updateRememberedValue(rememberedLayout)
                    }
                    val textLayoutResult = rememberedLayout as TextLayoutResult
                    composer.end(false)

                    composer.startReplaceGroup(-1241803338)
                    // The centre is recomputed when the avatar size changes; at density 2, 32
                    // rounds to 64 px, and halving gives the centre (32, 32).
                    val centerChanged = composer.changed(avatarSize) or composer.changed(avatarSize)
                    var rememberedCenter = composer.rememberedValue()
                    if (centerChanged || rememberedCenter == Composer.Empty) {
                        // IntOffset packs x into the upper 32 bits and y into the lower 32, which
                        // the bitmap block unpacks again.
                        val newCenter = IntOffset(
                            MimeTypeMap.IntOffset(
                                density.roundToPx_0680j_4(avatarSize) / 2,
                                density.roundToPx_0680j_4(avatarSize) / 2,
                            ),
                        )
                        composer.updateRememberedValue(newCenter)
                        rememberedCenter = newCenter
                    }
                    val packedValue = (rememberedCenter as IntOffset).packedValue
                    composer.end(false)

                    // Draws the initial on a filled circle into an offscreen bitmap
                    composer.startReplaceGroup(-1241800058)
                    val bitmapChanged = composer.changed(avatarSize) or composer.changed(avatarSize) or
                        composer.changed(background) or composer.changed(foreground)
                    var rememberedBitmap = composer.rememberedValue()
                    // The bitmap is redrawn only when the size or either colour changes; typeface
                    // and text size are not among its keys.
                    if (bitmapChanged || rememberedBitmap == Composer.Empty) {
                        // Square ARGB bitmap whose edge is the avatar size in whole pixels, e.g.
                        // 64 px at density 2.
                        val bitmap = Bitmap.createBitmap(
                            density.roundToPx_0680j_4(avatarSize),
                            density.roundToPx_0680j_4(avatarSize),
                            Bitmap.Config.ARGB_8888,
                        )
                        val imageBitmap = AndroidImageBitmap(bitmap)
                        rememberedBitmap = imageBitmap
                        val canvas = ColorKt.Canvas(imageBitmap)
                        // Unpacks the remembered centre, with the high half as x and the low half
                        // as y.
                        val centerX = (packedValue shr 32).toInt().toFloat()
                        val centerY = (packedValue and 0xffffffffL).toInt().toFloat()
                        // Radius is half the avatar size in pixels, e.g. 32 px at density 2, so
                        // the circle fills the bitmap around its centre.
                        canvas.drawCircle_9KIMszo(
                            density.toPx_0680j_4(avatarSize) / 2,
                            DrawableUtils.Offset(centerX, centerY),
                            circlePaint,
                        )
                        val nativeCanvas = AndroidCanvas_androidKt.getNativeCanvas(canvas)
                        val layoutSize = textLayoutResult.size
                        // Draws through the platform canvas so the TextPaint applies. The x value
                        // centres the measured width. The y value is twice centerY minus half the
                        // measured height minus 4, with integer halving, e.g. centre 32 and height
                        // 37 give 64 − 18 − 4 = 42.
                        nativeCanvas.drawText(
                            "F",
                            centerX - (layoutSize shr 32).toInt() / 2,
                            centerY * 2.0f - (layoutSize and 0xffffffffL).toInt() / 2 - 4,
                            textPaint,
                        )
                        // Stores the drawn bitmap so later compositions reuse it until one of its
                        // keys changes.
                        composer.updateRememberedValue(rememberedBitmap)
                    }
                    val androidImageBitmap = rememberedBitmap as AndroidImageBitmap
                    // These two ends close the bitmap group and then the outer group.
                    composer.end(false)
                    composer.end(false)

                    // Encodes the avatar bitmap as a BlurHash string with 4 components
                    // horizontally and 4 vertically.
                    val blur = BlurHash.encode(ColorKt.asAndroidBitmap(androidImageBitmap), 4, 4)
                    val previewSize = 256f
                    val sizedModifier = SizeKt.size_3ABfNKs(Modifier, previewSize)
                    composer.startReplaceGroup(1195368762)
                    ElementTheme.typography
                    // Light theme uses a fixed colour, and dark theme uses the theme's default
                    // canvas background.
                    val bloomBackground = if (ElementTheme.isLightTheme(composer)) {
                        ColorKt.Color(4294572537L)
                    } else {
                        ElementTheme.getColors(composer).bgCanvasDefault
                    }
                    composer.end(false)
                    val bgCanvasDefault = ElementTheme.getColors(composer).bgCanvasDefault
                    // The bloom modifier on the 256-unit box receives the hash, the chosen
                    // background, a 256 by 256 size and the canvas colour.
                    val modifierBloom = ViewKt.`bloom_li0UqU0$default`(
                        sizedModifier,
                        blur,
                        bloomBackground,
                        FileSystemsKt.DpSize_YgX7TsA(previewSize, previewSize),
                        0L,
                        0L,
                        bgCanvasDefault,
                        952,
                    )
                    // Emits a Box node inline with centred content; its measure policy, locals,
                    // key hash and modifier are all set before its child is composed.
                    val boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val currentCompositeKeyHash = composer.compoundKeyHash
                    val currentCompositionLocalMap = composer.currentCompositionLocalScope()
                    val materialized = Actual_jvmKt.materializeModifier(composer, modifierBloom)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, boxMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(
                        composer,
                        currentCompositionLocalMap,
                        ComposeUiNode.SetResolvedCompositionLocals,
                    )
                    // The key hash is written only on insertion or when the stored hash differs.
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                        `BackEventCompat$$ExternalSyntheticOutline0`.m(
                            currentCompositeKeyHash,
                            composer,
                            currentCompositeKeyHash,
                            ComposeUiNode.SetCompositeKeyHash,
                        )
                    }
                    AnchoredGroupPath.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                    // Shows the same bitmap at 32 units, clipped to a circle and centred in the
                    // 256-unit box.
                    ImageKt.Image(
                        BitmapPainter(androidImageBitmap),
                        null,
                        ClipKt.clip(SizeKt.size_3ABfNKs(Modifier, avatarSize), RoundedCornerShapeKt.CircleShape),
                        null,
                        null,
                        0.0f,
                        null,
                        composer,
                        0x30,
                        0x78,
                    )
                    // Closes the box node opened by startReusableNode.
                    composer.end(true)
                }
            }

            else -> {
                // Fallback for any variant outside 0 to 3.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Shows "Item " followed by the count with default styling, e.g. "Item 5".
                    AppScope.Text_7emL0lc(
                        "Item $selectedCount",
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        4094,
                    )
                }
            }
        }
    }
}
