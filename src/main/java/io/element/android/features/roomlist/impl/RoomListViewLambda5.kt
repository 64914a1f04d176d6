/*
 * Stores the inputs for either RoomListView (id 0) or RoomDetailsView (id 1) and repeats that call
 * when invoked with a composer. Each constructor fills all fourteen arg fields in the same order
 * its branch passes them, and invoke casts them back before the call. Two flag ints travel
 * alongside: arg12 gets bit 0 set, and arg13 is passed as is.
 */
package io.element.android.features.roomlist.impl

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import io.element.android.features.roomdetails.impl.RoomDetailsState
import io.element.android.libraries.matrix.ui.components.RoomDetailsView

/**
 * Recomposition callback for the room list or room details view; [classId] selects which one.
 */
class RoomListViewLambda5 : (Any?, Any?) -> Any? {
    val classId: Int
    val arg0: Any?
    val arg3: Function0<*>
    val arg1: Function1<*, *>
    val arg4: Function0<*>
    val arg5: Function0<*>
    val arg8: Function0<*>
    val arg6: Function1<*, *>
    val arg9: Function0<*>
    /**
     * Typed Function<*> because the room list stores a two-argument function here and room details
     * a no-argument one.
     */
    val arg2: Function<*>
    val arg7: Function1<*, *>
    /**
     * Holds a ComposableLambdaImpl for the room list, which passes it as content, and a
     * one-argument callback for room details.
     */
    val arg11: Function<*>
    val arg10: Modifier
    val arg12: Int
    val arg13: Int

    /**
     * Both branches make one view call and return Unit, passing the composer and the two derived
     * masks last.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val composerImpl = composer as ComposerImpl
        // For example, arg12 = 4 and arg13 = 0 reach the view as the results of
        // updateChangedFlags(5) and updateChangedFlags(0).
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(arg12 or 1)
        val updateChangedFlags1 = AnchoredGroupPath.updateChangedFlags(arg13)
        when (classId) {
            0 -> {
                RoomListView(arg0 as RoomListState, arg1 as (Any?) -> Unit, arg2 as (Any?, Any?) -> Unit, arg3 as () -> Unit, arg4 as () -> Unit, arg5 as () -> Unit, arg6 as (Any?) -> Unit, arg7 as (Any?) -> Unit, arg8 as () -> Unit, arg9 as () -> Unit, arg10, arg11 as ComposableLambdaImpl, composerImpl, updateChangedFlags, updateChangedFlags1)
                return Unit
            }
            else -> {
                RoomDetailsView(arg0 as RoomDetailsState, arg3 as () -> Unit, arg1 as (Any?) -> Unit, arg4 as () -> Unit, arg5 as () -> Unit, arg8 as () -> Unit, arg6 as (Any?) -> Unit, arg9 as () -> Unit, arg2 as () -> Unit, arg7 as (Any?) -> Unit, arg11 as (Any?) -> Unit, arg10, composerImpl, updateChangedFlags, updateChangedFlags1)
                return Unit
            }
        }
    }

    constructor(arg0: RoomDetailsState, arg3: Function0<*>, arg1: Function1<*, *>, arg4: Function0<*>, arg5: Function0<*>, arg8: Function0<*>, arg6: Function1<*, *>, arg9: Function0<*>, arg2: Function0<*>, arg7: Function1<*, *>, arg11: Function1<*, *>, arg10: Modifier, arg12: Int, arg13: Int) {
        this.classId = 1
        this.arg0 = arg0
        this.arg3 = arg3
        this.arg1 = arg1
        this.arg4 = arg4
        this.arg5 = arg5
        this.arg8 = arg8
        this.arg6 = arg6
        this.arg9 = arg9
        this.arg2 = arg2
        this.arg7 = arg7
        this.arg11 = arg11
        this.arg10 = arg10
        this.arg12 = arg12
        this.arg13 = arg13
    }

    constructor(arg0: RoomListState, arg1: Function1<*, *>, arg2: Function2<*, *, *>, arg3: Function0<*>, arg4: Function0<*>, arg5: Function0<*>, arg6: Function1<*, *>, arg7: Function1<*, *>, arg8: Function0<*>, arg9: Function0<*>, arg10: Modifier, arg11: ComposableLambdaImpl, arg12: Int, arg13: Int) {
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
        this.arg9 = arg9
        this.arg10 = arg10
        this.arg11 = arg11
        this.arg12 = arg12
        this.arg13 = arg13
    }
}
