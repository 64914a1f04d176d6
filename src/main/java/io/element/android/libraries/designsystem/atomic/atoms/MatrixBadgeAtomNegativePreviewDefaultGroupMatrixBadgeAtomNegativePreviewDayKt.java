/*
 * Exposes the Day variant of the negative badge preview as a static ShowkaseBrowserComponent,
 * created on class load so it can be listed under Default Group.
 */
package io.element.android.libraries.designsystem.atomic.atoms;

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent;

public abstract class MatrixBadgeAtomNegativePreviewDefaultGroupMatrixBadgeAtomNegativePreviewDayKt {
    /**
     * Content comes from lambda_1 of the matching ComposableSingletons class, and the two nulls
     * and 1952 are the same as in every entry here.
     */
    public static final ShowkaseBrowserComponent MatrixBadgeAtomNegativePreviewDefaultGroupMatrixBadgeAtomNegativePreviewDay = new ShowkaseBrowserComponent("io.element.android.libraries.designsystem.atomic.atoms_MatrixBadgeAtomNegativePreview_null_DefaultGroup_MatrixBadgeAtomNegativePreview-Day_0_null", "Default Group", "MatrixBadgeAtomNegativePreview - Day", ComposableSingletons$MatrixBadgeAtomNegativePreviewDefaultGroupMatrixBadgeAtomNegativePreviewDayKt.lambda_1, null, null, 1952);
}
