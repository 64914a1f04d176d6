/*
 * Packs the arguments of one of four composables so that it can be called again later with a fresh
 * composer. Each constructor stores its parameters in the same slots (subject, two functions,
 * flag, last argument and changed) and either fixes classId or accepts it. invoke then casts the
 * slots back to the types the chosen composable expects. The casts only succeed when the
 * constructor that set classId stored matching types, so each caller must pair the right
 * constructor with the right classId.
 */
package io.element.android.features.roomdetails.impl

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import com.google.common.math.IntMath
import io.element.android.features.createroom.api.contacts.NetworkContact
import io.element.android.features.roomdetails.impl.members.RoomMemberWithIdentityState
import kotlin.io.ByteStreamsKt
import kotlinx.collections.immutable.ImmutableList

// Shared restart lambda; classId selects which composable is recomposed.
class ContentPagerViewKtExternalSyntheticLambda5 : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke: 0 is MemberPage, 1 is NetworkContactItem, 2 is MemberItem, and
     * any other value is AvatarActionBottomSheet.
     */
    val classId: Int
    val subject: Any?
    val firstFunction: Function<*>
    val flag: Boolean
    val secondFunction: Function<*>
    val lastArgument: Any?
    val changed: Int

    /**
     * This constructor always sets classId 2 and keeps the parameter order in which invoke passes
     * them to MemberItem.
     */
    constructor(
        state: RoomMemberWithIdentityState,
        function: Function1<*, *>,
        flag: Boolean,
        function1: Function1<*, *>,
        function2: Function1<*, *>,
        changed: Int,
    ) {
        this.classId = 2
        this.subject = state
        this.firstFunction = function
        this.flag = flag
        this.secondFunction = function1
        this.lastArgument = function2
        this.changed = changed
    }

    /**
     * The caller picks classId here. invoke treats 0 as a member page and any value other than 0,
     * 1 and 2 as an avatar action sheet, so the list, functions and last argument must fit
     * whichever branch is selected.
     */
    constructor(
        list: List<*>,
        flag: Boolean,
        function: Function1<*, *>,
        function1: Function<*>,
        argument: Any?,
        changed: Int,
        classId: Int,
    ) {
        this.classId = classId
        this.subject = list
        this.flag = flag
        this.firstFunction = function
        this.secondFunction = function1
        this.lastArgument = argument
        this.changed = changed
    }

    /**
     * This constructor always sets classId 1 and puts the modifier into lastArgument.
     */
    constructor(
        flag: Boolean,
        contact: NetworkContact,
        function: Function0<*>,
        function1: Function0<*>,
        modifier: Modifier,
        changed: Int,
    ) {
        this.classId = 1
        this.flag = flag
        this.subject = contact
        this.firstFunction = function
        this.secondFunction = function1
        this.lastArgument = modifier
        this.changed = changed
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId) {
            0 -> {
                val composer = p1 as ComposerImpl
                // changed gets its lowest bit set before conversion, so 0 becomes 1; every branch
                // below does the same.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                ContentPagerViewKt.MemberPage(
                    subject as List<*>,
                    flag,
                    firstFunction as Function1<*, *>,
                    secondFunction as Function1<*, *>,
                    lastArgument as Function1<*, *>,
                    composer,
                    updateChangedFlags,
                )
                return Unit
            }
            1 -> {
                val composer = p1 as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                IntMath.NetworkContactItem(
                    flag,
                    subject as NetworkContact,
                    firstFunction as Function0<*>,
                    secondFunction as Function0<*>,
                    lastArgument as Modifier,
                    composer,
                    updateChangedFlags,
                )
                return Unit
            }
            2 -> {
                val composer = p1 as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // This branch serves the member-row constructor, and flag is passed third here,
                // between the first and second function slots.
                ContentPagerViewKt.MemberItem(
                    subject as RoomMemberWithIdentityState,
                    firstFunction as Function1<*, *>,
                    flag,
                    secondFunction as Function1<*, *>,
                    lastArgument as Function1<*, *>,
                    composer,
                    updateChangedFlags,
                )
                return Unit
            }
            else -> {
                val composer = p1 as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                ByteStreamsKt.AvatarActionBottomSheet(
                    subject as ImmutableList<*>,
                    flag,
                    firstFunction as Function1<*, *>,
                    secondFunction as Function0<*>,
                    lastArgument as Modifier,
                    composer,
                    updateChangedFlags,
                )
                return Unit
            }
        }
    }
}
