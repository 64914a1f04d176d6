/*
 * Registers the light TextFields preview with the Showkase browser as a single static component.
 */
package io.element.android.libraries.designsystem.theme.components;

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent;

public abstract class TextFieldsLightPreviewTextFieldsTextFieldsLightPreviewKt {
    /**
     * Content comes from lambda_1 of the matching ComposableSingletons class, and the first string
     * is the entry's key.
     */
    public static final ShowkaseBrowserComponent TextFieldsLightPreviewTextFieldsTextFieldsLightPreview = new ShowkaseBrowserComponent("io.element.android.libraries.designsystem.theme.components_TextFieldsLightPreview_null_TextFields_TextFieldsLightPreview_0_null", "TextFields", "TextFieldsLightPreview", ComposableSingletons$TextFieldsLightPreviewTextFieldsTextFieldsLightPreviewKt.lambda_1, null, 1000, 1696);
}
