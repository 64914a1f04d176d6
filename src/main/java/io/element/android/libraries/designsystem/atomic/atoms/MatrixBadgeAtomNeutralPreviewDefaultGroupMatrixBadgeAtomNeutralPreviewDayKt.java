/*
 * Holds the Day variant of the neutral badge preview in one static ShowkaseBrowserComponent, so a
 * browser can find it by key, group and name.
 */
package io.element.android.libraries.designsystem.atomic.atoms;

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent;

public abstract class MatrixBadgeAtomNeutralPreviewDefaultGroupMatrixBadgeAtomNeutralPreviewDayKt {
    /**
     * The key joins package, preview name, group and variant, so renaming the preview means
     * updating it and the display name together.
     */
    public static final ShowkaseBrowserComponent MatrixBadgeAtomNeutralPreviewDefaultGroupMatrixBadgeAtomNeutralPreviewDay = new ShowkaseBrowserComponent("io.element.android.libraries.designsystem.atomic.atoms_MatrixBadgeAtomNeutralPreview_null_DefaultGroup_MatrixBadgeAtomNeutralPreview-Day_0_null", "Default Group", "MatrixBadgeAtomNeutralPreview - Day", ComposableSingletons$MatrixBadgeAtomNeutralPreviewDefaultGroupMatrixBadgeAtomNeutralPreviewDayKt.lambda_1, null, null, 1952);
}
