/*
 * Validates the new-contact form and saves it, running as a no-argument callback. The checks run
 * in a fixed order: empty name, empty phone, phone format, then contacts permission. The first
 * failing check writes its message into errorText and stops; a missing permission instead launches
 * the request and stops. isGranted is fixed at construction, so a save after the permission is
 * granted needs a new instance. On success, SaveSuccessCallback reports the contact; a failed save
 * shows contactSaveError as a toast.
 */
package io.element.android.features.createroom.impl.contacts

import android.Manifest
import android.content.Context
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import java.util.regex.Pattern

internal class SaveContactAction(
    private val nameState: MutableState<String>,
    private val sirNameState: MutableState<String>,
    private val nameEmptyError: String,
    private val phoneNumberState: MutableState<String>,
    private val phoneNumberEmptyError: String,
    private val phoneNumberInvalidError: String,
    private val isGranted: Boolean,
    private val context: Context,
    private val errorText: MutableState<String>,
    private val launcher: ManagedActivityResultLauncher<String, Boolean>,
    private val onNewContactAdded: (String, String) -> Unit,
    private val contactSaveError: String,
) : () -> Unit {
    override fun invoke() {
        if (nameState.value.isEmpty()) {
            errorText.value = nameEmptyError
            return
        }
        if (phoneNumberState.value.isEmpty()) {
            errorText.value = phoneNumberEmptyError
            return
        }

        val phoneNum = phoneNumberState.value
        // Ten digits starting with 9, written with Latin or Persian digits
        val pattern = Pattern.compile("^(9|\u06f9)[0-9\u06f0-\u06f9]{9}$")
        val matcher = pattern.matcher(phoneNum)

        // For example, 9123456789 matches, while 09123456789 fails because it starts with 0 and
        // has eleven digits.
        if (!matcher.matches()) {
            errorText.value = phoneNumberInvalidError
            return
        }

        if (!isGranted) {
            launcher.launch(Manifest.permission.WRITE_CONTACTS)
            return
        }

        // Arguments go in the order phone, surname, name; the success callback reads the state
        // values again when it fires.
        context.saveContact(
            phoneNumberState.value,
            sirNameState.value,
            nameState.value,
            SaveSuccessCallback(
                context = context,
                onNewContactAdded = onNewContactAdded,
                nameState = nameState,
                phoneState = phoneNumberState,
            ),
            { Toast.makeText(context, contactSaveError, Toast.LENGTH_SHORT).show() },
        )
    }
}
