/*
 * Registers one Showkase browser entry in the "List items" group, shown as "List item (2 lines) -
 * Trailing RadioButton - Error", whose content is the lambda_1 held by the matching
 * ComposableSingletons class.
 */
package io.element.android.libraries.designsystem.theme.components;

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent;

public abstract class ListItemTwoLinesTrailingRadioButtonErrorPreviewListitemsListitem2linesTrailingRadioButtonErrorKt {
    /**
     * The key string joins package, preview function name and display path, which keeps it apart
     * from the other error entries in this group.
     */
    public static final ShowkaseBrowserComponent ListItemTwoLinesTrailingRadioButtonErrorPreviewListitemsListitem2linesTrailingRadioButtonError = new ShowkaseBrowserComponent("io.element.android.libraries.designsystem.theme.components_ListItemTwoLinesTrailingRadioButtonErrorPreview_null_Listitems_Listitem(2lines)-TrailingRadioButton-Error_0_null", "List items", "List item (2 lines) - Trailing RadioButton - Error", ComposableSingletons$ListItemTwoLinesTrailingRadioButtonErrorPreviewListitemsListitem2linesTrailingRadioButtonErrorKt.lambda_1, null, null, 1952);
}
