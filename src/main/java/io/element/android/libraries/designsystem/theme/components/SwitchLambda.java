/*
 * Replays one of three composable calls with arguments captured at construction: classId 0 calls
 * ShareViewKt.Switch, 1 calls LoginPasswordViewKt.OtpPageContent and 2 calls
 * UserRowKt.ContentToPreview. All three forms share the same fields, and most are typed as Object,
 * so each field holds a different value per form and invoke casts it back to what the chosen
 * target takes. Which of changed and defaults is rewritten through updateChangedFlags also depends
 * on the form, so a constructor and its invoke branch must be edited together.
 */
package io.element.android.libraries.designsystem.theme.components;

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl;
import androidx.compose.material3.SwitchColors;
import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import io.element.android.features.login.impl.screens.loginpassword.LoginPasswordViewKt;
import io.element.android.features.share.impl.ShareViewKt;
import io.element.android.libraries.matrix.ui.components.UserRowKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class SwitchLambda implements Function2 {
    /**
     * Set to 0, 1 or 2 by the constructors; any other value falls into the default branch and is
     * treated as the Switch form.
     */
    public final int classId;
    public final boolean enabled;
    public final Object interactionSource;
    public final Object colors;
    public final Object onCheckedChange;
    public final boolean checked;
    public final Object thumbContent;
    public final Object modifier;
    public final int changed;
    public final int defaults;

    /**
     * Form 2: the string, search state and three function values go into onCheckedChange,
     * modifier, colors, interactionSource and thumbContent; i is the flags value rewritten in
     * invoke and i2 is passed through unchanged.
     */
    public SwitchLambda(String str, boolean z, boolean z2, SearchBarResultState searchBarResultState, Function3 function3, Function3 function32, Function4 function4, int i, int i2) {
        this.classId = 2;
        this.onCheckedChange = str;
        this.checked = z;
        this.enabled = z2;
        this.modifier = searchBarResultState;
        this.colors = function3;
        this.interactionSource = function32;
        this.thumbContent = function4;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Form 1: here changed keeps the plain int argument of OtpPageContent, while defaults holds
     * the flags, the reverse of the other two forms.
     */
    public SwitchLambda(MutableState mutableState, boolean z, boolean z2, int i, Function0 function0, Function0 function02, Function0 function03, MutableState mutableState2, int i2) {
        this.classId = 1;
        this.onCheckedChange = mutableState;
        this.checked = z;
        this.enabled = z2;
        this.changed = i;
        this.modifier = function0;
        this.colors = function02;
        this.interactionSource = function03;
        this.thumbContent = mutableState2;
        this.defaults = i2;
    }

    /**
     * Form 0 stores its two flag values first, and they are also the first two arguments
     * ShareViewKt.Switch receives.
     */
    public SwitchLambda(int i, int i2, MutableInteractionSourceImpl mutableInteractionSourceImpl, SwitchColors switchColors, Modifier modifier, Function1 function1, Function2 function2, boolean z, boolean z2) {
        this.classId = 0;
        this.changed = i;
        this.defaults = i2;
        this.onCheckedChange = function1;
        this.modifier = modifier;
        this.colors = switchColors;
        this.interactionSource = mutableInteractionSourceImpl;
        this.thumbContent = function2;
        this.checked = z;
        this.enabled = z2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 1:
                ComposerImpl composer = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                LoginPasswordViewKt.OtpPageContent((MutableState) this.onCheckedChange, this.checked, this.enabled, this.changed, (Function0) this.modifier, (Function0) this.colors, (Function0) this.interactionSource, (MutableState) this.thumbContent, composer, AnchoredGroupPath.updateChangedFlags(this.defaults | 1));
                return Unit.INSTANCE;
            case 2:
                ComposerImpl composer2 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                UserRowKt.ContentToPreview((String) this.onCheckedChange, this.checked, this.enabled, (SearchBarResultState) this.modifier, (Function3) this.colors, (Function3) this.interactionSource, (Function4) this.thumbContent, composer2, AnchoredGroupPath.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                ComposerImpl composer3 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                // Switch receives the rewritten flags and defaults ahead of the composer, unlike
                // the other targets, which take the composer after their content arguments; with
                // changed 8 it receives updateChangedFlags(9).
                ShareViewKt.Switch(AnchoredGroupPath.updateChangedFlags(this.changed | 1), this.defaults, (MutableInteractionSourceImpl) this.interactionSource, (SwitchColors) this.colors, composer3, (Modifier) this.modifier, (Function1) this.onCheckedChange, (Function2) this.thumbContent, this.checked, this.enabled);
                return Unit.INSTANCE;
        }
    }
}
