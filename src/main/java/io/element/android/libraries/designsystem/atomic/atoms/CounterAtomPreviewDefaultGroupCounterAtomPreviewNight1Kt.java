/*
 * Registers the Night variant of the counter preview as a Showkase browser entry, held in a single
 * static constant.
 */
package io.element.android.libraries.designsystem.atomic.atoms;

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent;

public abstract class CounterAtomPreviewDefaultGroupCounterAtomPreviewNight1Kt {
    /**
     * It shares Default Group with the Day entry, and its _1_null key suffix and Night name keep
     * the two apart.
     */
    public static final ShowkaseBrowserComponent CounterAtomPreviewDefaultGroupCounterAtomPreviewNight1 = new ShowkaseBrowserComponent("io.element.android.libraries.designsystem.atomic.atoms_CounterAtomPreview_null_DefaultGroup_CounterAtomPreview-Night_1_null", "Default Group", "CounterAtomPreview - Night", ComposableSingletons$CounterAtomPreviewDefaultGroupCounterAtomPreviewNight1Kt.lambda_1, null, null, 1952);
}
