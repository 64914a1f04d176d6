/*
 * Builds the body of the login screen inside the given padding as Compose layout nodes. A box
 * fills the padded area and centres its child, a vertically scrollable column with 16dp between
 * items. The column always shows the logo, header and description. It then shows one of three
 * pages chosen by currentPage, followed by the error text and, when state.loginAction is a
 * Failure, an error dialog. Screen state is shared through the MutableState fields passed in. Page
 * callbacks are kept in the composer's slots and rebuilt only when the values they are checked
 * against change, or on first composition.
 */
package io.element.android.features.login.impl.screens.loginpassword

import androidx.compose.animation.`Scale$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.media3.container.`NalUnitUtil$$ExternalSyntheticOutline0`
import coil3.gif.`AnimatedImageDecoder$$ExternalSyntheticLambda5`
import com.otaliastudios.transcoder.internal.pipeline.`PipelinesKt$$ExternalSyntheticLambda1`
import io.element.android.features.login.impl.`LoginFlowNode$$ExternalSyntheticLambda1`
import io.element.android.libraries.architecture.AsyncData
import io.element.android.libraries.textcomposer.`TextComposerLinkDialogKt$CreateLinkWithTextDialog$1$1`

/**
 * Carries the states, error strings, keyboard controller and back callback that the content reads
 * or hands to page callbacks, so that the object itself can serve as a content function of
 * padding, composer and change flags.
 */
class LoginPasswordViewPaddingContent(
    val state: LoginPasswordState,
    val phoneNumber: MutableState<String>,
    val showResendOption: MutableState<Boolean>,
    val otpValue: MutableState<String>,
    val invalidPhoneErrorText: String,
    val keyboardController: SoftwareKeyboardController,
    val invalidUsernameCharErrorText: String,
    val onBackClick: () -> Unit,
    val userName: MutableState<String>,
    val errorText: MutableState<String>,
    val logoSize: State<Dp>,
    val currentPage: MutableState<LoginOtpState>,
    val isLoading: MutableState<Boolean>,
    val timerResetKey: ParcelableSnapshotMutableIntState
) : Function3<PaddingValues, ComposerImpl, Int, Unit> {
    /**
     * In intValue, the bits under mask 6 say whether padding is known to be changed (4), unchanged
     * (2) or not yet compared (0).
     */
    override fun invoke(
        padding: PaddingValues,
        composer: ComposerImpl,
        intValue: Int
    ) {
        // Skip when the padding is unchanged and the composition allows skipping.
        val dirty = if ((intValue and 6) == 0) intValue or (if (composer.changed(padding)) 4 else 2) else intValue
        // For example, intValue 16 with an unchanged padding gives dirty 18, and 18 and 0x13 is
        // 18, so the body is skipped when the composer allows it. A changed padding gives dirty
        // 20, and 20 and 0x13 is 16, so everything is emitted again.
        if ((dirty and 0x13) == 18 && composer.skipping) {

            // Skipping leaves the nodes from the last composition in place, with all their
            // children.
            composer.skipToGroupEnd()

        } else {

            // Box filling the padded screen area
            val companion = Modifier
                .padding(start = 20.dp, end = 20.dp, top = padding.calculateTopPadding(), bottom = padding.calculateBottomPadding())
                .fillMaxSize()

            val center = Alignment.Center
            // Passing false means the box does not force its minimum constraints onto the column.
            val boxMeasurePolicy = maybeCachedBoxMeasurePolicy(center, false)

            // The compound key hash identifies this position in the composition and is written
            // onto the node further down.
            val compositionLocalMap = composer.compoundKeyHash
            val currentCompositeLocalMap = composer.currentCompositionLocalScope()
            val companionOfLayoutNode = ComposeUiNode.Companion
            val constructor = companionOfLayoutNode.Constructor

            // Composed modifiers are resolved against the current composition before the modifier
            // is set on the node.
            val modifier2 = composer.materializeModifier(companion)
            composer.startReusableNode()

            // On first composition a new layout node is created; on recomposition the existing
            // node at this position is reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            // Measure policy, resolved composition locals, key hash and modifier are written to
            // the box node in this order before any child is emitted into it.
            AnchoredGroupPath.set_impl(
                composer,
                boxMeasurePolicy,
                companionOfLayoutNode.SetMeasurePolicy
            )

            AnchoredGroupPath.set_impl(
                composer,
                currentCompositeLocalMap,
                companionOfLayoutNode.SetResolvedCompositionLocals
            )

            // The key hash is applied only when the node is new or when it differs from the one
            // remembered in the slot, and it is stored so the next pass can compare again.
            if (composer.inserting || composer.rememberedValue() != compositionLocalMap) {
                composer.updateRememberedValue(compositionLocalMap)
                composer.apply(compositionLocalMap, companionOfLayoutNode.SetCompositeKeyHash)
            }

            AnchoredGroupPath.set_impl(
                composer,
                modifier2,
                companionOfLayoutNode.SetModifier
            )

            // Scrollable column holding the page content
            val modifier4 = Modifier.verticalScroll(rememberScrollState(composer)).fillMaxWidth(1.0f)

            val alignmentHorizontal = Alignment.Start
            val verticalArrangement = Arrangement.spacedBy(16.dp)
            // The column places its children against the start edge, with 16dp of space between
            // consecutive children.
            val columnMeasurePolicy = columnMeasurePolicy(
                verticalArrangement,
                alignmentHorizontal,
                composer,
                6
            )

            val compositionLocalMap2 = composer.compoundKeyHash
            val currentCompositeLocalMap2 = composer.currentCompositionLocalScope()

            val materialize = composer.materializeModifier(modifier4)

            // Because the box node has not been ended yet, this column node becomes the box's
            // child.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            AnchoredGroupPath.set_impl(
                composer,
                columnMeasurePolicy,
                companionOfLayoutNode.SetMeasurePolicy
            )
            AnchoredGroupPath.set_impl(
                composer,
                currentCompositeLocalMap2,
                companionOfLayoutNode.SetResolvedCompositionLocals
            )
            if (composer.inserting || composer.rememberedValue() != compositionLocalMap2) {
                composer.updateRememberedValue(compositionLocalMap2)
                composer.apply(compositionLocalMap2, companionOfLayoutNode.SetCompositeKeyHash)
            }
            AnchoredGroupPath.set_impl(
                composer,
                materialize,
                companionOfLayoutNode.SetModifier
            )

            // These three items come before the page content whatever page is current.
            LogoImage(logoSize.value, composer, 0)

            PageHeader(currentPage.value, composer, 0)

            PageDescription(0, composer)

            // Each page is wrapped in a replace group with its own key, so switching pages
            // replaces the old page's slots instead of matching them against the new page.
            when (currentPage.value) {
                LoginOtpState.PhoneNumberPage -> {
                    composer.startReplaceGroup(-1689680884)
                    val isLoadingg = isLoading.value

                    // Here rememberedValue returns Composer.Empty on the first pass, so the submit
                    // callback is built then, and rebuilt later only when state has changed.
                    composer.startReplaceGroup(-1689674831)
                    val submitChanged = composer.changed(state)
                    var onSubmit = composer.rememberedValue()
                    if (submitChanged || onSubmit == Composer.Empty) {
                        onSubmit = `AnimatedImageDecoder$$ExternalSyntheticLambda5`(phoneNumber, 16, state)
                        composer.updateRememberedValue(onSubmit)
                    }
                    composer.end(false)

                    // The isLoading value is read in this scope, so a change to it recomposes this
                    // content and passes the new value down.
                    PhoneNumberPageContent(
                        state,
                        isLoadingg,
                        phoneNumber,
                        onSubmit as () -> Unit,
                        composer,
                        384
                    )

                    composer.end(false)
                }

                LoginOtpState.OtpReceivedPage -> {
                    composer.startReplaceGroup(-839985622)

                    // The resend flag, timer key and loading flag are read before the callbacks
                    // are set up, so changes to any of them recompose this page.
                    val resendVisible = showResendOption.value
                    val timerKey = timerResetKey.intValue
                    val isLoadding = isLoading.value

                    composer.startReplaceGroup(-1689659591)
                    // The non-short-circuit or makes every changed call run on every pass, which
                    // keeps the number of slots read the same each time.
                    val otpSubmitChanged = composer.changed(state) or
                        composer.changed(invalidPhoneErrorText) or
                        composer.changed(keyboardController) or
                        composer.changed(invalidUsernameCharErrorText)
                    var onOtpSubmit = composer.rememberedValue()
                    if (otpSubmitChanged || onOtpSubmit == Composer.Empty) {
                        onOtpSubmit = `LoginPasswordViewKt$LoginPasswordView$8$1$1`(
                            errorText,
                            showResendOption,
                            state,
                            phoneNumber,
                            otpValue,
                            userName,
                            invalidUsernameCharErrorText,
                            keyboardController,
                            currentPage,
                            invalidPhoneErrorText,
                            1
                        )
                        composer.updateRememberedValue(onOtpSubmit)
                    }
                    composer.end(false)

                    composer.startReplaceGroup(-1689650555)
                    val resendChanged = composer.changed(state)
                    var onResendClick = composer.rememberedValue()
                    if (resendChanged || onResendClick == Composer.Empty) {
                        // This callback receives timerResetKey, whose int value is passed to
                        // OtpPageContent as the timer key.
                        onResendClick = `PipelinesKt$$ExternalSyntheticLambda1`(showResendOption, state, phoneNumber, timerResetKey, 6)
                        composer.updateRememberedValue(onResendClick)
                    }
                    composer.end(false)

                    composer.startReplaceGroup(-1689656006)
                    // Of everything this back callback receives, only onBackClick is checked for
                    // changes.
                    val backChanged = composer.changed(onBackClick)
                    var onOtpBackClick = composer.rememberedValue()
                    if (backChanged || onOtpBackClick == Composer.Empty) {
                        onOtpBackClick = `TextComposerLinkDialogKt$CreateLinkWithTextDialog$1$1`(errorText, otpValue, onBackClick, currentPage, 2)
                        composer.updateRememberedValue(onOtpBackClick)
                    }
                    composer.end(false)

                    OtpPageContent(
                        otpValue,
                        resendVisible,
                        isLoadding,
                        timerKey,
                        onOtpSubmit as () -> Unit,
                        onResendClick as () -> Unit,
                        onOtpBackClick as () -> Unit,
                        phoneNumber,
                        composer,
                        12582918
                    )

                    composer.end(false)
                }

                // This page builds no remembered callback; it gets state, the loading value and
                // userName directly.
                LoginOtpState.CreateAccountPage -> {
                    composer.startReplaceGroup(-1689640847)

                    UsernamePageContent(
                        state,
                        isLoading.value,
                        userName,
                        composer,
                        384
                    )

                    composer.end(false)
                }

                else -> throw `NalUnitUtil$$ExternalSyntheticOutline0`.m(-1689682183, composer, false)
            }

            // The error text is shown under every page, not only under the current one's inputs.
            ErrorMessage(errorText.value, composer, 0)
            // The dialog sits in its own replace group, so whether it is shown or not does not
            // shift the slots of later content.
            composer.startReplaceGroup(-1689632335)
            val loginAction = state.loginAction
            // The dialog is shown only while loginAction is a Failure, and it is given that
            // failure's error.
            if (loginAction is AsyncData.Failure<*>) {
                val error = loginAction.error

                composer.startReplaceGroup(-1689626889)
                val dismissChanged = composer.changed(state)
                var onDismiss = composer.rememberedValue()
                if (dismissChanged || onDismiss == Composer.Empty) {
                    // The dismiss callback is rebuilt only when state changes.
                    onDismiss = `LoginFlowNode$$ExternalSyntheticLambda1`(9, state)
                    composer.updateRememberedValue(onDismiss)
                }
                composer.end(false)

                LoginErrorDialog(
                    error,
                    onDismiss as () -> Unit,
                    composer,
                    0
                )
            }

            // Closes the error dialog group, the column node and the box node.
            `Scale$$ExternalSyntheticOutline0`.m(composer, false, true, true)
        }
    }
}
