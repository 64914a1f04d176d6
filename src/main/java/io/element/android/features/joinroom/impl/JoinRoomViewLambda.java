/*
 * Packages a call to one of ten composable functions, together with its captured arguments, so it
 * can be run again later as a Function2. Each constructor fixes classId and stores its parameters
 * in the seven generic arg slots and in changed. invoke then uses classId to pick a branch, casts
 * the slots back to the types that composable expects, and calls it with the composer and adjusted
 * change flags. The slots a constructor writes and the slots the matching branch reads must stay
 * in step; otherwise a cast fails with ClassCastException.
 */
package io.element.android.features.joinroom.impl;

import android.net.Uri;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.tracing.Trace;

import coil.util._Collections;

import coil3.util.MimeTypeMap;

import com.bumble.appyx.core.integration.NodeHostKt$$ExternalSyntheticLambda1;

import io.element.android.features.createroom.impl.configureroom.RoomNameBottomSheetState;
import io.element.android.features.createroom.impl.root.CreateRoomRootState;
import io.element.android.features.login.impl.util.UtilKt;
import io.element.android.features.messages.impl.MessagesState;
import io.element.android.features.messages.impl.MessagesViewKt;
import io.element.android.features.messages.impl.actionlist.ActionListState;
import io.element.android.features.messages.impl.actionlist.ActionListViewKt;
import io.element.android.features.messages.impl.timeline.model.TimelineItem$Event;
import io.element.android.features.roomdetails.impl.rolesandpermissions.changeroles.MembersByRole;
import io.element.android.features.roomlist.impl.RoomListContentState$Rooms;
import io.element.android.features.roomlist.impl.RoomListState$ContextMenu$Shown;
import io.element.android.features.roomlist.impl.filters.RoomListFiltersState;
import io.element.android.features.share.impl.ShareViewKt;
import io.element.android.features.userprofile.api.UserProfileVerificationState;
import io.element.android.libraries.di.AppScope;
import io.element.android.libraries.di.RoomScope;
import io.element.android.libraries.matrix.api.room.RoomMember$Role;
import io.element.android.libraries.mediaviewer.impl.details.MediaBottomSheetState$MediaDetailsBottomSheetState;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

/**
 * invoke takes the composer as its first argument and an Integer as its second; it unboxes the
 * Integer and discards it.
 */
public final class JoinRoomViewLambda implements Function2 {
    /**
     * Selects the branch in invoke. The values 0 through 8 each name one composable, and any other
     * value falls to the default branch, which draws the media details bottom sheet.
     */
    public final int classId;
    /**
     * The slots arg0 to arg6 hold arguments of different types depending on classId. The digit in
     * a slot's name does not give that argument's position in the call; each branch decides the
     * order in which it reads the slots.
     */
    public final Object arg0;
    public final Object arg3;
    public final Object arg4;
    public final Object arg1;
    public final Object arg5;
    public final Object arg6;
    public final Object arg2;
    /**
     * Change flags captured with the call. invoke sets the lowest bit before passing them on, so
     * the stored value itself is never modified.
     */
    public final int changed;

    /**
     * Used for classId 1, the room name and avatar row. The callbacks go to arg1 and arg2 and the
     * other values to arg3 to arg6, and the branch for 1 reads them back in parameter order: arg0,
     * arg3, arg4, arg1, arg5, arg6, arg2.
     */
    public JoinRoomViewLambda(RoomNameBottomSheetState state, Uri uri, TextFieldValue value, Function0 function,
            NodeHostKt$$ExternalSyntheticLambda1 lambda, Modifier modifier, Function0 function1, int i) {
        this.classId = 1;
        this.arg0 = state;
        this.arg3 = uri;
        this.arg4 = value;
        this.arg1 = function;
        this.arg5 = lambda;
        this.arg6 = modifier;
        this.arg2 = function1;
        this.changed = i;
    }

