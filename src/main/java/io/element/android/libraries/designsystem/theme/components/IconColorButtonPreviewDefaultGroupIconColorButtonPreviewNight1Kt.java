/*
 * Exposes the night variant of IconColorButtonPreview as a static ShowkaseBrowserComponent under
 * "Default Group". Its key carries index 1 and its content comes from lambda_1.
 */
package io.element.android.libraries.designsystem.theme.components;

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent;

public abstract class IconColorButtonPreviewDefaultGroupIconColorButtonPreviewNight1Kt {
    public static final ShowkaseBrowserComponent IconColorButtonPreviewDefaultGroupIconColorButtonPreviewNight1 = new ShowkaseBrowserComponent("io.element.android.libraries.designsystem.theme.components_IconColorButtonPreview_null_DefaultGroup_IconColorButtonPreview-Night_1_null", "Default Group", "IconColorButtonPreview - Night", ComposableSingletons$IconColorButtonPreviewDefaultGroupIconColorButtonPreviewNight1Kt.lambda_1, null, null, 1952);
}
