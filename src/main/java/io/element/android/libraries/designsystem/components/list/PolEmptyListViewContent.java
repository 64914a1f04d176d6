/*
 * Stores the arguments of one PolEmptyListView call so that Compose can run that call again later.
 * The constructor captures the modifier, title, subtitle, text resource, content slot and the two
 * flag words, and each invoke replays them with the composer it is handed.
 */
package io.element.android.libraries.designsystem.components.list;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import io.sentry.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PolEmptyListViewContent implements Function2 {
    public final Modifier $modifier;
    public final String $title;
    public final String $subtitle;
    public final int $textRes;
    public final Function3 $content;
    public final int $$changed;
    public final int $$default;

    public PolEmptyListViewContent(final Modifier modifier, final String str, final String str2, final int i, final Function3 function3, final int i2, final int i3) {
        this.$modifier = modifier;
        this.$title = str;
        this.$subtitle = str2;
        this.$textRes = i;
        this.$content = function3;
        this.$$changed = i2;
        this.$$default = i3;
    }

    @Override
    public final Object invoke(final Object object, final Object object2) {
        // The boxed second argument is cast straight to int, so any value other than an Integer
        // throws ClassCastException here; the result is always Unit.
        this.invoke((ComposerImpl) object, (int) object2);
        return Unit.INSTANCE;
    }

    public final void invoke(final ComposerImpl composer, final int i) {
        // The incoming i is not used. The stored $$changed gets its lowest bit set before
        // updateChangedFlags, so 0x30 becomes 0x31, while $$default is passed exactly as it was
        // captured.
        Objects.PolEmptyListView(this.$modifier, this.$title, this.$subtitle, this.$textRes, this.$content, composer, AnchoredGroupPath.updateChangedFlags(this.$$changed | 0x1), this.$$default);
    }
}
