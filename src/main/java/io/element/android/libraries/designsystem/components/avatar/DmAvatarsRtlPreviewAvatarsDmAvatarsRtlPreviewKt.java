/*
 * Registers one browser entry for the Avatars group named DmAvatarsRtlPreview, whose content is
 * the lambda_1 composable.
 */
package io.element.android.libraries.designsystem.components.avatar;

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent;

public abstract class DmAvatarsRtlPreviewAvatarsDmAvatarsRtlPreviewKt {
    /**
     * The first argument is the unique key the browser uses; the remaining arguments are passed as
     * they stand.
     */
    public static final ShowkaseBrowserComponent DmAvatarsRtlPreviewAvatarsDmAvatarsRtlPreview = new ShowkaseBrowserComponent("io.element.android.libraries.designsystem.components.avatar_DmAvatarsRtlPreview_null_Avatars_DmAvatarsRtlPreview_0_null", "Avatars", "DmAvatarsRtlPreview", ComposableSingletons$DmAvatarsRtlPreviewAvatarsDmAvatarsRtlPreviewKt.lambda_1, null, null, 1952);
}
