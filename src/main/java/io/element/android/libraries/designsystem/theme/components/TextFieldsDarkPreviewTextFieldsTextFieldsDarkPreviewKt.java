/*
 * Registers the dark TextFields preview with the Showkase browser as a single static component.
 */
package io.element.android.libraries.designsystem.theme.components;

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent;

public abstract class TextFieldsDarkPreviewTextFieldsTextFieldsDarkPreviewKt {
    /**
     * Content comes from lambda_1 of the matching ComposableSingletons class, and the first string
     * is the entry's key.
     */
    public static final ShowkaseBrowserComponent TextFieldsDarkPreviewTextFieldsTextFieldsDarkPreview = new ShowkaseBrowserComponent("io.element.android.libraries.designsystem.theme.components_TextFieldsDarkPreview_null_TextFields_TextFieldsDarkPreview_0_null", "TextFields", "TextFieldsDarkPreview", ComposableSingletons$TextFieldsDarkPreviewTextFieldsTextFieldsDarkPreviewKt.lambda_1, null, 1000, 1696);
}
