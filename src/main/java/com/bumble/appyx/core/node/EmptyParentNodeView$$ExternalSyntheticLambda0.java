/*
 * Bundles thirty composable calls behind one two-argument function of a composer and an Integer,
 * the shape updateScope takes. A constructor stores a target id, three arguments and the flags of
 * the first call. Invoke switches on the id, casts the three stored objects to the types that
 * target takes, and calls it with the given composer. The stored flags go with it, with bit 0 set
 * and passed through updateChangedFlags. The Integer argument is only dereferenced, so a null one
 * throws NullPointerException, and its value never reaches a target.
 */
package com.bumble.appyx.core.node;

import androidx.activity.EdgeToEdgeBase;
import androidx.camera.core.Logger;
import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.core.net.UriKt;
import androidx.media3.exoplayer.WifiLockManager;

import coil.decode.DecodeUtils;
import coil.util.DrawableUtils;
import coil.util._Collections;
import coil.util._FileSystems;

import coil3.size.DimensionKt;
import coil3.util.Collections_jvmCommonKt;
import coil3.util.LifecyclesKt;
import coil3.util.MimeTypeMap;

import com.bumble.appyx.core.composable.ChildrenTransitionScope;
import com.bumble.appyx.core.composable.ComposableSingletons$ChildrenKt;
import com.google.common.base.Strings;
import com.google.common.math.IntMath;
import com.horcrux.svg.ViewBox;
import com.otaliastudios.opengl.draw.GlRect;

import io.element.android.appnav.loggedin.LoggedInState;
import io.element.android.features.call.impl.notifications.CallNotificationData;
import io.element.android.features.createroom.impl.configureroom.RoomVisibilityItem;
import io.element.android.features.ftue.impl.notifications.NotificationsOptInState;
import io.element.android.features.knockrequests.impl.list.KnockRequestsListState;
import io.element.android.features.licenses.impl.model.DependencyLicenseItem;
import io.element.android.features.location.impl.send.SendLocationState;
import io.element.android.features.location.impl.show.ShowLocationState;
import io.element.android.features.lockscreen.impl.pin.model.PinEntry;
import io.element.android.features.lockscreen.impl.setup.pin.SetupPinState;
import io.element.android.features.lockscreen.impl.unlock.keypad.PinKeypadKt;
import io.element.android.features.login.impl.accountprovider.AccountProvider;
import io.element.android.features.login.impl.screens.createaccount.CreateAccountState;
import io.element.android.features.login.impl.screens.loginpassword.LoginPasswordState;
import io.element.android.features.login.impl.screens.loginpassword.LoginPasswordViewKt;
import io.element.android.features.login.impl.screens.qrcode.confirmation.QrCodeConfirmationStep;
import io.element.android.features.logout.impl.AccountDeactivationState;
import io.element.android.features.messages.impl.attachments.Attachment$Media;
import io.element.android.features.messages.impl.attachments.preview.AttachmentsPreviewState;
import io.element.android.features.messages.impl.attachments.preview.SendActionState;
import io.element.android.features.messages.impl.link.LinkState;
import io.element.android.features.messages.impl.messagecomposer.MessageComposerState;
import io.element.android.features.messages.impl.pinned.banner.PinnedMessagesBannerState;
import io.element.android.features.messages.impl.pinned.list.PinnedMessagesListState;
import io.element.android.features.messages.impl.report.ReportMessageState;
import io.element.android.features.roomcall.api.RoomCallState$OnGoing;
import io.element.android.features.signedout.impl.SignedOutPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;

import org.jsoup.helper.Validate;

public final class EmptyParentNodeView$$ExternalSyntheticLambda0 implements Function2 {
    /**
     * Selects the arm in invoke: 0 to 28 each name one target, and every other value falls to the
     * default arm.
     */
    public final int $r8$classId;
    /**
     * The three stored arguments; their meaning depends on the id, and a wrong type shows up only
     * as a ClassCastException when invoke runs.
     */
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;
    /**
     * Flags from the first call, reused on every invoke.
     */
    public final int f$3;

    /**
     * Argument order differs from storage: flags first, id second, then the objects for f$0, f$1
     * and f$2. Nothing here checks that the objects fit the id.
     */
    public EmptyParentNodeView$$ExternalSyntheticLambda0(int changed, int classId, Object first, Object second, Object third) {
        this.$r8$classId = classId;
        this.f$0 = first;
        this.f$1 = second;
        this.f$2 = third;
        this.f$3 = changed;
    }

