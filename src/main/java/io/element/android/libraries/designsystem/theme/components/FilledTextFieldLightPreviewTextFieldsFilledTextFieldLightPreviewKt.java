/*
 * Exposes the FilledTextFieldLightPreview composable as one static ShowkaseBrowserComponent in the
 * TextFields group, built at class load with its content taken from lambda_1 of the matching
 * ComposableSingletons class.
 */
package io.element.android.libraries.designsystem.theme.components;

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent;

public abstract class FilledTextFieldLightPreviewTextFieldsFilledTextFieldLightPreviewKt {
    public static final ShowkaseBrowserComponent FilledTextFieldLightPreviewTextFieldsFilledTextFieldLightPreview = new ShowkaseBrowserComponent("io.element.android.libraries.designsystem.theme.components_FilledTextFieldLightPreview_null_TextFields_FilledTextFieldLightPreview_0_null", "TextFields", "FilledTextFieldLightPreview", ComposableSingletons$FilledTextFieldLightPreviewTextFieldsFilledTextFieldLightPreviewKt.lambda_1, null, null, 1952);
}
