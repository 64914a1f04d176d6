/*
 * Re-runs one of five unrelated composables with values captured by whichever of five constructors
 * built the instance. Each constructor fixes a class id from 0 to 4 and fills the same nine
 * fields, sometimes with different types. invoke switches on that id and casts each field back to
 * the type its target expects. The targets are the error dialog, a message bubble, a preference
 * page, a dropdown menu item and a video view.
 */
package io.element.android.libraries.designsystem.components.dialogs;

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl;
import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.media3.exoplayer.ExoPlayer;

import io.element.android.features.messages.impl.timeline.components.MessageEventBubbleKt;
import io.element.android.features.messages.impl.timeline.model.bubble.BubbleState;
import io.element.android.libraries.androidutils.hash.HashKt;
import io.element.android.libraries.designsystem.ColorUtilKt;
import io.element.android.libraries.matrix.api.room.StartDMKt;
import io.element.android.libraries.mediaviewer.api.local.LocalMedia;
import io.element.android.libraries.mediaviewer.impl.local.LocalMediaViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import org.jsoup.Jsoup;

public final class ErrorDialogKt$$ExternalSyntheticLambda2 implements Function2 {
    public final /* synthetic */ int $r8$classId;
    /**
     * f$0, f$3, f$4 and f$5 are typed Object because each constructor stores a different kind of
     * value in them. They only stay valid when read back by the branch that matches the class id.
     */
    public final Object f$0;
    public final Object f$3;
    public final Function0 f$1;
    public final Object f$5;
    public final Modifier f$2;
    public final boolean f$6;
    public final Object f$4;
    /**
     * In modes 0 to 3, f$7 is the changed-flags word and f$8 is passed through unchanged. Mode 4
     * uses f$7 as an ordinary argument and f$8 as its flags instead.
     */
    public final int f$7;
    public final int f$8;

    /**
     * Mode 0 keeps the ErrorDialog arguments: three strings, a dismiss callback, a modifier, a
     * second callback and a boolean.
     */
    public ErrorDialogKt$$ExternalSyntheticLambda2(String str, Function0 function0, Modifier modifier, String str2, String str3, Function0 function02, boolean z, int i, int i2) {
        this.$r8$classId = 0;
        this.f$0 = str;
        this.f$1 = function0;
        this.f$2 = modifier;
        this.f$3 = str2;
        this.f$4 = str3;
        this.f$5 = function02;
        this.f$6 = z;
        this.f$7 = i;
        this.f$8 = i2;
    }

    /**
     * Mode 1 keeps the MessageEventBubble arguments. The interaction source goes in f$3, the
     * second callback in f$5 and the content composable in f$4.
     */
    public ErrorDialogKt$$ExternalSyntheticLambda2(BubbleState bubbleState, MutableInteractionSourceImpl mutableInteractionSourceImpl, Function0 function0, Function0 function02, Modifier modifier, boolean z, Function2 function2, int i, int i2) {
        this.$r8$classId = 1;
        this.f$0 = bubbleState;
        this.f$3 = mutableInteractionSourceImpl;
        this.f$1 = function0;
        this.f$5 = function02;
        this.f$2 = modifier;
        this.f$6 = z;
        this.f$4 = function2;
        this.f$7 = i;
        this.f$8 = i2;
    }

    /**
     * Mode 2 keeps the PreferencePage arguments. f$3 holds a two-argument composable, f$4 a
     * three-argument one and f$5 the content lambda.
     */
    public ErrorDialogKt$$ExternalSyntheticLambda2(String str, Function0 function0, Modifier modifier, Function2 function2, boolean z, Function3 function3, ComposableLambdaImpl composableLambdaImpl, int i, int i2) {
        this.$r8$classId = 2;
        this.f$0 = str;
        this.f$1 = function0;
        this.f$2 = modifier;
        this.f$3 = function2;
        this.f$6 = z;
        this.f$4 = function3;
        this.f$5 = composableLambdaImpl;
        this.f$7 = i;
        this.f$8 = i2;
    }