    /**
     * Returns Unit from every arm; the composer must be a ComposerImpl, or the cast below throws
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Unit unit = Unit.INSTANCE;
        Object first = this.f$0;
        Object third = this.f$2;
        Object second = this.f$1;
        int changed = this.f$3;
        int classId = this.$r8$classId;
        ComposerImpl composer = (ComposerImpl) composerObject;
        Integer changedValue = (Integer) changedObject;
        // Each arm sets bit 0 on the stored flags before updateChangedFlags, so a stored 6 becomes
        // 7. Some arms call intValue and others getClass on the Integer, both only as a null
        // check.
        switch (classId) {
            // Id 0 takes an EmptyNodeView receiver, a ParentNode and a Modifier. NodeView skips
            // only when bit 0 is clear, so with bit 0 set here it always runs its body.
            case 0:
                changedValue.intValue();
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed | 1);
                ((EmptyNodeView) first).NodeView((ParentNode) second, (Modifier) third, composer, updateChangedFlags);
                return unit;
            // Id 1 is the one the ChildrenTransitionScope constructor below sets; first is the
            // receiver, then a ParentNode and a KClass. The singleton lambda is read before the
            // call, as that constructor does.
            case 1:
                changedValue.getClass();
                int updateChangedFlags1 = AnchoredGroupPath.updateChangedFlags(changed | 1);
                ComposableLambdaImpl lambda_1 = ComposableSingletons$ChildrenKt.lambda_1;
                ((ChildrenTransitionScope) first).children((ParentNode) second, (KClass) third, composer, updateChangedFlags1);
                return unit;
            // Id 2 needs a LoggedInState, a Function0 and a Modifier, in that order.
            case 2:
                changedValue.getClass();
                int updateChangedFlags2 = AnchoredGroupPath.updateChangedFlags(changed | 1);
                Collections_jvmCommonKt.LoggedInView((LoggedInState) first, (Function0) second, (Modifier) third, composer, updateChangedFlags2);
                return unit;
            // Id 3 takes no Modifier: after the CallNotificationData come a Function1 and then a
            // Function0.
            case 3:
                changedValue.intValue();
                ViewBox.IncomingCallScreen((CallNotificationData) first, (Function1) second, (Function0) third, composer, AnchoredGroupPath.updateChangedFlags(changed | 1));
                return unit;
            // Id 4 needs a RoomVisibilityItem, a Function1 and a Modifier.
            case 4:
                changedValue.getClass();
                int updateChangedFlags4 = AnchoredGroupPath.updateChangedFlags(changed | 1);
                DimensionKt.RoomVisibilityOptions((RoomVisibilityItem) first, (Function1) second, (Modifier) third, composer, updateChangedFlags4);
                return unit;
            // Id 5 calls a method on the stored SignedOutPresenter with a String and a Function1,
            // so a null first object throws NullPointerException at the call.
            case 5:
                changedValue.intValue();
                int updateChangedFlags5 = AnchoredGroupPath.updateChangedFlags(changed | 1);
                ((SignedOutPresenter) first).RoomAddressStateEffect((String) second, (Function1) third, composer, updateChangedFlags5);
                return unit;
            // Id 6 takes a State and two callbacks, Function0 then Function1, with no Modifier.
            case 6:
                changedValue.intValue();
                int updateChangedFlags6 = AnchoredGroupPath.updateChangedFlags(changed | 1);
                DecodeUtils.CreateRoomRootViewTopBar((State) first, (Function0) second, (Function1) third, composer, updateChangedFlags6);
                return unit;
            // Id 7 needs a NotificationsOptInState, a Function0 and a Modifier.
            case 7:
                changedValue.getClass();
                int updateChangedFlags7 = AnchoredGroupPath.updateChangedFlags(changed | 1);
                LifecyclesKt.NotificationsOptInView((NotificationsOptInState) first, (Function0) second, (Modifier) third, composer, updateChangedFlags7);
                return unit;
            // Id 8 needs a KnockRequestsListState, a Function0 and a Modifier.
            case 8:
                changedValue.getClass();
                int updateChangedFlags8 = AnchoredGroupPath.updateChangedFlags(changed | 1);
                UriKt.KnockRequestsListView((KnockRequestsListState) first, (Function0) second, (Modifier) third, composer, updateChangedFlags8);
                return unit;
            // Id 9 needs a DependencyLicenseItem, a Function0 and a Modifier.
            case 9:
                changedValue.getClass();
                int updateChangedFlags9 = AnchoredGroupPath.updateChangedFlags(changed | 1);
                Validate.DependenciesDetailsView((DependencyLicenseItem) first, (Function0) second, (Modifier) third, composer, updateChangedFlags9);
                return unit;
            // Id 10 needs a SendLocationState, a Function0 and a Modifier.
            case 10:
                changedValue.getClass();
                int updateChangedFlags10 = AnchoredGroupPath.updateChangedFlags(changed | 1);
                Strings.OsmSendLocationView((SendLocationState) first, (Function0) second, (Modifier) third, composer, updateChangedFlags10);
                return unit;
            // Id 11 needs a ShowLocationState, a Function0 and a Modifier.
            case 11:
                changedValue.getClass();
                int updateChangedFlags11 = AnchoredGroupPath.updateChangedFlags(changed | 1);
                GlRect.ShowLocationView((ShowLocationState) first, (Function0) second, (Modifier) third, composer, updateChangedFlags11);
                return unit;
            // Id 12 takes a Function1 as its callback, after the PinEntry and before the Modifier.
            case 12:
                changedValue.getClass();
                int updateChangedFlags12 = AnchoredGroupPath.updateChangedFlags(changed | 1);
                IntMath.PinEntryTextField((PinEntry) first, (Function1) second, (Modifier) third, composer, updateChangedFlags12);
                return unit;
            // Id 13 needs a SetupPinState, a Function0 and a Modifier.
            case 13:
                changedValue.getClass();
                int updateChangedFlags13 = AnchoredGroupPath.updateChangedFlags(changed | 1);
                DimensionKt.SetupPinView((SetupPinState) first, (Function0) second, (Modifier) third, composer, updateChangedFlags13);
                return unit;
            // Id 14 reads second as the ComposableLambdaImpl content. It passes onClick, modifier,
            // content, an order unlike the storage order.
            case 14:
                changedValue.getClass();
                int updateChangedFlags14 = AnchoredGroupPath.updateChangedFlags(changed | 1);
                ComposableLambdaImpl content = (ComposableLambdaImpl) second;
                PinKeypadKt.PinKeypadButton((Function0) first, (Modifier) third, content, composer, updateChangedFlags14);
                return unit;
            // Id 15 needs an AccountProvider, a Function0 and a Modifier.
            case 15:
                changedValue.getClass();
                int updateChangedFlags15 = AnchoredGroupPath.updateChangedFlags(changed | 1);
                Collections_jvmCommonKt.AccountProviderView((AccountProvider) first, (Function0) second, (Modifier) third, composer, updateChangedFlags15);
                return unit;
            // Id 16 takes two Function0 callbacks, first and second, then a Modifier.
            case 16:
                changedValue.getClass();
                int updateChangedFlags16 = AnchoredGroupPath.updateChangedFlags(changed | 1);
                DecodeUtils.SlidingSyncNotSupportedDialog((Function0) first, (Function0) second, (Modifier) third, composer, updateChangedFlags16);
                return unit;
            // Id 17 needs a CreateAccountState, a Function1 and a Modifier.
            case 17:
                changedValue.getClass();
                int updateChangedFlags17 = AnchoredGroupPath.updateChangedFlags(changed | 1);
                MimeTypeMap.CreateAccountWebView((CreateAccountState) first, (Function1) second, (Modifier) third, composer, updateChangedFlags17);
                return unit;
            // Id 18 needs a LoginPasswordState, a Function0 and a Modifier.
            case 18:
                changedValue.getClass();
                int updateChangedFlags18 = AnchoredGroupPath.updateChangedFlags(changed | 1);
                LoginPasswordViewKt.LoginPasswordView((LoginPasswordState) first, (Function0) second, (Modifier) third, composer, updateChangedFlags18);
                return unit;
            // Id 19 needs a QrCodeConfirmationStep, a Function0 and a Modifier.
            case 19:
                changedValue.getClass();
                int updateChangedFlags19 = AnchoredGroupPath.updateChangedFlags(changed | 1);
                _Collections.QrCodeConfirmationView((QrCodeConfirmationStep) first, (Function0) second, (Modifier) third, composer, updateChangedFlags19);
                return unit;
            // Id 20 needs an AccountDeactivationState, a Function0 and a Modifier.
            case 20:
                changedValue.getClass();
                int updateChangedFlags20 = AnchoredGroupPath.updateChangedFlags(changed | 1);
                Logger.AccountDeactivationView((AccountDeactivationState) first, (Function0) second, (Modifier) third, composer, updateChangedFlags20);
                return unit;
            // Id 21 takes a SendActionState and two Function0 callbacks, with no Modifier.
            case 21:
                changedValue.intValue();
                int updateChangedFlags21 = AnchoredGroupPath.updateChangedFlags(changed | 1);
                GlRect.AttachmentSendStateView((SendActionState) first, (Function0) second, (Function0) third, composer, updateChangedFlags21);
                return unit;
            // Id 22 takes an Attachment$Media and a WifiLockManager before the Modifier.
            case 22:
                changedValue.getClass();
                int updateChangedFlags22 = AnchoredGroupPath.updateChangedFlags(changed | 1);
                GlRect.AttachmentPreviewContent((Attachment$Media) first, (WifiLockManager) second, (Modifier) third, composer, updateChangedFlags22);
                return unit;
            // Id 23 shares its second type, WifiLockManager, with id 22, but starts from an
            // AttachmentsPreviewState.
            case 23:
                changedValue.getClass();
                int updateChangedFlags23 = AnchoredGroupPath.updateChangedFlags(changed | 1);
                GlRect.AttachmentsPreviewView((AttachmentsPreviewState) first, (WifiLockManager) second, (Modifier) third, composer, updateChangedFlags23);
                return unit;
            // Id 24 needs a LinkState, a Function1 and a Modifier.
            case 24:
                changedValue.getClass();
                int updateChangedFlags24 = AnchoredGroupPath.updateChangedFlags(changed | 1);
                DecodeUtils.LinkView((LinkState) first, (Function1) second, (Modifier) third, composer, updateChangedFlags24);
                return unit;
            // Id 25 takes a MessageComposerState and two Function0 callbacks, with no Modifier.
            case 25:
                changedValue.getClass();
                int updateChangedFlags25 = AnchoredGroupPath.updateChangedFlags(changed | 1);
                LifecyclesKt.AttachmentSourcePickerMenu((MessageComposerState) first, (Function0) second, (Function0) third, composer, updateChangedFlags25);
                return unit;
            // Id 26 needs a PinnedMessagesBannerState, a Function0 and a Modifier.
            case 26:
                changedValue.getClass();
                int updateChangedFlags26 = AnchoredGroupPath.updateChangedFlags(changed | 1);
                _FileSystems.ViewAllButton((PinnedMessagesBannerState) first, (Function0) second, (Modifier) third, composer, updateChangedFlags26);
                return unit;
            // Id 27 needs a PinnedMessagesListState, a Function0 and a Modifier.
            case 27:
                changedValue.getClass();
                int updateChangedFlags27 = AnchoredGroupPath.updateChangedFlags(changed | 1);
                DrawableUtils.PinnedMessagesListTopBar((PinnedMessagesListState) first, (Function0) second, (Modifier) third, composer, updateChangedFlags27);
                return unit;
            // Id 28 needs a ReportMessageState, a Function0 and a Modifier.
            case 28:
                changedValue.getClass();
                int updateChangedFlags28 = AnchoredGroupPath.updateChangedFlags(changed | 1);
                UriKt.ReportMessageView((ReportMessageState) first, (Function0) second, (Modifier) third, composer, updateChangedFlags28);
                return unit;
            // Every id outside 0 to 28 lands here, negative ones included. It expects a
            // RoomCallState$OnGoing, a Function0 and a Modifier.
            default:
                changedValue.getClass();
                int updateChangedFlags29 = AnchoredGroupPath.updateChangedFlags(changed | 1);
                EdgeToEdgeBase.OnGoingCallMenuItem((RoomCallState$OnGoing) first, (Function0) second, (Modifier) third, composer, updateChangedFlags29);
                return unit;
        }
    }

    /**
     * Fixes the id at 1 and reads the same singleton lambda the id 1 arm reads. The fields follow
     * storage order f$0 to f$2.
     */
    public EmptyParentNodeView$$ExternalSyntheticLambda0(ChildrenTransitionScope scope, ParentNode node, KClass kClass, int changed) {
        this.$r8$classId = 1;
        ComposableLambdaImpl lambda_1 = ComposableSingletons$ChildrenKt.lambda_1;
        this.f$0 = scope;
        this.f$1 = node;
        this.f$2 = kClass;
        this.f$3 = changed;
    }

    /**
     * Fixes the id at 14 and stores content in f$1 and the modifier in f$2, so the casts in the id
     * 14 arm line up.
     */
    public EmptyParentNodeView$$ExternalSyntheticLambda0(Function0 onClick, Modifier modifier, ComposableLambdaImpl content, int changed) {
        this.$r8$classId = 14;
        this.f$0 = onClick;
        this.f$2 = modifier;
        this.f$1 = content;
        this.f$3 = changed;
    }
}
