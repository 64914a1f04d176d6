/*
 * Holds every argument of one MessagesViewKt.Surface_T9BRK9s call so the composer can repeat it.
 * invoke casts its first argument to the composer and passes the stored modifier, shape, colors,
 * elevations, border and content along unchanged.
 */
package io.element.android.libraries.designsystem.theme.components;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import io.element.android.features.messages.impl.MessagesViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SurfaceLambda implements Function2 {
    public final BorderStroke border;
    public final long color;
    public final Function2 content;
    public final long contentColor;
    /**
     * Passed to Surface_T9BRK9s as its last argument without any change.
     */
    public final int flags;
    public final Modifier modifier;
    public final Shape shape;
    public final float shadowElevation;
    public final float tonalElevation;
    /**
     * Flags that invoke rewrites on each call: bit 0 is set first, so a stored 4 becomes 5 before
     * updateChangedFlags sees it.
     */
    public final int changed;

    public SurfaceLambda(Modifier modifier, Shape shape, long j, long j2, float f, float f2, BorderStroke borderStroke, Function2 function2, int i, int i2) {
        this.modifier = modifier;
        this.shape = shape;
        this.color = j;
        this.contentColor = j2;
        this.tonalElevation = f;
        this.shadowElevation = f2;
        this.border = borderStroke;
        this.content = function2;
        this.changed = i;
        this.flags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composer = (ComposerImpl) obj;
        ((Integer) obj2).intValue();
        MessagesViewKt.Surface_T9BRK9s(this.modifier, this.shape, this.color, this.contentColor, this.tonalElevation, this.shadowElevation, this.border, this.content, composer, AnchoredGroupPath.updateChangedFlags(this.changed | 1), this.flags);
        return Unit.INSTANCE;
    }
}
