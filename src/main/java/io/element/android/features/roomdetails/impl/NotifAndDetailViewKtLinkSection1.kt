/*
 * Draws one of thirty top-bar or button pieces for a single onClick, chosen by classId, through a
 * two-argument function called with a ComposerImpl and an Int. Each branch calls skipToGroupEnd
 * and draws nothing when the two low bits of the Int equal 2 and the composer is skipping.
 * Branches 3, 7, 9, 12, 14 and 16 build a top app bar and nest a new instance with classId 2, 6,
 * 8, 11, 13 or 15 inside it through rememberComposableLambda, so the bar and its back button share
 * the same onClick. Wrappers around onClick are kept in the composer's remembered slot.
 */
package io.element.android.features.roomdetails.impl

import androidx.camera.core.Logger
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.AppBarKt
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.core.os.BundleCompat
import coil3.disk.`UtilsKt$$ExternalSyntheticLambda0`
import coil3.util.Collections_jvmCommonKt
import com.giphy.sdk.core.GPHCore
import io.element.android.compound.theme.ElementTheme
import io.element.android.compound.tokens.generated.TypographyTokens
import io.element.android.features.messages.impl.timeline.components.MessagesReactionButtonKt
import io.element.android.features.messages.impl.timeline.components.MessagesReactionsButtonContent
import io.element.android.features.messages.impl.timeline.debug.`ComposableSingletons$EventDebugInfoViewKt`
import io.element.android.features.poll.impl.history.`ComposableSingletons$PollHistoryViewKt`
import io.element.android.features.preferences.impl.blockedusers.`ComposableSingletons$BlockedUsersViewKt`
import io.element.android.features.preferences.impl.language.`ComposableSingletons$SelectLanguageViewKt`
import io.element.android.features.preferences.impl.twofactor.`ComposableSingletons$TwoFactorSettingsViewKt`
import io.element.android.features.preferences.impl.user.editprofile.`ComposableSingletons$EditUserProfileViewKt`
import io.element.android.features.roomlist.impl.`UpdateModalKt$$ExternalSyntheticLambda1`
import io.element.android.libraries.designsystem.theme.CustomTypographyTokens
import io.element.android.libraries.designsystem.theme.ElementAppColors
import io.sentry.DateUtils
import ir.lannoren.messenger.R
import kotlin.ExceptionsKt
import kotlin.collections.MapsKt__MapsKt
import org.jsoup.helper.Validate

/**
 * classId is set at construction and selects the branch. onClick is the only behaviour passed in,
 * and every branch hands it, or a remembered wrapper around it, to the piece it draws.
 */
