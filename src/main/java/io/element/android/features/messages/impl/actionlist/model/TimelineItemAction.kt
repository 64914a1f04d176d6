package io.element.android.features.messages.impl.actionlist.model

import androidx.annotation.StringRes
import ir.lannoren.messenger.R

/** What can be done with a message from its long-press menu. */
enum class TimelineItemAction(@StringRes val titleRes: Int, val destructive: Boolean = false) {
    Reply(R.string.action_reply),
    Forward(R.string.action_forward),
    Copy(R.string.action_copy),
    Edit(R.string.action_edit),
    Pin(R.string.action_pin),
    Unpin(R.string.action_unpin),
    Select(R.string.action_select),
    Redact(R.string.action_remove, destructive = true),
}
