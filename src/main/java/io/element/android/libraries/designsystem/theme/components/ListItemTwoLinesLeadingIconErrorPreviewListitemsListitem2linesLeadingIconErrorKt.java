/*
 * Registers one Showkase browser entry in the "List items" group, shown as "List item (2 lines) -
 * Leading Icon - Error", whose content is the lambda_1 held by the matching ComposableSingletons
 * class.
 */
package io.element.android.libraries.designsystem.theme.components;

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent;

public abstract class ListItemTwoLinesLeadingIconErrorPreviewListitemsListitem2linesLeadingIconErrorKt {
    /**
     * The key string joins package, preview function name and display path, which keeps it apart
     * from the other error entries.
     */
    public static final ShowkaseBrowserComponent ListItemTwoLinesLeadingIconErrorPreviewListitemsListitem2linesLeadingIconError = new ShowkaseBrowserComponent("io.element.android.libraries.designsystem.theme.components_ListItemTwoLinesLeadingIconErrorPreview_null_Listitems_Listitem(2lines)-LeadingIcon-Error_0_null", "List items", "List item (2 lines) - Leading Icon - Error", ComposableSingletons$ListItemTwoLinesLeadingIconErrorPreviewListitemsListitem2linesLeadingIconErrorKt.lambda_1, null, null, 1952);
}
