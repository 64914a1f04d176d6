/*
 * Registers the Day variant of a counter preview with Showkase as one static
 * ShowkaseBrowserComponent, built once when the class initialises.
 */
package io.element.android.libraries.designsystem.atomic.atoms;

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent;

public abstract class CounterAtomPreviewDefaultGroupCounterAtomPreviewDayKt {
    /**
     * The key's _0_null suffix and the Day display name set this entry apart from its Night
     * counterpart.
     */
    public static final ShowkaseBrowserComponent CounterAtomPreviewDefaultGroupCounterAtomPreviewDay = new ShowkaseBrowserComponent("io.element.android.libraries.designsystem.atomic.atoms_CounterAtomPreview_null_DefaultGroup_CounterAtomPreview-Day_0_null", "Default Group", "CounterAtomPreview - Day", ComposableSingletons$CounterAtomPreviewDefaultGroupCounterAtomPreviewDayKt.lambda_1, null, null, 1952);
}