    /**
     * Every branch follows the same steps: cast the composer, ignore the Integer, derive the
     * flags, call one composable and return Unit.INSTANCE.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The class id selects which composable this lambda re-invokes.
        switch (this.classId) {
            // No constructor hard-codes 0. This branch is reached through the nine-argument
            // constructor with two Function parameters, which fills arg0 to arg6 in parameter
            // order, the same order read here.
            case 0: {
                ComposerImpl composerImpl = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                // ORing 1 into changed sets its lowest bit before the flags are recomputed; for
                // example, a stored value of 6 becomes 7, while 7 stays 7.
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.changed | 1);
                MimeTypeMap.JoinRoomView((JoinRoomState) this.arg0, (Function0) this.arg1, (Function0) this.arg2, (Function0) this.arg3, (Function0) this.arg4, (Function0) this.arg5, (Modifier) this.arg6, composerImpl, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Reads arg3 as the Uri and arg4 as the TextFieldValue, matching where the
            // RoomNameBottomSheetState constructor put them.
            case 1: {
                ComposerImpl composerImpl2 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.changed | 1);
                _Collections.RoomNameWithAvatar((RoomNameBottomSheetState) this.arg0, (Uri) this.arg3, (TextFieldValue) this.arg4, (Function0) this.arg1, (NodeHostKt$$ExternalSyntheticLambda1) this.arg5, (Modifier) this.arg6, (Function0) this.arg2, composerImpl2, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Reads arg0 to arg6 in order, with arg6 cast to Function1. This matches the
            // two-Function constructor when it is called with i2 = 2.
            case 2: {
                ComposerImpl composerImpl3 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.changed | 1);
                Trace.CreateRoomActionButtonsList((CreateRoomRootState) this.arg0, (Function0) this.arg1, (Function0) this.arg2, (Function0) this.arg3, (Function0) this.arg4, (Function0) this.arg5, (Function1) this.arg6, composerImpl3, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Reads arg0, arg3, arg4, arg5, arg6, arg1, arg2. That is exactly the order in which
            // the MessagesState constructor stores its seven parameters, so the composable
            // receives them in their original order.
            case 3: {
                ComposerImpl composerImpl4 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.changed | 1);
                MessagesViewKt.MessagesViewComposerBottomSheetContents((MessagesState) this.arg0, (Function2) this.arg3, (MutableState) this.arg4, (MutableState) this.arg5, (Function1) this.arg6, (Function0) this.arg1, (Function0) this.arg2, composerImpl4, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // arg5 holds the timeline event and arg6 the modifier, the reverse of their order in
            // the call, as the ActionListState constructor stored them.
            case 4: {
                ComposerImpl composerImpl5 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.changed | 1);
                ActionListViewKt.ActionListViewContent((ActionListState) this.arg0, (Function1) this.arg3, (Function1) this.arg4, (Function0) this.arg1, (Function0) this.arg2, (Modifier) this.arg6, (TimelineItem$Event) this.arg5, composerImpl5, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Reads arg0 to arg6 in order, which fits the two-Function constructor with i2 = 5:
            // the role, the members and the list, then two Function1 callbacks, a LazyListState
            // and a ComposableLambdaImpl.
            case 5: {
                ComposerImpl composerImpl6 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.changed | 1);
                UtilKt.SearchResultsList((RoomMember$Role) this.arg0, (MembersByRole) this.arg1, (ImmutableList) this.arg2, (Function1) this.arg3, (Function1) this.arg4, (LazyListState) this.arg5, (ComposableLambdaImpl) this.arg6, composerImpl6, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // arg6 holds the single Function1 and sits fourth in the call, after the two Function0
            // slots arg1 and arg2, mirroring the ContextMenu constructor.
            case 6: {
                ComposerImpl composerImpl7 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.changed | 1);
                ShareViewKt.RoomListModalBottomSheetContent((RoomListState$ContextMenu$Shown) this.arg0, (Function0) this.arg1, (Function0) this.arg2, (Function1) this.arg6, (Function0) this.arg3, (Function0) this.arg4, (Function0) this.arg5, composerImpl7, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Reads arg0, arg3, arg4, arg1, arg2, arg5, arg6, which is the order used by the
            // RoomListContentState$Rooms constructor.
            case 7: {
                ComposerImpl composerImpl8 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.changed | 1);
                RoomScope.RoomsView((RoomListContentState$Rooms) this.arg0, (RoomListFiltersState) this.arg3, (Function1) this.arg4, (Function0) this.arg1, (Function0) this.arg2, (Function1) this.arg5, (Modifier) this.arg6, composerImpl8, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Reads arg0, arg2, arg3, arg4, arg5, arg1, arg6. This is the layout of the
            // constructor that takes four Objects, a Function1, a Function0 and a Modifier, so the
            // three Strings come from its first three parameters.
            case 8: {
                ComposerImpl composerImpl9 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.changed | 1);
                AppScope.UserProfileHeaderSection_YhAzRFQ((String) this.arg0, (String) this.arg2, (String) this.arg3, (UserProfileVerificationState) this.arg4, (Function1) this.arg5, (Function0) this.arg1, (Modifier) this.arg6, composerImpl9, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Catches every classId outside 0 to 8. It reads the same slot layout as branch 8, so
            // it pairs with the constructor that takes four Objects, a Function1, a Function0 and
            // a Modifier.
            default: {
                ComposerImpl composerImpl10 = (ComposerImpl) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.changed | 1);
                ShareViewKt.MediaDetailsBottomSheet((MediaBottomSheetState$MediaDetailsBottomSheetState) this.arg0, (Function1) this.arg2, (Function1) this.arg3, (Function1) this.arg4, (Function1) this.arg5, (Function0) this.arg1, (Modifier) this.arg6, composerImpl10, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Hard-codes classId 3. arg3 holds a Function2 here, not a plain function, and both
     * MutableState values are kept in arg4 and arg5.
     */
    public JoinRoomViewLambda(MessagesState messagesState, Function2 function2, MutableState mutableState, MutableState mutableState2, Function1 function1, Function0 function0, Function0 function02, int i) {
        this.classId = 3;
        this.arg0 = messagesState;
        this.arg3 = function2;
        this.arg4 = mutableState;
        this.arg5 = mutableState2;
        this.arg6 = function1;
        this.arg1 = function0;
        this.arg2 = function02;
        this.changed = i;
    }

