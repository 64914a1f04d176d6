/*
 * Stores a target index, one argument and the change flags captured at creation, and runs the
 * selected composable with that argument when Compose calls it back with a composer. invoke
 * normalizes the stored flags, casts the argument to the type the chosen target takes, and passes
 * the composer and flags along. Whoever constructs the object must pair classId with an argument
 * of the matching type. One class thereby serves as the callback for many different composables.
 */
package io.element.android.compound.theme;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ParcelableSnapshotMutableState;

import coil.util._Lifecycles;

import coil3.util.BitmapsKt;

import com.bumble.appyx.core.composable.ChildRendererImpl;

import io.element.android.features.call.impl.ui.CallScreenPresenter;
import io.element.android.features.ftue.impl.notifications.NotificationsOptInState;
import io.element.android.features.lockscreen.impl.pin.model.PinDigit;
import io.element.android.features.lockscreen.impl.setup.pin.SetupPinState;
import io.element.android.features.login.impl.qrcode.QrCodeErrorScreenType;
import io.element.android.features.login.impl.screens.loginpassword.LoginOtpState;
import io.element.android.features.login.impl.screens.loginpassword.LoginPasswordViewKt;
import io.element.android.features.login.impl.screens.qrcode.confirmation.QrCodeConfirmationStep;
import io.element.android.features.login.impl.screens.qrcode.intro.QrCodeIntroState;
import io.element.android.features.login.impl.screens.qrcode.scan.QrCodeScanState;
import io.element.android.features.logout.impl.LogoutState;
import io.element.android.features.logout.impl.LogoutViewKt;
import io.element.android.features.messages.impl.MessagesState;
import io.element.android.features.messages.impl.MessagesViewKt;
import io.element.android.features.messages.impl.timeline.components.MessagesReactionButtonKt;
import io.element.android.features.messages.impl.timeline.components.reactionsummary.ReactionSummaryState$Summary;
import io.element.android.features.messages.impl.timeline.components.reactionsummary.ReactionSummaryViewKt;
import io.element.android.features.messages.impl.timeline.model.AggregatedReaction;
import io.element.android.features.roomdetails.impl.ContentPagerViewKt;
import io.element.android.features.roomlist.impl.RoomListViewKt;
import io.element.android.features.securebackup.impl.disable.SecureBackupDisableState;
import io.element.android.features.securebackup.impl.enter.SecureBackupEnterRecoveryKeyState;
import io.element.android.features.securebackup.impl.setup.SecureBackupSetupState;
import io.element.android.features.securebackup.impl.setup.views.RecoveryKeyViewState;
import io.element.android.features.share.impl.ShareViewKt;
import io.element.android.features.signedout.impl.SignedOutState;
import io.element.android.features.userprofile.api.UserProfileState;
import io.element.android.features.verifysession.impl.incoming.IncomingVerificationState;
import io.element.android.libraries.androidutils.hash.HashKt;
import io.element.android.libraries.androidutils.ui.ViewKt;
import io.element.android.libraries.architecture.AsyncAction;
import io.element.android.libraries.designsystem.ColorUtilKt;
import io.element.android.libraries.designsystem.components.BigIcon$Style;
import io.element.android.libraries.designsystem.components.avatar.AvatarData;
import io.element.android.libraries.di.AppScope;
import io.element.android.libraries.di.RoomScope;
import io.element.android.libraries.di.SessionScope;
import io.element.android.libraries.matrix.api.room.StartDMKt;
import io.element.android.libraries.matrix.impl.poll.PollKindKt;
import io.element.android.libraries.matrix.ui.messages.reply.InReplyToMetadata;
import io.element.android.libraries.mediaviewer.impl.gallery.MediaGalleryMode;
import io.element.android.libraries.mediaviewer.impl.gallery.ui.CurrentPlayingState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposes one of several single-argument composables, picked by classId, with updated change flags.
public final class AvatarColorsContentDispatcher implements Function2 {
    /**
     * Selects which composable invoke calls; 0 to 28 pick a named case, and any other value,
     * negative ones included, falls through to the default branch.
     */
    public final int classId;
    /**
     * Passed to the selected target after a cast to its parameter type, so it must match classId
     * or invoke throws ClassCastException; cases 1 and 2 call a method on the argument itself
     * instead.
     */
    public final Object argument;
    /**
     * Change flags from the original call, reused on every invoke in place of the int Compose
     * passes in.
     */
    public final int changedFlags;