    /**
     * Mode 3 keeps the DropdownMenuItem arguments. Three composables go in f$0, f$3 and f$4, and
     * the interaction source goes in f$5.
     */
    public ErrorDialogKt$$ExternalSyntheticLambda2(Function2 function2, Function0 function0, Modifier modifier, Function2 function22, Function2 function23, boolean z, MutableInteractionSourceImpl mutableInteractionSourceImpl, int i, int i2) {
        this.$r8$classId = 3;
        this.f$0 = function2;
        this.f$1 = function0;
        this.f$2 = modifier;
        this.f$3 = function22;
        this.f$4 = function23;
        this.f$6 = z;
        this.f$5 = mutableInteractionSourceImpl;
        this.f$7 = i;
        this.f$8 = i2;
    }

    /**
     * Mode 4 keeps the video view arguments. It differs from the others because it has only one
     * flags int, f$8, and its plain int argument is stored in f$7.
     */
    public ErrorDialogKt$$ExternalSyntheticLambda2(boolean z, LocalMediaViewState localMediaViewState, int i, ExoPlayer exoPlayer, LocalMedia localMedia, Function0 function0, Modifier modifier, MutableState mutableState, int i2) {
        this.$r8$classId = 4;
        this.f$6 = z;
        this.f$0 = localMediaViewState;
        this.f$7 = i;
        this.f$3 = exoPlayer;
        this.f$4 = localMedia;
        this.f$1 = function0;
        this.f$2 = modifier;
        this.f$5 = mutableState;
        this.f$8 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composerImpl = (ComposerImpl) obj;
        ((Integer) obj2).getClass();
        // Any id other than 0 to 3 falls to the default branch, and only the mode 4 constructor
        // sets such an id.
        switch (this.$r8$classId) {
            case 0:
                HashKt.ErrorDialog((String) this.f$0, this.f$1, this.f$2, (String) this.f$3, (String) this.f$4, (Function0) this.f$5, this.f$6, composerImpl, AnchoredGroupPath.updateChangedFlags(this.f$7 | 1), this.f$8);
                return Unit.INSTANCE;
            case 1:
                MessageEventBubbleKt.MessageEventBubble((BubbleState) this.f$0, (MutableInteractionSourceImpl) this.f$3, this.f$1, (Function0) this.f$5, this.f$2, this.f$6, (Function2) this.f$4, composerImpl, AnchoredGroupPath.updateChangedFlags(this.f$7 | 1), this.f$8);
                return Unit.INSTANCE;
            case 2:
                StartDMKt.PreferencePage((String) this.f$0, this.f$1, this.f$2, (Function2) this.f$3, this.f$6, (Function3) this.f$4, (ComposableLambdaImpl) this.f$5, composerImpl, AnchoredGroupPath.updateChangedFlags(this.f$7 | 1), this.f$8);
                return Unit.INSTANCE;
            case 3:
                ColorUtilKt.DropdownMenuItem((Function2) this.f$0, this.f$1, this.f$2, (Function2) this.f$3, (Function2) this.f$4, this.f$6, (MutableInteractionSourceImpl) this.f$5, composerImpl, AnchoredGroupPath.updateChangedFlags(this.f$7 | 1), this.f$8);
                return Unit.INSTANCE;
            default:
                // Here f$8 gets the low bit set (for example 2 becomes 3) and no trailing int
                // follows, because this target takes a single flags word.
                Jsoup.ExoPlayerMediaVideoView(this.f$6, (LocalMediaViewState) this.f$0, this.f$7, (ExoPlayer) this.f$3, (LocalMedia) this.f$4, this.f$1, this.f$2, (MutableState) this.f$5, composerImpl, AnchoredGroupPath.updateChangedFlags(this.f$8 | 1));
                return Unit.INSTANCE;
        }
    }
}
