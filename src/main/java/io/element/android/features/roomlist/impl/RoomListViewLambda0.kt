/*
 * Holds the arguments for one of seven views and repeats that view call when invoked with a
 * composer, so the view can be run again with the same inputs. Each constructor stores a fixed
 * classId from 0 to 6 and assigns every arg field. invoke switches on that id, casts each field
 * back to the type that view takes, and passes the composer plus flags derived from arg8. Each
 * constructor lists its parameters in the same order as the call in its branch, so an arg number
 * does not give a call position.
 */
package io.element.android.features.roomlist.impl

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.material3.DefaultDrawerItemsColor
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import io.element.android.features.messages.impl.NavigationItemMenu
import io.element.android.features.messages.impl.timeline.model.TimelineItem
import io.element.android.features.messages.impl.timeline.protection.TimelineProtectionState
import io.element.android.features.preferences.impl.notifications.NotificationSettingsState
import io.element.android.features.roomlist.impl.filters.RoomListFiltersState
import io.element.android.features.securebackup.impl.root.SecureBackupRootState
import io.element.android.features.userprofile.api.UserProfileState
import io.element.android.libraries.architecture.NotificationSettingsContentView
import io.element.android.libraries.architecture.SecureBackupRootView
import io.element.android.libraries.di.RoomScope
import io.element.android.libraries.di.SessionScope

/**
 * Recomposition callback shared by several views; [classId] selects the view and
 * how the captured arguments are passed to it.
 */
class RoomListViewLambda0 : (Any?, Any?) -> Any? {
    /**
     * Fixed per constructor, from 0 for RoomListState to 6 for UserProfileState. The casts in
     * invoke depend on it, and a field holding the wrong type makes a cast throw
     * ClassCastException.
     */
    val classId: Int
    /**
     * Always the first argument of the view call: a state object in most branches, and composable
     * content in branch 3.
     */
    val arg0: Any?
    val arg1: Function0<*>
    /**
     * Typed Any? because branches 0, 1, 3, 4, 5 and 6 store a Modifier here, while branch 2 stores
     * a one-argument callback.
     */
    val arg7: Any?
    val arg2: Function<*>
    /**
     * Holds a TimelineProtectionState in branch 1, a two-argument function in branches 3 and 6,
     * and a no-argument function in the rest.
     */
    val arg4: Any?
    val arg5: Any?
    val arg3: Any?
    val arg6: Any?
    val arg8: Int

    /**
     * Each branch makes exactly one view call and returns Unit; the flags passed on come from
     * arg8.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val composerImpl = composer as ComposerImpl
        // OR with 1 sets bit 0 whatever arg8 holds: arg8 = 6 becomes 7, while arg8 = 7 stays 7,
        // and that value then goes through updateChangedFlags.
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(arg8 or 1)
        // Branches 0 to 5 match their constructors, and else takes 6, the only other id any
        // constructor sets, so a new id needs its own branch above else.
        when (classId) {
            0 -> {
                RoomListScaffold(arg0 as RoomListState, arg1 as () -> Unit, arg2 as () -> Unit, arg3 as (Any?) -> Unit, arg4 as () -> Unit, arg5 as () -> Unit, arg6 as (Any?) -> Unit, arg7 as Modifier, composerImpl, updateChangedFlags)
                return Unit
            }
            1 -> {
                TimelineItemEventContentViewWrapper(arg0 as TimelineItem.Event, arg4 as TimelineProtectionState, arg1 as () -> Unit, arg3 as (Any?) -> Unit, arg6 as (Any?) -> Unit, arg2 as () -> Unit, arg5 as (Any?) -> Unit, arg7 as Modifier, composerImpl, updateChangedFlags)
                return Unit
            }
            2 -> {
                // This is the only branch without a Modifier: arg7 is passed seventh as a
                // one-argument callback.
                NotificationSettingsContentView(arg0 as NotificationSettingsState.MatrixSettings.Valid, arg5 as NotificationSettingsState, arg3 as (Any?) -> Unit, arg1 as () -> Unit, arg2 as () -> Unit, arg6 as (Any?) -> Unit, arg7 as (Any?) -> Unit, arg4 as () -> Unit, composerImpl, updateChangedFlags)
                return Unit
            }
            3 -> {
                // Here arg0 is composable content, and the Modifier arg7 is passed third rather
                // than eighth.
                NavigationItemMenu(arg0 as ComposableLambdaImpl, arg1 as () -> Unit, arg7 as Modifier, arg2 as (Any?, Any?) -> Unit, arg4 as (Any?, Any?) -> Unit, arg5 as Shape, arg3 as DefaultDrawerItemsColor, arg6 as MutableInteractionSourceImpl, composerImpl, updateChangedFlags)
                return Unit
            }
            4 -> {
                RoomScope.RoomListContentView(arg0 as RoomListContentState, arg5 as RoomListFiltersState, arg3 as (Any?) -> Unit, arg1 as () -> Unit, arg2 as () -> Unit, arg6 as (Any?) -> Unit, arg4 as () -> Unit, arg7 as Modifier, composerImpl, updateChangedFlags)
                return Unit
            }
            5 -> {
                SecureBackupRootView(arg0 as SecureBackupRootState, arg1 as () -> Unit, arg2 as () -> Unit, arg4 as () -> Unit, arg5 as () -> Unit, arg3 as () -> Unit, arg6 as () -> Unit, arg7 as Modifier, composerImpl, updateChangedFlags)
                return Unit
            }
            else -> {
                SessionScope.UserProfileView(arg0 as UserProfileState, arg1 as () -> Unit, arg3 as (Any?) -> Unit, arg6 as (Any?) -> Unit, arg2 as () -> Unit, arg4 as (Any?, Any?) -> Unit, arg5 as (Any?) -> Unit, arg7 as Modifier, composerImpl, updateChangedFlags)
                return Unit
            }
        }
    }

    /**
     * Parameters follow UserProfileView's order, so arg3 comes third and arg2 fifth; the call in
     * invoke must keep that order.
     */
    constructor(arg0: UserProfileState, arg1: Function0<*>, arg3: Function1<*, *>, arg6: Function1<*, *>, arg2: Function0<*>, arg4: Function2<*, *, *>, arg5: Function1<*, *>, arg7: Modifier, arg8: Int) {
        this.classId = 6
        this.arg0 = arg0
        this.arg1 = arg1
        this.arg3 = arg3
        this.arg6 = arg6
        this.arg2 = arg2
        this.arg4 = arg4
        this.arg5 = arg5
        this.arg7 = arg7
        this.arg8 = arg8
    }

