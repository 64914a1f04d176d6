/*
 * Exposes the Night variant of the negative badge preview as a static ShowkaseBrowserComponent,
 * grouped under Default Group alongside its Day entry.
 */
package io.element.android.libraries.designsystem.atomic.atoms;

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent;

public abstract class MatrixBadgeAtomNegativePreviewDefaultGroupMatrixBadgeAtomNegativePreviewNight1Kt {
    /**
     * Only the key suffix _1_null, the Night display name and the ComposableSingletons source
     * differ from the Day entry, and the remaining arguments match it.
     */
    public static final ShowkaseBrowserComponent MatrixBadgeAtomNegativePreviewDefaultGroupMatrixBadgeAtomNegativePreviewNight1 = new ShowkaseBrowserComponent("io.element.android.libraries.designsystem.atomic.atoms_MatrixBadgeAtomNegativePreview_null_DefaultGroup_MatrixBadgeAtomNegativePreview-Night_1_null", "Default Group", "MatrixBadgeAtomNegativePreview - Night", ComposableSingletons$MatrixBadgeAtomNegativePreviewDefaultGroupMatrixBadgeAtomNegativePreviewNight1Kt.lambda_1, null, null, 1952);
}
