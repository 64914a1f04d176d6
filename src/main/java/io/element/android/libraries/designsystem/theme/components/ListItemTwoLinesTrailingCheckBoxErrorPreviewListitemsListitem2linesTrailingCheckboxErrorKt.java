/*
 * Registers one Showkase browser entry in the "List items" group, shown as "List item (2 lines) -
 * Trailing Checkbox - Error", whose content is the lambda_1 held by the matching
 * ComposableSingletons class.
 */
package io.element.android.libraries.designsystem.theme.components;

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent;

public abstract class ListItemTwoLinesTrailingCheckBoxErrorPreviewListitemsListitem2linesTrailingCheckboxErrorKt {
    /**
     * The key keeps the class's "CheckBox" spelling in its function part but "Checkbox" in its
     * display part, so edits must match both.
     */
    public static final ShowkaseBrowserComponent ListItemTwoLinesTrailingCheckBoxErrorPreviewListitemsListitem2linesTrailingCheckboxError = new ShowkaseBrowserComponent("io.element.android.libraries.designsystem.theme.components_ListItemTwoLinesTrailingCheckBoxErrorPreview_null_Listitems_Listitem(2lines)-TrailingCheckbox-Error_0_null", "List items", "List item (2 lines) - Trailing Checkbox - Error", ComposableSingletons$ListItemTwoLinesTrailingCheckBoxErrorPreviewListitemsListitem2linesTrailingCheckboxErrorKt.lambda_1, null, null, 1952);
}
