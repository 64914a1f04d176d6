/*
 * Combines two captured MutableStates into one derived value chosen by classId. Each branch reads
 * both states once, casts them to the types that branch expects, and returns a flag or a state
 * object. The branches cover: whether the room list is still loading, which room-address state to
 * show, whether knock requests can be handled, which protection rendering to use, whether a poll
 * form has changed, whether poll history is empty or busy, a two-flag condition, and whether
 * backup or recovery needs attention. No state is written.
 */
package io.element.android.features.roomlist.impl;

import androidx.compose.runtime.MutableState;
import io.element.android.features.createroom.impl.joinbyaddress.RoomAddressState;
import io.element.android.features.knockrequests.impl.data.KnockRequestPermissions;
import io.element.android.features.messages.impl.timeline.protection.ProtectionState;
import io.element.android.features.poll.impl.create.PollFormState;
import io.element.android.features.poll.impl.history.model.PollHistoryItems;
import io.element.android.libraries.architecture.AsyncData;
import io.element.android.libraries.matrix.api.encryption.BackupState;
import io.element.android.libraries.matrix.api.encryption.RecoveryState;
import io.element.android.libraries.matrix.api.roomlist.RoomList;
import io.element.android.libraries.matrix.api.timeline.Timeline;
import io.sentry.util.Objects;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.collections.immutable.ImmutableList;

// Shared lambda body over two captured states; classId selects which one runs.
public final class RoomListPresenterExternalSyntheticLambda2 implements Function0 {
    /**
     * Fixed at construction. Any value other than 0 to 6 goes to the default branch.
     */
    public final /* synthetic */ int classId;
    public final /* synthetic */ MutableState state;
    public final /* synthetic */ MutableState otherState;

    public /* synthetic */ RoomListPresenterExternalSyntheticLambda2(MutableState mutableState, MutableState mutableState2, int classId) {
        this.classId = classId;
        this.state = mutableState;
        this.otherState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Boolean bool;
        switch (this.classId) {
            case 0:
                // True when the first state equals NotLoaded or the second is AsyncData.Loading.
                // Either condition alone is enough.
                return Boolean.valueOf(Intrinsics.areEqual(this.state.getValue(), RoomList.LoadingState.NotLoaded.INSTANCE) || (this.otherState.getValue() instanceof AsyncData.Loading));
            case 1:
                boolean booleanValue = ((Boolean) this.state.getValue()).booleanValue();
                MutableState mutableState = this.otherState;
                // The second state is passed through when the flag is true or it already holds
                // RoomFound. For example, with the flag false and any non-found state, the result
                // is Unknown.
                if (booleanValue || (mutableState.getValue() instanceof RoomAddressState.RoomFound)) {
                    return (RoomAddressState) mutableState.getValue();
                }
                return RoomAddressState.Unknown.INSTANCE;
            case 2:
                // Needs both the permission to handle requests and at least one request. An empty
                // list gives false even when canHandle is true.
                return Boolean.valueOf(((KnockRequestPermissions) this.state.getValue()).canHandle && !((ImmutableList) this.otherState.getValue()).isEmpty());
            case 3:
                // When the flag is true, only the IDs in the second state's set are rendered,
                // copied into an immutable set. Otherwise everything is rendered.
                return ((Boolean) this.state.getValue()).booleanValue() ? new ProtectionState.RenderOnly(Objects.toImmutableSet((Set) this.otherState.getValue())) : ProtectionState.RenderAll.INSTANCE;
            case 4:
                // Compares the two forms with equals. Different forms give true; equal forms, or
                // both null, give false.
                return Boolean.valueOf(!Intrinsics.areEqual((PollFormState) this.state.getValue(), (PollFormState) this.otherState.getValue()));
            case 5:
                // True when there are no poll history items, or while the timeline is paginating.
                return Boolean.valueOf(((PollHistoryItems) this.state.getValue()).size == 0 || ((Timeline.PaginationStatus) this.otherState.getValue()).isPaginating);
            case 6:
                // True only for the pair (false, true); the three other combinations give false.
                if (!((Boolean) this.state.getValue()).booleanValue() && ((Boolean) this.otherState.getValue()).booleanValue()) {
                    bool = Boolean.TRUE;
                } else {
                    bool = Boolean.FALSE;
                }
                return bool;
            default:
                // True when backup is UNKNOWN or recovery is DISABLED or INCOMPLETE. For example,
                // recovery INCOMPLETE gives true whatever the backup state is.
                boolean backupUnknown = CollectionsKt.listOf(BackupState.UNKNOWN).contains((BackupState) this.state.getValue());
                boolean recoveryNotSetUp = CollectionsKt.listOf((Object[]) new RecoveryState[]{RecoveryState.DISABLED, RecoveryState.INCOMPLETE}).contains((RecoveryState) this.otherState.getValue());
                return Boolean.valueOf(backupUnknown || recoveryNotSetUp);
        }
    }
}
