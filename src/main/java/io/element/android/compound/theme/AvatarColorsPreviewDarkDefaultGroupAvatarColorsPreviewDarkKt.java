/*
 * Registers one Showkase browser entry for the dark avatar colours preview, naming it
 * AvatarColorsPreviewDark in the group Default Group and rendering it through lambda_1 of the
 * ComposableSingletons class.
 */
package io.element.android.compound.theme;

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent;

public abstract class AvatarColorsPreviewDarkDefaultGroupAvatarColorsPreviewDarkKt {
    public static final ShowkaseBrowserComponent AvatarColorsPreviewDarkDefaultGroupAvatarColorsPreviewDark = new ShowkaseBrowserComponent("io.element.android.compound.theme_AvatarColorsPreviewDark_null_DefaultGroup_AvatarColorsPreviewDark_0_null", "Default Group", "AvatarColorsPreviewDark", ComposableSingletons$AvatarColorsPreviewDarkDefaultGroupAvatarColorsPreviewDarkKt.lambda_1, null, null, 1952);
}
