/*
 * Holds everything needed to call TextFieldListItem again: label, current text value, change
 * handler, modifier, placeholder, line limit, keyboard options and actions, and two flag words.
 * The two-argument invoke unboxes the composer and flags and forwards to the typed invoke, which
 * replays the stored values in a fixed order.
 */
package io.element.android.libraries.designsystem.components.list;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.TextFieldValue;

import io.sentry.util.UrlUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldListItemContent implements Function2 {
    public final String $label;
    public final TextFieldValue $value;
    public final Function1 $onValueChange;
    public final Modifier $modifier;
    public final String $placeholder;
    public final int $maxLines;
    public final KeyboardOptions $keyboardOptions;
    public final KeyboardActions $keyboardActions;
    public final int $$changed;
    public final int $$default;

    /**
     * Parameters arrive in the same order that invoke later passes them to TextFieldListItem, with
     * the two flag words last. Swapping two same-typed ones, such as the Strings label and
     * placeholder, would compile but show the wrong text.
     */
    public TextFieldListItemContent(final String str, final TextFieldValue textFieldValue, final Function1 function1, final Modifier modifier, final String str2, final int i, final KeyboardOptions keyboardOptions, final KeyboardActions keyboardActions, final int i2, final int i3) {
        this.$label = str;
        this.$value = textFieldValue;
        this.$onValueChange = function1;
        this.$modifier = modifier;
        this.$placeholder = str2;
        this.$maxLines = i;
        this.$keyboardOptions = keyboardOptions;
        this.$keyboardActions = keyboardActions;
        this.$$changed = i2;
        this.$$default = i3;
    }

    @Override
    public final Object invoke(final Object object, final Object object2) {
        this.invoke((ComposerImpl) object, (int) object2);
        return Unit.INSTANCE;
    }

    public final void invoke(final ComposerImpl composer, final int i) {
        // Uses the same replay as the other holders: i is not used, and $$changed is ORed with 1
        // before updateChangedFlags, so 0x30 becomes 0x31. $$default keeps the bit mask it was
        // given.
        UrlUtils.TextFieldListItem(this.$label, this.$value, this.$onValueChange, this.$modifier, this.$placeholder, this.$maxLines, this.$keyboardOptions, this.$keyboardActions, composer, AnchoredGroupPath.updateChangedFlags(this.$$changed | 0x1), this.$$default);
    }
}
