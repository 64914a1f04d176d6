/*
 * Dispatches to one of thirty parameterless render functions, chosen by a fixed id; each function
 * takes a changed-flags integer and a ComposerImpl. An instance is built with the caller's changed
 * mask and an id, and invoke is later called with a composer and an Integer. The Integer is
 * dereferenced but never used. What the target receives is the stored mask, with its lowest bit
 * set and passed through AnchoredGroupPath.updateChangedFlags. Every branch returns Unit.INSTANCE,
 * so the result carries no data.
 */
package io.element.android.compound.theme;

import androidx.activity.EdgeToEdgeBase;
import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.core.net.UriKt;
import androidx.core.os.BundleCompat;

import coil.decode.DecodeUtils;
import coil.util.DrawableUtils;
import coil.util._Collections;
import coil.util._FileSystems;

import coil3.util.LifecyclesKt;

import com.giphy.sdk.core.GPHCore;
import com.google.common.base.Strings;
import com.horcrux.svg.PropHelper;

import dagger.internal.Preconditions;

import io.element.android.features.call.impl.ui.JitsiCallScreenKt;
import io.element.android.features.login.impl.screens.loginpassword.LoginPasswordViewKt;
import io.element.android.features.messages.impl.timeline.components.MessagesReactionButtonKt;
import io.element.android.features.roomlist.impl.components.RoomSummaryRowKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;

import org.jsoup.helper.Validate;

/**
 * One class serves many call sites, and lambdaId picks the branch. Adding a target means adding a
 * case and passing its new id at construction. Ids 29 and above, and negative ids, all fall
 * through to the default branch.
 */
public final class AvatarColorsLambda0 implements Function2 {
    /**
     * Changed mask captured when the lambda was built. It is final, so every invoke forwards the
     * same base value.
     */
    public final int $$changed;
    /**
     * Selects the branch in invoke: values 0 to 28 each have their own case, and any other value
     * runs the default.
     */
    public final int lambdaId;

    /**
     * The parameters come in as mask first and id second, while the fields are assigned in the
     * other order. Swapping the two arguments at a call site would run the wrong target with a
     * wrong mask, and nothing would report it.
     */
    public AvatarColorsLambda0(int i, int i2) {
        this.lambdaId = i2;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A non-null argument of any other type throws ClassCastException here, before any branch
        // is selected.
        ComposerImpl composer = (ComposerImpl) obj;
        Integer num = (Integer) obj2;
        // Each case repeats the same three steps: touch the Integer, derive the flags, call the
        // target. Only the function called differs.
        switch (this.lambdaId) {
            case 0:
                // The incoming Integer is unboxed and the result is dropped, so its value never
                // affects the call. A null Integer throws NullPointerException here, before the
                // target runs.
                num.intValue();
                // updateChangedFlags receives $$changed with bit 0 forced on. A stored mask of 6
                // becomes 7, while 7 stays 7. The result is passed as the first argument, ahead of
                // the composer.
                MathKt.AvatarColorsPreviewDark(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                DecodeUtils.TimelineBackground(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 2:
                num.intValue();
                _Collections.IconsCompoundPreviewLight(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 3:
                num.intValue();
                _Collections.IconsCompoundPreviewDark(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 4:
                num.intValue();
                _Collections.IconsCompoundPreviewRtl(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 5:
                num.intValue();
                _FileSystems.TypographyPreview(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 6:
                num.intValue();
                MathKt.AvatarColorsPreviewLight(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 7:
                num.intValue();
                UriKt.MaterialTextPreview(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 8:
                num.intValue();
                BundleCompat.ColorsSchemeDarkPreview(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 9:
                num.intValue();
                BundleCompat.ColorsSchemeLightHcPreview(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 10:
                num.intValue();
                BundleCompat.ColorsSchemeDarkHcPreview(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 11:
                num.intValue();
                BundleCompat.ColorsSchemeLightPreview(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 12:
                num.intValue();
                JitsiCallScreenKt.RingtoneEffect(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 13:
                num.intValue();
                GPHCore.NoContactsFoundView(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 14:
                num.intValue();
                Preconditions.NoContactsFoundView(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 15:
                num.intValue();
                LifecyclesKt.NotificationsOptInContent(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 16:
                num.intValue();
                Preconditions.SetupBiometricHeader(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 17:
                num.intValue();
                LoginPasswordViewKt.PageDescription(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 18:
                num.intValue();
                _Collections.WaitingForOtherDevice(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 19:
                // This branch touches the Integer through getClass instead of intValue. Both throw
                // NullPointerException on null and ignore any other value, so the behaviour
                // matches the other cases.
                num.getClass();
                _FileSystems.InsecureChannelDetectedError(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 20:
                num.intValue();
                DrawableUtils.TimelineBackground(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 21:
                num.intValue();
                Validate.TimelineBackground(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 22:
                num.getClass();
                MessagesReactionButtonKt.IconContent(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 23:
                num.intValue();
                PropHelper.MiniCircularProgress(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 24:
                num.getClass();
                Strings.UndisclosedPollBottomNotice(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 25:
                num.intValue();
                Validate.InfoTitle(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 26:
                num.intValue();
                RoomSummaryRowKt.PinAtom(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 27:
                num.intValue();
                EdgeToEdgeBase.RecentBadge(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 28:
                num.intValue();
                EdgeToEdgeBase.GlobalSearchBadge(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            // Reached for id 29 and for any id without its own case, including negative ones.
            default:
                num.intValue();
                PropHelper.Content(AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
        }
    }
}
