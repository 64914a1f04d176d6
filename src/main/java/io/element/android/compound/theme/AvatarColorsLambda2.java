/*
 * Dispatches to one of thirty render functions that each need one extra argument, chosen by a
 * fixed id and fed with an object captured at construction. invoke receives a ComposerImpl and an
 * Integer and dereferences the Integer without using it. It then derives flags by setting bit 0 of
 * the stored mask and passing it through AnchoredGroupPath.updateChangedFlags. Finally it casts
 * the stored object to the type the chosen branch expects and calls the target. Two branches call
 * an instance method on the stored object itself rather than a static function, and every branch
 * returns Unit.INSTANCE.
 */
package io.element.android.compound.theme;

import androidx.activity.EdgeToEdgeBase;
import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.core.os.BundleCompat;
import androidx.sqlite.SQLite;

import coil.util.DrawableUtils;
import coil.util._Collections;
import coil.util._FileSystems;

import coil3.size.DimensionKt;
import coil3.util.Collections_jvmCommonKt;
import coil3.util.LifecyclesKt;

import com.bumble.appyx.core.composable.ChildRendererImpl;
import com.facebook.soloader.MinElf;
import com.facebook.soloader.SysUtil;
import com.google.common.base.Strings;
import com.google.common.math.IntMath;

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
import io.element.android.features.messages.impl.MessagesState;
import io.element.android.features.messages.impl.timeline.components.MessagesReactionButtonKt;
import io.element.android.features.messages.impl.timeline.components.reactionsummary.ReactionSummaryState$Summary;
import io.element.android.features.messages.impl.timeline.components.reactionsummary.ReactionSummaryViewKt;
import io.element.android.features.messages.impl.timeline.model.AggregatedReaction;
import io.element.android.features.securebackup.impl.disable.SecureBackupDisableState;
import io.element.android.features.securebackup.impl.enter.SecureBackupEnterRecoveryKeyState;
import io.element.android.features.securebackup.impl.setup.SecureBackupSetupState;
import io.element.android.features.securebackup.impl.setup.views.RecoveryKeyViewState;
import io.element.android.features.signedout.impl.SignedOutState;
import io.element.android.features.userprofile.api.UserProfileState;
import io.element.android.features.verifysession.impl.incoming.IncomingVerificationState;
import io.element.android.libraries.architecture.AsyncAction;
import io.element.android.libraries.designsystem.components.BigIcon$Style;
import io.element.android.libraries.designsystem.components.avatar.AvatarData;
import io.element.android.libraries.matrix.ui.messages.reply.InReplyToMetadata;
import io.element.android.libraries.mediaviewer.impl.gallery.MediaGalleryMode;
import io.element.android.libraries.mediaviewer.impl.local.pdf.PdfPage;
import io.sentry.util.Objects;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;
import kotlin.text.CharsKt;

import org.jsoup.Jsoup;
import org.jsoup.helper.Validate;

/**
 * One class is shared across many call sites, so the stored object is typed Object. Each branch's
 * cast is the only thing tying an id to an argument type. Constructing with an id whose branch
 * expects a different type fails with ClassCastException only when invoke runs, not at
 * construction.
 */
public final class AvatarColorsLambda2 implements Function2 {
    /**
     * Captured argument for the selected branch, whose required type depends on lambdaId. For
     * example, id 0 needs a List, id 27 a Throwable, and the default branch a PdfPage.
     */
    public final Object $argument$delegate;
    /**
     * Picks the branch: 0 to 28 have their own cases, and any other value, including negatives,
     * runs the default.
     */
    public final int lambdaId;
    /**
     * Base changed mask, forwarded on every invoke after bit 0 is set.
     */
    public final int $$changed;

