/*
 * Holds snapshot-backed state for an avatar header that can expand, as a flag plus the avatar to
 * show while expanded.
 */
package io.element.android.libraries.designsystem.components.avatar;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class TelegramStyleAvatarState {
    public final MutableState<AvatarData> _expandedAvatar$delegate;
    public final MutableState<Boolean> _isExpanded$delegate;

    public TelegramStyleAvatarState() {
        Boolean bool = Boolean.FALSE;
        // neverEqualPolicy makes every write count as a change, even writing the same value again,
        // so readers of this state are always notified.
        this._isExpanded$delegate = SnapshotStateKt.mutableStateOf(bool, SnapshotStateKt.neverEqualPolicy());
        // Starts as null, so getExpandedAvatar returns null until setExpandedAvatar is called.
        this._expandedAvatar$delegate = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.neverEqualPolicy());
    }

    public final boolean isExpanded() {
        // The unboxing cannot fail, because the state starts as FALSE and setExpanded only stores
        // a primitive boolean.
        return (Boolean) this._isExpanded$delegate.getValue();
    }

    public final void setExpanded(boolean expanded) {
        this._isExpanded$delegate.setValue(expanded);
    }

    /** The avatar that the expanded header shows. */
    public final AvatarData getExpandedAvatar() {
        return this._expandedAvatar$delegate.getValue();
    }

    public final void setExpandedAvatar(AvatarData avatar) {
        this._expandedAvatar$delegate.setValue(avatar);
    }
}