    constructor(arg0: SecureBackupRootState, arg1: Function0<*>, arg2: Function0<*>, arg4: Function0<*>, arg5: Function0<*>, arg3: Function0<*>, arg6: Function0<*>, arg7: Modifier, arg8: Int) {
        this.classId = 5
        this.arg0 = arg0
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg4 = arg4
        this.arg5 = arg5
        this.arg3 = arg3
        this.arg6 = arg6
        this.arg7 = arg7
        this.arg8 = arg8
    }

    constructor(arg0: RoomListContentState, arg5: RoomListFiltersState, arg3: Function1<*, *>, arg1: Function0<*>, arg2: Function0<*>, arg6: Function1<*, *>, arg4: Function0<*>, arg7: Modifier, arg8: Int) {
        this.classId = 4
        this.arg0 = arg0
        this.arg5 = arg5
        this.arg3 = arg3
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg6 = arg6
        this.arg4 = arg4
        this.arg7 = arg7
        this.arg8 = arg8
    }

    constructor(arg0: ComposableLambdaImpl, arg1: Function0<*>, arg7: Modifier, arg2: Function2<*, *, *>, arg4: Function2<*, *, *>, arg5: Shape, arg3: DefaultDrawerItemsColor, arg6: MutableInteractionSourceImpl, arg8: Int) {
        this.classId = 3
        this.arg0 = arg0
        this.arg1 = arg1
        this.arg7 = arg7
        this.arg2 = arg2
        this.arg4 = arg4
        this.arg5 = arg5
        this.arg3 = arg3
        this.arg6 = arg6
        this.arg8 = arg8
    }

    /**
     * There is no Modifier parameter here; arg7 receives a one-argument callback and arg4 a
     * no-argument one.
     */
    constructor(arg0: NotificationSettingsState.MatrixSettings.Valid, arg5: NotificationSettingsState, arg3: Function1<*, *>, arg1: Function0<*>, arg2: Function0<*>, arg6: Function1<*, *>, arg7: Function1<*, *>, arg4: Function0<*>, arg8: Int) {
        this.classId = 2
        this.arg0 = arg0
        this.arg5 = arg5
        this.arg3 = arg3
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg6 = arg6
        this.arg7 = arg7
        this.arg4 = arg4
        this.arg8 = arg8
    }

    constructor(arg0: TimelineItem.Event, arg4: TimelineProtectionState, arg1: Function0<*>, arg3: Function1<*, *>, arg6: Function1<*, *>, arg2: Function0<*>, arg5: Function1<*, *>, arg7: Modifier, arg8: Int) {
        this.classId = 1
        this.arg0 = arg0
        this.arg4 = arg4
        this.arg1 = arg1
        this.arg3 = arg3
        this.arg6 = arg6
        this.arg2 = arg2
        this.arg5 = arg5
        this.arg7 = arg7
        this.arg8 = arg8
    }

    constructor(arg0: RoomListState, arg1: Function0<*>, arg2: Function0<*>, arg3: Function1<*, *>, arg4: Function0<*>, arg5: Function0<*>, arg6: Function1<*, *>, arg7: Modifier, arg8: Int) {
        this.classId = 0
        this.arg0 = arg0
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
        this.arg4 = arg4
        this.arg5 = arg5
        this.arg6 = arg6
        this.arg7 = arg7
        this.arg8 = arg8
    }
}
