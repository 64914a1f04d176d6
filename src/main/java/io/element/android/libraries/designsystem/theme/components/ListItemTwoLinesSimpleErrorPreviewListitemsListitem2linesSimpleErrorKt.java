/*
 * Registers one Showkase browser entry in the "List items" group, shown as "List item (2 lines) -
 * Simple - Error", whose content is the lambda_1 held by the matching ComposableSingletons class.
 */
package io.element.android.libraries.designsystem.theme.components;

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent;

public abstract class ListItemTwoLinesSimpleErrorPreviewListitemsListitem2linesSimpleErrorKt {
    /**
     * The key string joins package, preview function name and display path, which keeps it apart
     * from the other error entries.
     */
    public static final ShowkaseBrowserComponent ListItemTwoLinesSimpleErrorPreviewListitemsListitem2linesSimpleError = new ShowkaseBrowserComponent("io.element.android.libraries.designsystem.theme.components_ListItemTwoLinesSimpleErrorPreview_null_Listitems_Listitem(2lines)-Simple-Error_0_null", "List items", "List item (2 lines) - Simple - Error", ComposableSingletons$ListItemTwoLinesSimpleErrorPreviewListitemsListitem2linesSimpleErrorKt.lambda_1, null, null, 1952);
}
