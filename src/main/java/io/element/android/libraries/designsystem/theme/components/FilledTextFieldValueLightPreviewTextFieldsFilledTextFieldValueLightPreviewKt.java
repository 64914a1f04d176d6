/*
 * Exposes the FilledTextFieldValueLightPreview composable as one static ShowkaseBrowserComponent
 * in the TextFields group. It is created at class load, with lambda_1 of the matching
 * ComposableSingletons class as its content.
 */
package io.element.android.libraries.designsystem.theme.components;

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent;

public abstract class FilledTextFieldValueLightPreviewTextFieldsFilledTextFieldValueLightPreviewKt {
    public static final ShowkaseBrowserComponent FilledTextFieldValueLightPreviewTextFieldsFilledTextFieldValueLightPreview = new ShowkaseBrowserComponent("io.element.android.libraries.designsystem.theme.components_FilledTextFieldValueLightPreview_null_TextFields_FilledTextFieldValueLightPreview_0_null", "TextFields", "FilledTextFieldValueLightPreview", ComposableSingletons$FilledTextFieldValueLightPreviewTextFieldsFilledTextFieldValueLightPreviewKt.lambda_1, null, null, 1952);
}
