/*
 * Holds the Night variant of the neutral badge preview in one static ShowkaseBrowserComponent,
 * built once when the class first loads.
 */
package io.element.android.libraries.designsystem.atomic.atoms;

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent;

public abstract class MatrixBadgeAtomNeutralPreviewDefaultGroupMatrixBadgeAtomNeutralPreviewNight1Kt {
    /**
     * The content is lambda_1 from the Night-specific ComposableSingletons class, and swapping it
     * for the Day one would show Day content under a Night label.
     */
    public static final ShowkaseBrowserComponent MatrixBadgeAtomNeutralPreviewDefaultGroupMatrixBadgeAtomNeutralPreviewNight1 = new ShowkaseBrowserComponent("io.element.android.libraries.designsystem.atomic.atoms_MatrixBadgeAtomNeutralPreview_null_DefaultGroup_MatrixBadgeAtomNeutralPreview-Night_1_null", "Default Group", "MatrixBadgeAtomNeutralPreview - Night", ComposableSingletons$MatrixBadgeAtomNeutralPreviewDefaultGroupMatrixBadgeAtomNeutralPreviewNight1Kt.lambda_1, null, null, 1952);
}
