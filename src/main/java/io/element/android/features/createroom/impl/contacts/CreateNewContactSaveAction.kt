/*
 * A click handler that validates the new-contact form and then saves the contact or asks for
 * permission. It is a function object, so it can be given directly as a button's onClick. Each
 * call reads the current name, family name and phone values from their MutableState holders,
 * writes the message of the first failing check into errorText, and stops there. Once every check
 * passes, it either saves through context.saveContact or launches the WRITE_CONTACTS permission
 * request, depending on isGranted.
 */
package io.element.android.features.createroom.impl.contacts

import android.Manifest
import android.content.Context
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import java.util.regex.Pattern

/**
 * isGranted is fixed when the action is built, so a permission granted later is seen only once a
 * new action is created.
 */
internal class CreateNewContactSaveAction(
    val name: MutableState<String>,
    val errorText: MutableState<String>,
    val nameEmptyError: String,
    val phoneNumber: MutableState<String>,
    val phoneNumberEmptyError: String,
    val phoneNumberInvalidError: String,
    val isGranted: Boolean,
    val context: Context,
    val sirName: MutableState<String>,
    val launcher: ManagedActivityResultLauncher<String, Boolean>,
    val onNewContactAdded: (String, String) -> Unit,
    val contactSaveError: String,
) : () -> Unit {
    override fun invoke() {
        when {
            name.value.isEmpty() -> {
                errorText.value = nameEmptyError
            }

            phoneNumber.value.isEmpty() -> {
                errorText.value = phoneNumberEmptyError
            }

            // Mobile number without the leading zero, in Latin or Persian digits
            !Pattern.compile("^(9|\u06f9)[0-9\u06f0-\u06f9]{9}$").matcher(phoneNumber.value).matches() -> {
                // The number must be 10 digits starting with 9, and Latin and Persian digits may
                // be mixed: "9121111111" passes, while "09121111111" fails because of its leading
                // zero.
                errorText.value = phoneNumberInvalidError
            }

            // The success callback reads name and phone again when it runs, and a failure only
            // shows a short toast.
            isGranted -> {

                context.saveContact(
                    phoneNumber.value,
                    sirName.value,
                    name.value,
                    {
                        onNewContactAdded(name.value, phoneNumber.value)
                    },
                    {
                        Toast.makeText(
                            context, contactSaveError, Toast.LENGTH_SHORT
                        ).show()
                    })

            }

            else -> {
                // What happens after the permission result comes back is up to the launcher's
                // owner.
                launcher.launch(Manifest.permission.WRITE_CONTACTS)
            }
        }
    }
}
