/*
 * Exposes the day variant of IconColorButtonPreview as a static ShowkaseBrowserComponent under
 * "Default Group". Its content comes from lambda_1 of the matching ComposableSingletons class.
 */
package io.element.android.libraries.designsystem.theme.components;

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent;

public abstract class IconColorButtonPreviewDefaultGroupIconColorButtonPreviewDayKt {
    public static final ShowkaseBrowserComponent IconColorButtonPreviewDefaultGroupIconColorButtonPreviewDay = new ShowkaseBrowserComponent("io.element.android.libraries.designsystem.theme.components_IconColorButtonPreview_null_DefaultGroup_IconColorButtonPreview-Day_0_null", "Default Group", "IconColorButtonPreview - Day", ComposableSingletons$IconColorButtonPreviewDefaultGroupIconColorButtonPreviewDayKt.lambda_1, null, null, 1952);
}
