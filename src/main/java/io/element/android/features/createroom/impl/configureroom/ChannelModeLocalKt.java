/*
 * Declares LocalChannelMode, a dynamic composition local whose default value comes from
 * JoinRoomPresenter$$ExternalSyntheticLambda0 with id 1 and whose change policy is
 * NeverEqualPolicy.INSTANCE$3.
 */
package io.element.android.features.createroom.impl.configureroom;

import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.NeverEqualPolicy;

import io.element.android.features.joinroom.impl.JoinRoomPresenter$$ExternalSyntheticLambda0;

public abstract class ChannelModeLocalKt {
    public static final DynamicProvidableCompositionLocal LocalChannelMode = new DynamicProvidableCompositionLocal(NeverEqualPolicy.INSTANCE$3, new JoinRoomPresenter$$ExternalSyntheticLambda0(1));
}
