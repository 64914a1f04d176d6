/*
 * Registers one Showkase browser entry in the "List items" group, shown as "List item (2 lines) -
 * Both Icons - Error", whose content is the lambda_1 held by the matching ComposableSingletons
 * class.
 */
package io.element.android.libraries.designsystem.theme.components;

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent;

public abstract class ListItemTwoLinesBothIconsErrorPreviewListitemsListitem2linesBothIconsErrorKt {
    /**
     * The first string is the entry key, built from package, preview function name and display
     * path, so it differs from the sibling error entries.
     */
    public static final ShowkaseBrowserComponent ListItemTwoLinesBothIconsErrorPreviewListitemsListitem2linesBothIconsError = new ShowkaseBrowserComponent("io.element.android.libraries.designsystem.theme.components_ListItemTwoLinesBothIconsErrorPreview_null_Listitems_Listitem(2lines)-BothIcons-Error_0_null", "List items", "List item (2 lines) - Both Icons - Error", ComposableSingletons$ListItemTwoLinesBothIconsErrorPreviewListitemsListitem2linesBothIconsErrorKt.lambda_1, null, null, 1952);
}
