/*
 * Renders the trailing dropdown of a preference row as a composable body. It reads whether the
 * dropdown is open from a MutableState that the caller passes in and keeps one remembered callback
 * bound to that same state object. It then hands the selected option, the option list, the open
 * flag, that callback and the selection handler to DropdownTrailingContent. Any write to the
 * shared state is seen by the next read in this body.
 */
package io.element.android.libraries.designsystem.components.preferences;

import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;

import io.element.android.libraries.qrcode.QrCodeCameraViewKt$$ExternalSyntheticLambda1;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.datetime.TimeZoneKt;

public final class PreferenceDropdownTrailingContent implements Function2 {
    public final DropdownOption $selectedOption;
    public final ImmutableList $options;
    public final Function1 $onSelectOption;
    public final int $$dirty;
    public final MutableState $isDropdownExpanded$delegate;

    public PreferenceDropdownTrailingContent(final DropdownOption dropdownOption, final ImmutableList immutableList, final Function1 function1, final int i, final MutableState mutableState) {
        this.$selectedOption = dropdownOption;
        this.$options = immutableList;
        this.$onSelectOption = function1;
        this.$$dirty = i;
        this.$isDropdownExpanded$delegate = mutableState;
    }

    @Override
    public final Object invoke(final Object object, final Object object2) {
        // Accepts any Number for the flags, whereas some other holders here cast to Integer.
        this.invoke((ComposerImpl) object, ((Number) object2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(final ComposerImpl composer, final int i) {
        // The body is skipped only when the low two bits equal 2 and the composer allows skipping.
        // With i = 2 and skipping on, the previous output is kept; with i = 3, or when the
        // composer is not skipping, the body runs.
        if ((i & 0x3) == 0x2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            final MutableState isDropdownExpandedState = this.$isDropdownExpanded$delegate;
            // Reading the state during composition ties this body to it, so a change to the flag
            // triggers recomposition. A null stored value would fail when it is unboxed.
            final boolean isDropdownExpanded = (Boolean) isDropdownExpandedState.getValue();
            // The remembered lookup sits in its own replace group, which end(false) closes before
            // the dropdown is emitted. Removing either call would shift the slot that
            // rememberedValue reads.
            composer.startReplaceGroup(-1507363647);
            // Remembered callback bound to the expanded state, created once per composition
            Object remembered = composer.rememberedValue();
            if (remembered == Composer$Companion.Empty) {
                remembered = new QrCodeCameraViewKt$$ExternalSyntheticLambda1(isDropdownExpandedState, 4);
                composer.updateRememberedValue(remembered);
            }
            final Function1 onExpandedChange = (Function1) remembered;
            composer.end(false);
            // Keeps only bit 6 of $$dirty, moved down to bit 3. For example, $$dirty = 0x40 gives
            // 8, and the final flags are 8 | 0xC00 | 0x40 = 0xC48; any $$dirty without bit 6 gives
            // 0xC00.
            final int dirtyBits = this.$$dirty >> 3 & 8;
            final ImmutableList options = this.$options;
            final Function1 onSelectOption = this.$onSelectOption;
            // The sixth argument is passed as null.
            TimeZoneKt.DropdownTrailingContent(this.$selectedOption, options, isDropdownExpanded, onExpandedChange, onSelectOption, null, composer, dirtyBits | 0xC00 | dirtyBits << 3);
        }
    }
}