    /**
     * Arguments arrive in the order object, mask, id, but the fields are filled id first. The
     * assignment order has no effect because all three are final and set once. Call sites must
     * still keep the object, mask, id order, or the wrong branch runs with a wrong mask and a
     * mismatched argument.
     */
    public AvatarColorsLambda2(Object obj, int i, int i2) {
        this.lambdaId = i2;
        this.$argument$delegate = obj;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A non-null argument of the wrong type throws ClassCastException here, before any branch
        // is selected.
        ComposerImpl composer = (ComposerImpl) obj;
        Integer num = (Integer) obj2;
        // Every case follows the same order: touch the Integer, compute the flags, cast the stored
        // object, call the target.
        switch (this.lambdaId) {
            case 0: {
                // The Integer is unboxed and discarded, so its value never changes what the target
                // receives. A null Integer throws NullPointerException here, before the target
                // runs.
                num.intValue();
                // With a stored mask of 4, the target receives updateChangedFlags(5). With a mask
                // of 5 it also receives updateChangedFlags(5), because bit 0 is already set.
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.$$changed | 1);
                // Static targets take the captured argument first, the composer second and the
                // flags last.
                MathKt.AvatarColorRow((List) this.$argument$delegate, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                num.intValue();
                // Here the stored object is itself the callee. Its invoke method is called with
                // the flags first and the composer second, which reverses the trailing order the
                // static targets use.
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.$$changed | 1);
                ((ChildRendererImpl) this.$argument$delegate).invoke(updateChangedFlags, composer);
                return Unit.INSTANCE;
            }
            case 2: {
                num.intValue();
                // As in the previous case, the stored object is the receiver and gets the flags
                // before the composer. This branch therefore needs a CallScreenPresenter instance
                // rather than an argument for a static function.
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.$$changed | 1);
                ((CallScreenPresenter) this.$argument$delegate).HandleMatrixClientSyncState(updateChangedFlags, composer);
                return Unit.INSTANCE;
            }
            case 3: {
                num.intValue();
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.$$changed | 1);
                LifecyclesKt.NotificationsOptInFooter((NotificationsOptInState) this.$argument$delegate, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                // getClass in place of intValue has the same effect: any non-null Integer passes,
                // and null throws NullPointerException.
                num.getClass();
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.$$changed | 1);
                IntMath.PinDigitView((PinDigit) this.$argument$delegate, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                num.intValue();
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.$$changed | 1);
                DimensionKt.SetupPinContent((SetupPinState) this.$argument$delegate, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                num.intValue();
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.$$changed | 1);
                LoginPasswordViewKt.PageHeader((LoginOtpState) this.$argument$delegate, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                num.intValue();
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.$$changed | 1);
                _Collections.Content((QrCodeConfirmationStep) this.$argument$delegate, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                num.intValue();
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.$$changed | 1);
                _FileSystems.Content((QrCodeErrorScreenType) this.$argument$delegate, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                num.intValue();
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.$$changed | 1);
                MathKt.Content((QrCodeIntroState) this.$argument$delegate, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 10: {
                num.intValue();
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.$$changed | 1);
                DrawableUtils.Content((QrCodeScanState) this.$argument$delegate, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 11: {
                num.intValue();
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.$$changed | 1);
                Validate.Content((LogoutState) this.$argument$delegate, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 12: {
                num.intValue();
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.$$changed | 1);
                // Ids 12, 17 and 24 all call into SQLite, each with a different argument type. The
                // id, not the callee class, decides which cast applies.
                SQLite.ReinviteDialog((MessagesState) this.$argument$delegate, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 13: {
                num.intValue();
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.$$changed | 1);
                MessagesReactionButtonKt.ReactionContent((AggregatedReaction) this.$argument$delegate, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 14: {
                num.intValue();
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.$$changed | 1);
                ReactionSummaryViewKt.ReactionSummaryViewContent((ReactionSummaryState$Summary) this.$argument$delegate, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 15: {
                num.intValue();
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.$$changed | 1);
                MinElf.Content((SecureBackupDisableState) this.$argument$delegate, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 16: {
                num.intValue();
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.$$changed | 1);
                SysUtil.Content((SecureBackupEnterRecoveryKeyState) this.$argument$delegate, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 17: {
                num.intValue();
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.$$changed | 1);
                SQLite.Content((SecureBackupSetupState) this.$argument$delegate, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 18: {
                num.intValue();
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.$$changed | 1);
                Strings.RecoveryKeyFooter((RecoveryKeyViewState) this.$argument$delegate, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 19: {
                num.intValue();
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.$$changed | 1);
                IntMath.SignedOutHeader((SignedOutState) this.$argument$delegate, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 20: {
                num.intValue();
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.$$changed | 1);
                DimensionKt.BlockUserDialogs((UserProfileState) this.$argument$delegate, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 21: {
                num.intValue();
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.$$changed | 1);
                Collections_jvmCommonKt.IncomingVerificationBottomMenu((IncomingVerificationState) this.$argument$delegate, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 22: {
                num.intValue();
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.$$changed | 1);
                BundleCompat.PageTitleWithIconFullPreview((BigIcon$Style) this.$argument$delegate, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 23: {
                num.intValue();
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.$$changed | 1);
                EdgeToEdgeBase.AsyncActionViewPreview((AsyncAction) this.$argument$delegate, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 24: {
                num.intValue();
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.$$changed | 1);
                SQLite.AvatarPreview((AvatarData) this.$argument$delegate, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 25: {
                // Same null check through getClass. The cast is to the state holder, so the stored
                // object must be the ParcelableSnapshotMutableState itself, not a value read from
                // it.
                num.getClass();
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.$$changed | 1);
                CharsKt.OpenUrlInTabView((ParcelableSnapshotMutableState) this.$argument$delegate, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 26: {
                num.intValue();
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.$$changed | 1);
                SetsKt.ReplyToContentText((InReplyToMetadata) this.$argument$delegate, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 27: {
                num.intValue();
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.$$changed | 1);
                // Ids 27 and 28 share the Objects class but expect a Throwable and a
                // MediaGalleryMode respectively. Here any Throwable subtype fits the cast.
                Objects.ErrorContent((Throwable) this.$argument$delegate, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 28: {
                num.intValue();
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.$$changed | 1);
                Objects.LoadingContent((MediaGalleryMode) this.$argument$delegate, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Reached for id 29 and for any id without its own case. The stored object must then
            // be a PdfPage, so an unexpected id paired with another argument type fails at the
            // cast rather than being silently skipped.
            default: {
                num.intValue();
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.$$changed | 1);
                Jsoup.PdfPageView((PdfPage) this.$argument$delegate, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