    /**
     * Takes changedFlags first and classId second, the reverse of the field order, so swapping the
     * two int arguments compiles but dispatches to the wrong target.
     */
    public AvatarColorsContentDispatcher(int changedFlags, int classId, Object argument) {
        this.classId = classId;
        this.argument = argument;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        // The composer must be a ComposerImpl; the second argument is unboxed but its value is
        // never used, so the outcome depends only on the stored fields.
        ComposerImpl composer = (ComposerImpl) composerObject;
        ((Integer) changedObject).intValue();
        // Sets the lowest bit before updateChangedFlags adjusts the value; with changedFlags 0 the
        // input is 1, and with 6 it is 7. The same i goes to every branch.
        int i = AnchoredGroupPath.updateChangedFlags(this.changedFlags | 1);
        // Each case casts argument to one concrete type; for example classId 4 expects a PinDigit,
        // and passing a String there fails at the cast before PinDigitView runs.
        switch (this.classId) {
            case 0:
                _Lifecycles.AvatarColorRow((List) this.argument, composer, i);
                break;
            // Unlike the other cases, this one and case 2 call an instance method on the argument
            // and pass the flags before the composer.
            case 1:
                ((ChildRendererImpl) this.argument).invoke(i, composer);
                break;
            case 2:
                ((CallScreenPresenter) this.argument).HandleMatrixClientSyncState(i, composer);
                break;
            case 3:
                BitmapsKt.NotificationsOptInFooter((NotificationsOptInState) this.argument, composer, i);
                break;
            case 4:
                HashKt.PinDigitView((PinDigit) this.argument, composer, i);
                break;
            case 5:
                LogoutViewKt.SetupPinContent((SetupPinState) this.argument, composer, i);
                break;
            case 6:
                LoginPasswordViewKt.PageHeader((LoginOtpState) this.argument, composer, i);
                break;
            case 7:
                AppScope.Content((QrCodeConfirmationStep) this.argument, composer, i);
                break;
            case 8:
                RoomScope.Content((QrCodeErrorScreenType) this.argument, composer, i);
                break;
            case 9:
                SessionScope.Content((QrCodeIntroState) this.argument, composer, i);
                break;
            case 10:
                PollKindKt.Content((QrCodeScanState) this.argument, composer, i);
                break;
            // LogoutViewKt.Content is reached again in case 16 with a SecureBackupDisableState;
            // the cast decides which overload runs, so ids 11 and 16 are not interchangeable.
            case 11:
                LogoutViewKt.Content((LogoutState) this.argument, composer, i);
                break;
            case 12:
                MessagesViewKt.ReinviteDialog((MessagesState) this.argument, composer, i);
                break;
            case 13:
                MessagesReactionButtonKt.ReactionContent((AggregatedReaction) this.argument, composer, i);
                break;
            case 14:
                ReactionSummaryViewKt.ReactionSummaryViewContent((ReactionSummaryState$Summary) this.argument, composer, i);
                break;
            case 15:
                ContentPagerViewKt.BadgeVoiceController((CurrentPlayingState) this.argument, composer, i);
                break;
            case 16:
                LogoutViewKt.Content((SecureBackupDisableState) this.argument, composer, i);
                break;
            case 17:
                ViewKt.Content((SecureBackupEnterRecoveryKeyState) this.argument, composer, i);
                break;
            case 18:
                StartDMKt.Content((SecureBackupSetupState) this.argument, composer, i);
                break;
            case 19:
                MessagesViewKt.RecoveryKeyFooter((RecoveryKeyViewState) this.argument, composer, i);
                break;
            case 20:
                RoomListViewKt.SignedOutHeader((SignedOutState) this.argument, composer, i);
                break;
            case 21:
                PollKindKt.BlockUserDialogs((UserProfileState) this.argument, composer, i);
                break;
            case 22:
                ColorUtilKt.IncomingVerificationBottomMenu((IncomingVerificationState) this.argument, composer, i);
                break;
            case 23:
                MessagesViewKt.PageTitleWithIconFullPreview((BigIcon$Style) this.argument, composer, i);
                break;
            case 24:
                AppScope.AsyncActionViewPreview((AsyncAction) this.argument, composer, i);
                break;
            case 25:
                ColorUtilKt.AvatarPreview((AvatarData) this.argument, composer, i);
                break;
            // The argument here is the snapshot state holder itself, not a value read from it, so
            // the target receives the holder.
            case 26:
                ShareViewKt.OpenUrlInTabView((ParcelableSnapshotMutableState) this.argument, composer, i);
                break;
            case 27:
                AppScope.ReplyToContentText((InReplyToMetadata) this.argument, composer, i);
                break;
            // The argument is cast to Throwable, so any exception subtype can be stored for this
            // case.
            case 28:
                AppScope.ErrorContent((Throwable) this.argument, composer, i);
                break;
            // Catches every classId outside 0 to 28, so an unknown id is not rejected but tried as
            // a MediaGalleryMode, which throws ClassCastException unless the argument is one.
            default:
                AppScope.LoadingContent((MediaGalleryMode) this.argument, composer, i);
                break;
        }
        // Function2 must return an Object, so the Kotlin Unit singleton stands in for no result.
        return Unit.INSTANCE;
    }
}
