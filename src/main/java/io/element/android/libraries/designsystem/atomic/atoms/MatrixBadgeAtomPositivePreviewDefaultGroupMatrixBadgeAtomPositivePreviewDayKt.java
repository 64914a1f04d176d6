/*
 * Publishes the Day variant of the positive badge preview as a static ShowkaseBrowserComponent so
 * it appears under Default Group in the browser.
 */
package io.element.android.libraries.designsystem.atomic.atoms;

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent;

public abstract class MatrixBadgeAtomPositivePreviewDefaultGroupMatrixBadgeAtomPositivePreviewDayKt {
    /**
     * The display name "MatrixBadgeAtomPositivePreview - Day" is what the browser shows, while the
     * long first string serves as the lookup key.
     */
    public static final ShowkaseBrowserComponent MatrixBadgeAtomPositivePreviewDefaultGroupMatrixBadgeAtomPositivePreviewDay = new ShowkaseBrowserComponent("io.element.android.libraries.designsystem.atomic.atoms_MatrixBadgeAtomPositivePreview_null_DefaultGroup_MatrixBadgeAtomPositivePreview-Day_0_null", "Default Group", "MatrixBadgeAtomPositivePreview - Day", ComposableSingletons$MatrixBadgeAtomPositivePreviewDefaultGroupMatrixBadgeAtomPositivePreviewDayKt.lambda_1, null, null, 1952);
}