class NotifAndDetailViewKtLinkSection1(val classId: Int, val onClick: () -> Unit) :
    Function2<Any?, Any?, Any?> {
    /**
     * Returns Unit for every classId, whether the branch drew or skipped.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        val classId = classId
        val onClick = onClick
        val unit = Unit
        // Composer.Companion.Empty is the marker rememberedValue returns for a slot that has never
        // been written. Branches 1, 11 and 25 use it to tell a first call from a later one.
        val empty = Composer.Companion.Empty
        // Modifier.Companion is the empty starting point that branches 0, 4 and 19 add size, clip,
        // click or padding to.
        val modifier = Modifier.Companion
        when (classId) {
            0 -> {
                val composer = p1 as ComposerImpl
                // Kotlin ranks infix and above ==, so this reads (p2 and 3) == 2. An Int of 6
                // gives 2 and can skip; 7 gives 3 and always draws.
                if ((p2 as Number).toInt() and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Draws an icon button sized 24 whose content is lambda_1 of
                    // ComposableSingletons$NotifAndDetailViewKt, with clicks going to onClick.
                    MapsKt__MapsKt.IconButton(
                        onClick,
                        SizeKt.size_3ABfNKs(modifier, 24f),
                        false,
                        null,
                        null,
                        `ComposableSingletons$NotifAndDetailViewKt`.lambda_1,
                        composer,
                        196656,
                        28
                    )
                }
            }

            // Draws the reaction button: onClick goes first, followed by a second, remembered
            // function and the icon.
            1 -> {
                val composer2 = p1 as ComposerImpl
                if ((p2 as Number).toInt() and 3 == 2 && composer2.skipping) {
                    composer2.skipToGroupEnd()
                } else {
                    // The icon is built fresh on every drawing pass, while the second function
                    // below is remembered.
                    val icon = MessagesReactionsButtonContent.Icon()
                    composer2.startReplaceGroup(-1478695829)
                    var rememberedValue = composer2.rememberedValue()
                    // Only this Empty check can replace the value, so the lambda made on the first
                    // pass is kept for as long as the group stays, even if onClick changes. It is
                    // built from 10 alone and does not capture onClick.
                    if (rememberedValue === empty) {
                        rememberedValue = `UtilsKt$$ExternalSyntheticLambda0`(10)
                        composer2.updateRememberedValue(rememberedValue)
                    }
                    // This end must pair with startReplaceGroup above. An unbalanced group would
                    // misplace the slots that are read after it.
                    composer2.end(false)
                    MessagesReactionButtonKt.MessagesReactionButton(
                        onClick, rememberedValue as Function0<Unit>, icon, null, composer2, 48
                    )
                }
            }

            2 -> {
                val composer3 = p1 as ComposerImpl
                if ((p2 as Number).toInt() and 3 == 2 && composer3.skipping) {
                    composer3.skipToGroupEnd()
                } else {
                    // Back button given only onClick plus null, false and 0L arguments. Branches
                    // 6, 17, 23, 24 and 26 to 29 make exactly the same call.
                    Collections_jvmCommonKt.BackButton_V_9fs2A(onClick, null, null, null, false, 0L, composer3, 0, 62)
                }
            }

            3 -> {
                val composer4 = p1 as ComposerImpl
                if ((p2 as Number).toInt() and 3 == 2 && composer4.skipping) {
                    composer4.skipToGroupEnd()
                } else {
                    // The title is lambda_1 of ComposableSingletons$EventDebugInfoViewKt, and the
                    // third argument carries the branch-2 back button.
                    DateUtils.TopAppBar(
                        `ComposableSingletons$EventDebugInfoViewKt`.lambda_1,
                        null,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            1960184669, NotifAndDetailViewKtLinkSection1(2, onClick),
                            composer4
                        ), null, null, null, null, composer4, 390, 122
                    )
                }
            }

            // Branch 4 draws no icon. It draws a bordered, pill-shaped Show label that calls
            // onClick when clicked.
            4 -> {
                val composer5 = p1 as ComposerImpl
                if ((p2 as Number).toInt() and 3 == 2 && composer5.skipping) {
                    composer5.skipToGroupEnd()
                } else {
                    // Order matters here. The clip to a 50 percent rounded shape comes before
                    // clickable, so the press indication is clipped to the pill. The padding added
                    // after clickable lies inside the click area but outside the border.
                    val clickableModifier = ImageKt.`clickable_XHw0xAI$default`(
                        ClipKt.clip(modifier, RoundedCornerShapeKt.RoundedCornerShape(50)),
                        false,
                        null,
                        Role(0),
                        onClick,
                        3
                    )
                    // The single value 4 serves both the padding just inside the click area and
                    // the vertical padding inside the border, so changing f moves both.
                    val f = 4f
                    val paddedModifier = OffsetKt.padding_3ABfNKs(clickableModifier, f)
                    val typography: TypographyTokens = ElementTheme.typography
                    // The border is 1 wide in borderInteractiveSecondary with a circle shape.
                    // After it come 16 of horizontal and 4 of vertical padding between the border
                    // and the text.
                    val borderedModifier = OffsetKt.padding_VpY3zN4(
                        ImageKt.border_xT4_qwU(
                            paddedModifier,
                            1f,
                            ElementTheme.getColors(composer5).borderInteractiveSecondary,
                            RoundedCornerShapeKt.CircleShape
                        ),
                        16f,
                        f
                    )
                    // The label is the action_show string resource, drawn in textOnSolidPrimary
                    // with fontBodyLgMedium.
                    ExceptionsKt.Text_7emL0lc(
                        Logger.stringResource(R.string.action_show, composer5),
                        borderedModifier,
                        ElementTheme.getColors(composer5).textOnSolidPrimary,
                        null,
                        null,
                        null,
                        0,
                        false,
                        0,
                        0,
                        null,
                        CustomTypographyTokens.fontBodyLgMedium,
                        composer5,
                        0,
                        0,
                        2040
                    )
                }
            }

            5 -> {
                val composer6 = p1 as ComposerImpl
                if ((p2 as Number).toInt() and 3 == 2 && composer6.skipping) {
                    composer6.skipToGroupEnd()
                } else {
                    // Same call as branch 2, but with Color.White in place of 0L. Branches 8, 10,
                    // 13, 15, 21 and 22 draw this identical white variant.
                    Collections_jvmCommonKt.BackButton_V_9fs2A(
                        onClick,
                        null,
                        null,
                        null,
                        false,
                        Color.White,
                        composer6,
                        196608,
                        30
                    )
                }
            }

            6 -> {
                val composer7 = p1 as ComposerImpl
                if ((p2 as Number).toInt() and 3 == 2 && composer7.skipping) {
                    composer7.skipToGroupEnd()
                } else {
                    Collections_jvmCommonKt.BackButton_V_9fs2A(
                        onClick,
                        null,
                        null,
                        null,
                        false,
                        0L,
                        composer7,
                        0,
                        62
                    )
                }
            }

            7 -> {
                val composer8 = p1 as ComposerImpl
                if ((p2 as Number).toInt() and 3 == 2 && composer8.skipping) {
                    composer8.skipToGroupEnd()
                } else {
                    // Poll history title; the nested instance uses classId 6, the plain back
                    // button.
                    DateUtils.TopAppBar(
                        `ComposableSingletons$PollHistoryViewKt`.lambda_1,
                        null,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            682695529, NotifAndDetailViewKtLinkSection1(6, onClick),
                            composer8
                        ), null, null, null, null, composer8, 390, 122
                    )
                }
            }

            8 -> {
                val composer9 = p1 as ComposerImpl
                if ((p2 as Number).toInt() and 3 == 2 && composer9.skipping) {
                    composer9.skipToGroupEnd()
                } else {
                    Collections_jvmCommonKt.BackButton_V_9fs2A(
                        onClick,
                        null,
                        null,
                        null,
                        false,
                        Color.White,
                        composer9,
                        196608,
                        30
                    )
                }
            }

            9 -> {
                val composer10 = p1 as ComposerImpl
                if ((p2 as Number).toInt() and 3 == 2 && composer10.skipping) {
                    composer10.skipToGroupEnd()
                } else {
                    val f = TopAppBarDefaults.TopAppBarExpandedHeight
                    // The first color comes from ElementAppColors.ToolbarColor, read through this
                    // composer.
                    val topAppBarColors: TopAppBarColors = TopAppBarDefaults.topAppBarColors_zjMxDiM(
                        ElementAppColors.ToolbarColor_WaAFU9c(composer10),
                        0L,
                        0L,
                        0L,
                        composer10,
                        30
                    )
                    // Unlike branches 3 and 7, this call passes topAppBarColors as the sixth
                    // argument, so the blocked-users bar uses the toolbar colors. Its back button
                    // is the white branch 8.
                    DateUtils.TopAppBar(
                        `ComposableSingletons$BlockedUsersViewKt`.lambda_1, null,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            -1267109766,
                            NotifAndDetailViewKtLinkSection1(8, onClick),
                            composer10
                        ), null, null, topAppBarColors, null, composer10, 390, 90
                    )
                }
            }

            10 -> {
                val composer11 = p1 as ComposerImpl
                if ((p2 as Number).toInt() and 3 == 2 && composer11.skipping) {
                    composer11.skipToGroupEnd()
                } else {
                    Collections_jvmCommonKt.BackButton_V_9fs2A(
                        onClick,
                        null,
                        null,
                        null,
                        false,
                        Color.White,
                        composer11,
                        196608,
                        30
                    )
                }
            }

            11 -> {
                val composer12 = p1 as ComposerImpl
                if ((p2 as Number).toInt() and 3 == 2 && composer12.skipping) {
                    composer12.skipToGroupEnd()
                } else {
                    // The arrow icon is loaded from ic_compound_arrow_left in its own replace
                    // group, kept separate from the remember group that follows.
                    composer12.startReplaceGroup(1033693593)
                    val vectorResource: ImageVector =
                        Validate.vectorResource(R.drawable.ic_compound_arrow_left, 6, composer12)
                    composer12.end(false)
                    composer12.startReplaceGroup(1472920409)
                    // changed(onClick) is true when onClick differs from the value recorded on the
                    // previous pass. The wrapper is rebuilt for a new handler and reused
                    // otherwise; without this check, a replaced onClick would never reach the
                    // button.
                    val changed = composer12.changed(onClick)
                    var rememberedValue = composer12.rememberedValue()
                    if (changed || rememberedValue === empty) {
                        rememberedValue = `UpdateModalKt$$ExternalSyntheticLambda1`(2, onClick)
                        composer12.updateRememberedValue(rememberedValue)
                    }
                    composer12.end(false)
                    // The only back button here with an explicit icon: it passes the arrow vector
                    // in the third position and calls the remembered wrapper instead of onClick
                    // directly.
                    Collections_jvmCommonKt.BackButton_V_9fs2A(
                        rememberedValue as Function0<Unit>,
                        null,
                        vectorResource,
                        null,
                        false,
                        Color.White,
                        composer12,
                        196608,
                        26
                    )
                }
            }

            12 -> {
                val composer13 = p1 as ComposerImpl
                if ((p2 as Number).toInt() and 3 == 2 && composer13.skipping) {
                    composer13.skipToGroupEnd()
                } else {
                    val f = TopAppBarDefaults.TopAppBarExpandedHeight
                    val topAppBarColors: TopAppBarColors = TopAppBarDefaults.topAppBarColors_zjMxDiM(
                        ElementAppColors.ToolbarColor_WaAFU9c(composer13),
                        0L,
                        0L,
                        0L,
                        composer13,
                        30
                    )
                    // Language selection calls the material3 TopAppBar_GHTll3U instead of
                    // DateUtils.TopAppBar. It passes 0.0f in the fifth position and the toolbar
                    // colors in the seventh.
                    AppBarKt.TopAppBar_GHTll3U(
                        `ComposableSingletons$SelectLanguageViewKt`.lambda_1,
                        null,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            -122513109, NotifAndDetailViewKtLinkSection1(11, onClick),
                            composer13
                        ),
                        null,
                        0.0f,
                        null,
                        topAppBarColors,
                        null,
                        composer13,
                        390,
                        186
                    )
                }
            }

            13 -> {
                val composer14 = p1 as ComposerImpl
                if ((p2 as Number).toInt() and 3 == 2 && composer14.skipping) {
                    composer14.skipToGroupEnd()
                } else {
                    Collections_jvmCommonKt.BackButton_V_9fs2A(
                        onClick,
                        null,
                        null,
                        null,
                        false,
                        Color.White,
                        composer14,
                        196608,
                        30
                    )
                }
            }

            14 -> {
                val composer15 = p1 as ComposerImpl
                if ((p2 as Number).toInt() and 3 == 2 && composer15.skipping) {
                    composer15.skipToGroupEnd()
                } else {
                    val f = TopAppBarDefaults.TopAppBarExpandedHeight
                    val topAppBarColors: TopAppBarColors = TopAppBarDefaults.topAppBarColors_zjMxDiM(
                        ElementAppColors.ToolbarColor_WaAFU9c(composer15),
                        0L,
                        0L,
                        0L,
                        composer15,
                        30
                    )
                    // Two-factor settings bar, built like branch 9 with toolbar colors and the
                    // white back button of branch 13.
                    DateUtils.TopAppBar(
                        `ComposableSingletons$TwoFactorSettingsViewKt`.lambda_1, null,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            -281599741,
                            NotifAndDetailViewKtLinkSection1(13, onClick),
                            composer15
                        ), null, null, topAppBarColors, null, composer15, 390, 90
                    )
                }
            }

            15 -> {
                val composer16 = p1 as ComposerImpl
                if ((p2 as Number).toInt() and 3 == 2 && composer16.skipping) {
                    composer16.skipToGroupEnd()
                } else {
                    Collections_jvmCommonKt.BackButton_V_9fs2A(
                        onClick,
                        null,
                        null,
                        null,
                        false,
                        Color.White,
                        composer16,
                        196608,
                        30
                    )
                }
            }

            16 -> {
                val composer17 = p1 as ComposerImpl
                if ((p2 as Number).toInt() and 3 == 2 && composer17.skipping) {
                    composer17.skipToGroupEnd()
                } else {
                    val f = TopAppBarDefaults.TopAppBarExpandedHeight
                    // PrimaryAppColor is passed as a fixed value, not read through the composer
                    // like the ToolbarColor call of branches 9, 12 and 14.
                    val topAppBarColors: TopAppBarColors = TopAppBarDefaults.topAppBarColors_zjMxDiM(
                        ElementAppColors.PrimaryAppColor,
                        0L,
                        0L,
                        0L,
                        composer17,
                        30
                    )
                    // The edit-profile bar nests branch 15, the white back button.
                    DateUtils.TopAppBar(
                        `ComposableSingletons$EditUserProfileViewKt`.lambda_1, null,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            -719335830,
                            NotifAndDetailViewKtLinkSection1(15, onClick),
                            composer17
                        ), null, null, topAppBarColors, null, composer17, 390, 90
                    )
                }
            }

            17 -> {
                val composer18 = p1 as ComposerImpl
                if ((p2 as Number).toInt() and 3 == 2 && composer18.skipping) {
                    composer18.skipToGroupEnd()
                } else {
                    Collections_jvmCommonKt.BackButton_V_9fs2A(
                        onClick,
                        null,
                        null,
                        null,
                        false,
                        0L,
                        composer18,
                        0,
                        62
                    )
                }
            }

            18 -> {
                val composer19 = p1 as ComposerImpl
                if ((p2 as Number).toInt() and 3 == 2 && composer19.skipping) {
                    composer19.skipToGroupEnd()
                } else {
                    // The whole bar comes from RoomAliasResolverTopBar, which receives onClick
                    // unwrapped.
                    BundleCompat.RoomAliasResolverTopBar(onClick, composer19, 0)
                }
            }

            19 -> {
                val composer20 = p1 as ComposerImpl
                if ((p2 as Number).toInt() and 3 == 2 && composer20.skipping) {
                    composer20.skipToGroupEnd()
                } else {
                    // Adds 40 of padding on the top side only, since the order is start, top, end,
                    // bottom. This is the only back button here that receives a modifier.
                    val paddedModifier = OffsetKt.padding_qDBjuR0(modifier, 0.0f, 40f, 0.0f, 0.0f)
                    Collections_jvmCommonKt.BackButton_V_9fs2A(
                        onClick,
                        paddedModifier,
                        null,
                        null,
                        false,
                        Color.White,
                        composer20,
                        196656,
                        28
                    )
                }
            }

            20 -> {
                val composer21 = p1 as ComposerImpl
                if ((p2 as Number).toInt() and 3 == 2 && composer21.skipping) {
                    composer21.skipToGroupEnd()
                } else {
                    val typography: TypographyTokens = ElementTheme.typography
                    // The color comes from the theme's textPrimary for this composer rather than a
                    // fixed white, so it follows the active theme.
                    Collections_jvmCommonKt.BackButton_V_9fs2A(
                        onClick,
                        null,
                        null,
                        null,
                        false,
                        ElementTheme.getColors(
                            composer21
                        ).textPrimary,
                        composer21,
                        0,
                        30
                    )
                }
            }

            21 -> {
                val composer22 = p1 as ComposerImpl
                if ((p2 as Number).toInt() and 3 == 2 && composer22.skipping) {
                    composer22.skipToGroupEnd()
                } else {
                    Collections_jvmCommonKt.BackButton_V_9fs2A(
                        onClick,
                        null,
                        null,
                        null,
                        false,
                        Color.White,
                        composer22,
                        196608,
                        30
                    )
                }
            }

            // Branches 21 and 22 repeat the white back button of branch 5 exactly.
            22 -> {
                val composer23 = p1 as ComposerImpl
                if ((p2 as Number).toInt() and 3 == 2 && composer23.skipping) {
                    composer23.skipToGroupEnd()
                } else {
                    Collections_jvmCommonKt.BackButton_V_9fs2A(
                        onClick,
                        null,
                        null,
                        null,
                        false,
                        Color.White,
                        composer23,
                        196608,
                        30
                    )
                }
            }

            // Branches 23 and 24 repeat branch 2 exactly; nothing but classId distinguishes them.
            23 -> {
                val composer24 = p1 as ComposerImpl
                if ((p2 as Number).toInt() and 3 == 2 && composer24.skipping) {
                    composer24.skipToGroupEnd()
                } else {
                    Collections_jvmCommonKt.BackButton_V_9fs2A(
                        onClick,
                        null,
                        null,
                        null,
                        false,
                        0L,
                        composer24,
                        0,
                        62
                    )
                }
            }

            24 -> {
                val composer25 = p1 as ComposerImpl
                if ((p2 as Number).toInt() and 3 == 2 && composer25.skipping) {
                    composer25.skipToGroupEnd()
                } else {
                    Collections_jvmCommonKt.BackButton_V_9fs2A(
                        onClick,
                        null,
                        null,
                        null,
                        false,
                        0L,
                        composer25,
                        0,
                        62
                    )
                }
            }

            25 -> {
                val composer26 = p1 as ComposerImpl
                if ((p2 as Number).toInt() and 3 == 2 && composer26.skipping) {
                    composer26.skipToGroupEnd()
                } else {
                    // Same remember pattern as branch 11, but the wrapper is
                    // UpdateModalKt$$ExternalSyntheticLambda1 built from 7 and onClick.
                    composer26.startReplaceGroup(1031028481)
                    val changed = composer26.changed(onClick)
                    var rememberedValue = composer26.rememberedValue()
                    if (changed || rememberedValue === empty) {
                        rememberedValue = `UpdateModalKt$$ExternalSyntheticLambda1`(7, onClick)
                        composer26.updateRememberedValue(rememberedValue)
                    }
                    composer26.end(false)
                    // The top bar gets the remembered wrapper, never onClick itself, so a new
                    // wrapper object reaches it only when onClick changes.
                    GPHCore.RoomNotificationSettingsTopBar(
                        rememberedValue as Function0<Unit>, composer26, 0
                    )
                }
            }

            // Branches 26, 27, 28 and the fallback make the same plain back-button call as branch
            // 2.
            26 -> {
                val composer27 = p1 as ComposerImpl
                if ((p2 as Number).toInt() and 3 == 2 && composer27.skipping) {
                    composer27.skipToGroupEnd()
                } else {
                    Collections_jvmCommonKt.BackButton_V_9fs2A(onClick, null, null, null, false, 0L, composer27, 0, 62)
                }
            }

            27 -> {
                val composer28 = p1 as ComposerImpl
                if ((p2 as Number).toInt() and 3 == 2 && composer28.skipping) {
                    composer28.skipToGroupEnd()
                } else {
                    Collections_jvmCommonKt.BackButton_V_9fs2A(onClick, null, null, null, false, 0L, composer28, 0, 62)
                }
            }

            28 -> {
                val composer29 = p1 as ComposerImpl
                if ((p2 as Number).toInt() and 3 == 2 && composer29.skipping) {
                    composer29.skipToGroupEnd()
                } else {
                    Collections_jvmCommonKt.BackButton_V_9fs2A(onClick, null, null, null, false, 0L, composer29, 0, 62)
                }
            }

            else -> {
                // classId 29 and every other value not matched above, negatives included, land
                // here.
                val composer30 = p1 as ComposerImpl
                if ((p2 as Number).toInt() and 3 == 2 && composer30.skipping) {
                    composer30.skipToGroupEnd()
                } else {
                    Collections_jvmCommonKt.BackButton_V_9fs2A(
                        onClick,
                        null,
                        null,
                        null,
                        false,
                        0L,
                        composer30,
                        0,
                        62
                    )
                }
            }
        }
        // unit was captured before the when, so every path, drawn or skipped, returns it.
        return unit
    }
}
