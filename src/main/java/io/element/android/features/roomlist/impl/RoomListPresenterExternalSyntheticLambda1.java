/*
 * Provides zero-argument actions and derived values over one captured MutableState, chosen by
 * classId. Some branches write to the state (set it true, set it false, or flip it). Others read
 * it to compute something: whether a loaded room list is empty, which avatar actions to offer, the
 * user IDs of active members, whether a context menu is showing, a playable state, or whether a
 * media page at either end of a list is still loading. The caller has to pass a state whose value
 * type matches the chosen branch, because each branch casts the value without checking it first.
 */
package io.element.android.features.roomlist.impl;

import android.net.Uri;
import androidx.compose.runtime.MutableState;
import io.element.android.features.roomdetails.impl.members.SelectedSection;
import io.element.android.libraries.matrix.api.core.UserId;
import io.element.android.libraries.matrix.api.room.MatrixRoomMembersState;
import io.element.android.libraries.matrix.api.room.RoomMember;
import io.element.android.libraries.matrix.api.roomlist.RoomList;
import io.element.android.libraries.matrix.ui.media.AvatarAction;
import io.element.android.libraries.mediaviewer.impl.local.PlayableState;
import io.element.android.libraries.mediaviewer.impl.local.player.MediaPlayerControllerState;
import io.element.android.libraries.mediaviewer.impl.viewer.MediaViewerPageData;
import io.sentry.util.LogUtils;
import io.sentry.util.Objects;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

// Shared lambda body over one captured state; classId selects which one runs.
public final class RoomListPresenterExternalSyntheticLambda1 implements Function0 {
    /**
     * Fixed at construction. Values outside 0 to 28 go to the default branch.
     */
    public final /* synthetic */ int classId;
    /**
     * The one state every branch reads or writes. Writes go straight to this shared object, so
     * anything else observing it sees the change.
     */
    public final /* synthetic */ MutableState state;

    public /* synthetic */ RoomListPresenterExternalSyntheticLambda1(MutableState mutableState, int classId) {
        this.classId = classId;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                Object value = this.state.getValue();
                // True only when the value is Loaded with numberOfRooms equal to 0. For example,
                // Loaded with 3 rooms gives false, and NotLoaded gives false.
                return Boolean.valueOf((value instanceof RoomList.LoadingState.Loaded ? (RoomList.LoadingState.Loaded) value : null) != null && ((RoomList.LoadingState.Loaded) value).numberOfRooms == 0);
            case 1:
                // Cases 1, 11, 14, 15 and 16 set the state to true. Cases 3, 8, 10, 12, 13, 17, 24
                // and 25 set it to false.
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                // Remove appears only when the Uri in the state is not null, and filterNotNull
                // drops the null placeholder otherwise. With no Uri the list is TakePhoto,
                // ChoosePhoto; with a Uri it also ends in Remove.
                return Objects.toImmutableList(ArraysKt.filterNotNull(new AvatarAction[]{AvatarAction.TakePhoto.INSTANCE, AvatarAction.ChoosePhoto.INSTANCE, ((Uri) this.state.getValue()) != null ? AvatarAction.Remove.INSTANCE : null}));
            case 3:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(SelectedSection.MEMBERS);
                return Unit.INSTANCE;
            case 5:
                // The state must hold a MatrixRoomMembersState. Each active member's userId string
                // is wrapped in a UserId, keeping the same order.
                List<RoomMember> activeRoomMembers = LogUtils.activeRoomMembers((MatrixRoomMembersState) this.state.getValue());
                // The list is pre-sized to the member count, using 10 only when the count cannot
                // be read from a collection.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(activeRoomMembers, 10));
                Iterator<RoomMember> it = activeRoomMembers.iterator();
                while (it.hasNext()) {
                    arrayList.add(new UserId(((RoomMember) it.next()).userId));
                }
                return arrayList;
            case 6:
                // True exactly when the context menu state is Shown, and false for any other
                // variant.
                return Boolean.valueOf(this.state.getValue() instanceof RoomListState.ContextMenu.Shown);
            case 7:
                MutableState mutableState = this.state;
                // Flips the boolean: false becomes true and true becomes false. Cases 9 and 18 to
                // 23 do the same. A null value fails when it is unboxed.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                MutableState mutableState2 = this.state;
                mutableState2.setValue(Boolean.valueOf(!((Boolean) mutableState2.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                MutableState mutableState3 = this.state;
                mutableState3.setValue(Boolean.valueOf(!((Boolean) mutableState3.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 19:
                MutableState mutableState4 = this.state;
                mutableState4.setValue(Boolean.valueOf(!((Boolean) mutableState4.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 20:
                MutableState mutableState5 = this.state;
                mutableState5.setValue(Boolean.valueOf(!((Boolean) mutableState5.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 21:
                MutableState mutableState6 = this.state;
                mutableState6.setValue(Boolean.valueOf(!((Boolean) mutableState6.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 22:
                MutableState mutableState7 = this.state;
                mutableState7.setValue(Boolean.valueOf(!((Boolean) mutableState7.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 23:
                MutableState mutableState8 = this.state;
                mutableState8.setValue(Boolean.valueOf(!((Boolean) mutableState8.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 25:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 26:
                // Wraps the controller's isVisible flag in Playable. Case 27 does exactly the
                // same.
                return new PlayableState.Playable(((MediaPlayerControllerState) this.state.getValue()).isVisible);
            case 27:
                return new PlayableState.Playable(((MediaPlayerControllerState) this.state.getValue()).isVisible);
            case 28:
                // An empty list gives null from lastOrNull, so the result is false. It is true
                // only when the last page is Loading.
                return Boolean.valueOf(CollectionsKt.lastOrNull((List) this.state.getValue()) instanceof MediaViewerPageData.Loading);
            default:
                // Same test as case 28 but on the first page; an empty list again gives false.
                return Boolean.valueOf(CollectionsKt.firstOrNull((List) this.state.getValue()) instanceof MediaViewerPageData.Loading);
        }
    }
}
