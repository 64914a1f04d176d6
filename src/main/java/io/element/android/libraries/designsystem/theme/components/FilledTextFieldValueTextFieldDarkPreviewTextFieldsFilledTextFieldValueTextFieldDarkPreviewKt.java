/*
 * Exposes the dark-theme FilledTextFieldValueTextFieldDarkPreview composable as one static
 * ShowkaseBrowserComponent in the TextFields group. It is created at class load, and lambda_1 of
 * the matching ComposableSingletons class supplies the content it shows.
 */
package io.element.android.libraries.designsystem.theme.components;

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent;

public abstract class FilledTextFieldValueTextFieldDarkPreviewTextFieldsFilledTextFieldValueTextFieldDarkPreviewKt {
    public static final ShowkaseBrowserComponent FilledTextFieldValueTextFieldDarkPreviewTextFieldsFilledTextFieldValueTextFieldDarkPreview = new ShowkaseBrowserComponent("io.element.android.libraries.designsystem.theme.components_FilledTextFieldValueTextFieldDarkPreview_null_TextFields_FilledTextFieldValueTextFieldDarkPreview_0_null", "TextFields", "FilledTextFieldValueTextFieldDarkPreview", ComposableSingletons$FilledTextFieldValueTextFieldDarkPreviewTextFieldsFilledTextFieldValueTextFieldDarkPreviewKt.lambda_1, null, null, 1952);
}
