/*
 * Holds the captured arguments of a contacts list call and, when invoked with a composer, forwards
 * them to GPHCore.ContactsListView together with that composer and an adjusted changed mask. The
 * variant field selects a branch, yet both branches pass the same values in the same order.
 */
package io.element.android.features.createroom.impl.components

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import com.giphy.sdk.core.GPHCore

class NetworkContactsListViewLambda0(
    @JvmField val query: String,
    @JvmField val contacts: List<*>,
    @JvmField val invites: List<*>,
    @JvmField val onSelect: (Any?) -> Unit,
    @JvmField val onDeselect: (Any?) -> Unit,
    @JvmField val modifier: Modifier,
    @JvmField val changed: Int,
    @JvmField val variant: Int,
) : Function2<ComposerImpl, Int, Unit> {

    override fun invoke(composer: ComposerImpl, flags: Int) {
        // Every variant recomposes the same contacts list.
        when (variant) {
            0 -> {
                // OR-ing 1 sets the lowest bit of the captured mask before adjustment, so a
                // changed of 6 goes in as 7 and a changed of 7 stays 7.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val modifier = modifier
                GPHCore.ContactsListView(query, contacts, invites, onSelect, onDeselect, modifier, composer, updateChangedFlags)
            }
            else -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val onDeselect = onDeselect
                val modifier = modifier
                GPHCore.ContactsListView(query, contacts, invites, onSelect, onDeselect, modifier, composer, updateChangedFlags)
            }
        }
    }
}
