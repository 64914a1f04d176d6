/*
 * Runs after a contact is saved: shows a short success toast, then passes the current name and
 * phone values to onNewContactAdded.
 */
package io.element.android.features.createroom.impl.contacts

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import ir.lannoren.messenger.R

internal class SaveSuccessCallback(
    private val context: Context,
    private val onNewContactAdded: (String, String) -> Unit,
    private val nameState: MutableState<String>,
    private val phoneState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        Toast.makeText(context, R.string.screen_new_contact_successfully_saved, Toast.LENGTH_SHORT).show()
        // The values are read when the callback fires, not when it was built.
        onNewContactAdded.invoke(nameState.value, phoneState.value)
    }
}