    /**
     * Hard-codes classId 4. The modifier goes to arg6 and the event to arg5, matching the reads in
     * branch 4.
     */
    public JoinRoomViewLambda(ActionListState actionListState, Function1 function1, Function1 function12, Function0 function0, Function0 function02, Modifier modifier, TimelineItem$Event event, int i) {
        this.classId = 4;
        this.arg0 = actionListState;
        this.arg3 = function1;
        this.arg4 = function12;
        this.arg1 = function0;
        this.arg2 = function02;
        this.arg6 = modifier;
        this.arg5 = event;
        this.changed = i;
    }

    /**
     * Hard-codes classId 7, storing the filter state in arg3 and the modifier in arg6.
     */
    public JoinRoomViewLambda(RoomListContentState$Rooms rooms, RoomListFiltersState filtersState, Function1 function1, Function0 function0, Function0 function02, Function1 function12, Modifier modifier, int i) {
        this.classId = 7;
        this.arg0 = rooms;
        this.arg3 = filtersState;
        this.arg4 = function1;
        this.arg1 = function0;
        this.arg2 = function02;
        this.arg5 = function12;
        this.arg6 = modifier;
        this.changed = i;
    }

    /**
     * Hard-codes classId 6. The lone Function1 goes to arg6 so that the three remaining Function0
     * callbacks can fill arg3 to arg5.
     */
    public JoinRoomViewLambda(RoomListState$ContextMenu$Shown shown, Function0 function0, Function0 function02, Function1 function1, Function0 function03, Function0 function04, Function0 function05, int i) {
        this.classId = 6;
        this.arg0 = shown;
        this.arg1 = function0;
        this.arg2 = function02;
        this.arg6 = function1;
        this.arg3 = function03;
        this.arg4 = function04;
        this.arg5 = function05;
        this.changed = i;
    }

    /**
     * Generic constructor whose branch is chosen by i2. Its fifth and sixth parameters go to arg5
     * and arg1, the layout that branch 8 and the default branch expect.
     */
    public JoinRoomViewLambda(Object obj, Object obj2, Object obj3, Object obj4, Function1 function1, Function0 function0, Modifier modifier, int i, int i2) {
        // The caller must pass an i2 whose branch reads this slot layout; only then do the casts
        // in invoke succeed.
        this.classId = i2;
        this.arg0 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
        this.arg4 = obj4;
        this.arg5 = function1;
        this.arg1 = function0;
        this.arg6 = modifier;
        this.changed = i;
    }

    /**
     * Generic constructor that stores its seven values in arg0 to arg6 in order. This is the
     * layout that branches 0, 2 and 5 read, so i2 should be one of those.
     */
    public JoinRoomViewLambda(Object obj, Object obj2, Object obj3, Function function, Function function2, Object obj4, Object obj5, int i, int i2) {
        this.classId = i2;
        this.arg0 = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
        this.arg3 = function;
        this.arg4 = function2;
        this.arg5 = obj4;
        this.arg6 = obj5;
        this.changed = i;
    }
}
