/*
 * Captures every argument of a network contacts list call, including permission state, callbacks
 * and a defaults mask, and replays them into GPHCore.NetworkContactsListView when invoked with a
 * composer. Each of the four branches chosen by variant makes an identical call, so the result
 * does not depend on the variant value.
 */
package io.element.android.features.createroom.impl.components

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import com.giphy.sdk.core.GPHCore

/**
 * Field order matches the argument order of the forwarding call; defaults is passed through
 * untouched, and only changed is altered before use.
 */
class NetworkContactsListViewLambda10(
    @JvmField val contacts: List<*>,
    @JvmField val query: String,
    @JvmField val invites: List<*>,
    @JvmField val hasPermission: Boolean,
    @JvmField val isEnabled: Boolean,
    @JvmField val onSelect: (Any?) -> Unit,
    @JvmField val onDeselect: (Any?) -> Unit,
    @JvmField val onRequestPermission: () -> Unit,
    @JvmField val modifier: Modifier,
    @JvmField val trailingFlag: Boolean,
    @JvmField val changed: Int,
    @JvmField val defaults: Int,
    @JvmField val variant: Int,
) : Function2<ComposerImpl, Int, Unit> {

    override fun invoke(composer: ComposerImpl, flags: Int) {
        // Every variant recomposes the same network contacts list.
        when (variant) {
            0 -> {
                // Setting bit 0 with or 1 means a captured changed of 0 enters updateChangedFlags
                // as 1, while an odd mask enters unchanged.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                GPHCore.NetworkContactsListView(contacts, query, invites, hasPermission, isEnabled, onSelect, onDeselect, onRequestPermission, modifier, trailingFlag, composer,
                    updateChangedFlags, defaults)
            }
            1 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                GPHCore.NetworkContactsListView(contacts, query, invites, hasPermission, isEnabled, onSelect, onDeselect, onRequestPermission, modifier, trailingFlag, composer,
                    updateChangedFlags, defaults)
            }
            2 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                GPHCore.NetworkContactsListView(contacts, query, invites, hasPermission, isEnabled, onSelect, onDeselect, onRequestPermission, modifier, trailingFlag, composer,
                    updateChangedFlags, defaults)
            }
            else -> {
                // Reached for any variant other than 0, 1 or 2, including negative values, so
                // every variant still makes the call.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                GPHCore.NetworkContactsListView(contacts, query, invites, hasPermission, isEnabled, onSelect, onDeselect, onRequestPermission, modifier, trailingFlag, composer,
                    updateChangedFlags, defaults)
            }
        }
    }
}
