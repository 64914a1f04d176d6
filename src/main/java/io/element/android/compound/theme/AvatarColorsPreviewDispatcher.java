/*
 * Follows the same scheme as the content dispatcher but with no argument. The object stores a
 * target index and change flags, and invoke normalizes the flags and calls the chosen composable
 * with them and the composer. The index is fixed at construction; nothing is read from the int
 * Compose passes in.
 */
package io.element.android.compound.theme;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.tracing.Trace;

import coil.util._Bitmaps;
import coil.util._Collections;
import coil.util._FileSystems;
import coil.util._Lifecycles;

import coil3.util.BitmapsKt;

import io.element.android.features.login.impl.screens.loginpassword.LoginPasswordViewKt;
import io.element.android.features.logout.impl.LogoutViewKt;
import io.element.android.features.messages.impl.timeline.components.MessagesReactionButtonKt;
import io.element.android.features.roomlist.impl.RoomListViewKt;
import io.element.android.features.roomlist.impl.components.RoomSummaryRowKt;
import io.element.android.libraries.androidutils.ui.ViewKt;
import io.element.android.libraries.architecture.BindingsKt;
import io.element.android.libraries.designsystem.ColorUtilKt;
import io.element.android.libraries.di.AppScope;
import io.element.android.libraries.di.RoomScope;
import io.element.android.libraries.di.SessionScope;
import io.element.android.libraries.matrix.api.room.RoomIsDmCheckKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;

// Recomposes one of several argument-less composables, picked by classId, with updated change flags.
public final class AvatarColorsPreviewDispatcher implements Function2 {
    /**
     * Selects the target; values 0 to 28 map to named cases, and every other value, negative ones
     * too, runs CounterAtomPreview.
     */
    public final int classId;
    /**
     * Stored once and reused for every call, so each recomposition through this object starts from
     * the same flags.
     */
    public final int changedFlags;

    /**
     * changedFlags comes first and classId second; swapping the two ints still compiles and
     * silently selects another target.
     */
    public AvatarColorsPreviewDispatcher(int changedFlags, int classId) {
        this.classId = classId;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        // Only a ComposerImpl is accepted; the unboxed second argument is discarded.
        ComposerImpl composer = (ComposerImpl) composerObject;
        ((Integer) changedObject).intValue();
        // ORs in bit 0 before updateChangedFlags; for changedFlags 2 the input becomes 3, and that
        // single value reaches whichever branch runs.
        int flags = AnchoredGroupPath.updateChangedFlags(this.changedFlags | 1);
        // Every target here takes the flags and then the composer, unlike the argument-first calls
        // in the content dispatcher, so there is no cast that could fail.
        switch (this.classId) {
            case 0:
                _Lifecycles.AvatarColorsPreviewDark(flags, composer);
                break;
            case 1:
                _Collections.IconsCompoundPreviewLight(flags, composer);
                break;
            case 2:
                _Collections.IconsCompoundPreviewDark(flags, composer);
                break;
            case 3:
                _Collections.IconsCompoundPreviewRtl(flags, composer);
                break;
            case 4:
                _FileSystems.TypographyPreview(flags, composer);
                break;
            case 5:
                _Lifecycles.AvatarColorsPreviewLight(flags, composer);
                break;
            case 6:
                Trace.MaterialTextPreview(flags, composer);
                break;
            case 7:
                BitmapsKt.ColorsSchemeDarkPreview(flags, composer);
                break;
            case 8:
                BitmapsKt.ColorsSchemeLightHcPreview(flags, composer);
                break;
            case 9:
                BitmapsKt.ColorsSchemeDarkHcPreview(flags, composer);
                break;
            case 10:
                BitmapsKt.ColorsSchemeLightPreview(flags, composer);
                break;
            // NoContactsFoundView exists on both MathKt and _Bitmaps; ids 11 and 12 choose between
            // them, so the two are not interchangeable.
            case 11:
                MathKt.NoContactsFoundView(flags, composer);
                break;
            case 12:
                _Bitmaps.NoContactsFoundView(flags, composer);
                break;
            case 13:
                BitmapsKt.NotificationsOptInContent(flags, composer);
                break;
            case 14:
                ColorUtilKt.SetupBiometricHeader(flags, composer);
                break;
            case 15:
                LoginPasswordViewKt.PageDescription(flags, composer);
                break;
            case 16:
                AppScope.WaitingForOtherDevice(flags, composer);
                break;
            case 17:
                RoomScope.InsecureChannelDetectedError(flags, composer);
                break;
            // RoomListViewKt and SessionScope each have a TimelineBackground; ids 18 and 19 keep
            // them apart.
            case 18:
                RoomListViewKt.TimelineBackground(flags, composer);
                break;
            case 19:
                SessionScope.TimelineBackground(flags, composer);
                break;
            case 20:
                MessagesReactionButtonKt.IconContent(flags, composer);
                break;
            case 21:
                LogoutViewKt.MiniCircularProgress(flags, composer);
                break;
            case 22:
                SessionScope.UndisclosedPollBottomNotice(flags, composer);
                break;
            case 23:
                LogoutViewKt.InfoTitle(flags, composer);
                break;
            case 24:
                RoomSummaryRowKt.PinAtom(flags, composer);
                break;
            case 25:
                ColorUtilKt.RecentBadge(flags, composer);
                break;
            case 26:
                RoomIsDmCheckKt.Content(flags, composer);
                break;
            case 27:
                BindingsKt.LoadingView(flags, composer);
                break;
            case 28:
                RoomListViewKt.SignedOutContent(flags, composer);
                break;
            // Any classId outside 0 to 28 ends here rather than being rejected, so a bad id
            // renders CounterAtomPreview instead of failing.
            default:
                ViewKt.CounterAtomPreview(flags, composer);
                break;
        }
        // Returns the Unit singleton because Function2 must produce an Object.
        return Unit.INSTANCE;
    }
}
