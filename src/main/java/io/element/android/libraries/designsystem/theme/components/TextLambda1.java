/*
 * Replays a call to ExceptionsKt.Text_7emL0lc with a String and the styling and layout options
 * captured at construction, on the composer passed to invoke. Three int masks travel with the
 * arguments, and each is prepared differently before the call. The integer second argument of
 * invoke is unboxed and dropped.
 */
package io.element.android.libraries.designsystem.theme.components;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;

import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextLambda1 implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final long color;
    public final FontStyle fontStyle;
    public final TextDecoration textDecoration;
    public final TextAlign textAlign;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final Function1 onTextLayout;
    public final TextStyle style;
    public final int changed;
    public final int changed1;
    public final int changedDefault;

    public TextLambda1(String str, Modifier modifier, long j, FontStyle fontStyle, TextDecoration textDecoration, TextAlign textAlign, int i, boolean z, int i2, int i3, Function1 function1, TextStyle textStyle, int i4, int i5, int i6) {
        this.text = str;
        this.modifier = modifier;
        this.color = j;
        this.fontStyle = fontStyle;
        this.textDecoration = textDecoration;
        this.textAlign = textAlign;
        this.overflow = i;
        this.softWrap = z;
        this.maxLines = i2;
        this.minLines = i3;
        this.onTextLayout = function1;
        this.style = textStyle;
        this.changed = i4;
        this.changed1 = i5;
        this.changedDefault = i6;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composer = (ComposerImpl) obj;
        ((Integer) obj2).intValue();
        // The first mask gets bit 0 set so the repeated call counts as forced; for example,
        // changed 0 becomes updateChangedFlags(1). changed1 goes through updateChangedFlags
        // without that bit.
        int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.changed | 1);
        int updateChangedFlags2 = AnchoredGroupPath.updateChangedFlags(this.changed1);
        TextStyle textStyle = this.style;
        // changedDefault skips updateChangedFlags and is handed over unchanged as the final
        // argument.
        int i = this.changedDefault;
        ExceptionsKt.Text_7emL0lc(this.text, this.modifier, this.color, this.fontStyle, this.textDecoration, this.textAlign, this.overflow, this.softWrap, this.maxLines, this.minLines, this.onTextLayout, textStyle, composer, updateChangedFlags, updateChangedFlags2, i);
        return Unit.INSTANCE;
    }
}
