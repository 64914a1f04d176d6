/*
 * Captures ProgressButton's arguments so it can be called again as a two-argument function; the
 * incoming Int is ignored in favour of the stored flags.
 */
package io.element.android.features.messages.impl.timeline.components.event

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

public class ProgressButtonContent(
    private val `$enabled`: Boolean,
    private val `$$changed`: Int,
    private val `$$changedDefault`: Int,
) : Function2<Composer?, Int, Unit> {
    public override fun invoke(p0: Composer?, p1: Int): Unit {
        // Forces the lowest bit on before updateChangedFlags.
        val `$dirty`: Int = updateChangedFlags(`$$changed` or 0x00000001)
        ProgressButton(
            `$enabled`,
            p0,
            `$dirty`,
            `$$changedDefault`,
        )
    }
}
