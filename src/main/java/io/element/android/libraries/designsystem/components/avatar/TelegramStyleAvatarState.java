package io.element.android.libraries.designsystem.components.avatar;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.runtime.ParcelableSnapshotMutableState;

/**
 * Holds two snapshot states, so composables that read them recompose when they change.
 */
public final class TelegramStyleAvatarState {
    public final ParcelableSnapshotMutableState _expandedAvatar$delegate;
    public final ParcelableSnapshotMutableState _isExpanded$delegate;

    /**
     * Starts collapsed, with no expanded avatar.
     */
    public TelegramStyleAvatarState() {
        Boolean bool = Boolean.FALSE;
        // With NeverEqualPolicy every write notifies readers, even when the new value equals the
        // current one.
        NeverEqualPolicy neverEqualPolicy = NeverEqualPolicy.INSTANCE$3;
        this._isExpanded$delegate = AnchoredGroupPath.mutableStateOf(bool, neverEqualPolicy);
        this._expandedAvatar$delegate = AnchoredGroupPath.mutableStateOf(null, neverEqualPolicy);
    }

    public final boolean isExpanded() {
        return (Boolean) this._isExpanded$delegate.getValue();
    }
}
