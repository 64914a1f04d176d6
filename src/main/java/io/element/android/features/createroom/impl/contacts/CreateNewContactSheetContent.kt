/*
 * Lays out the sheet for adding a contact: a title, fields for name, family name and phone number,
 * an error line and a save button. The caller owns all form state as MutableState values; every
 * field writes its own state and clears errorText, so a validation message disappears as soon as
 * the user edits any field. The save button wraps the same state holders, messages, permission
 * flag, launcher and callback in a CreateNewContactSaveAction, which validates, saves or asks for
 * permission, and writes any error back into errorText for the red line above the button. The name
 * field gets focus once, when the content first enters composition.
 */
package io.element.android.features.createroom.impl.contacts

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import io.element.android.libraries.designsystem.theme.CustomTypographyTokens
import io.element.android.libraries.designsystem.theme.components.Button
import io.element.android.libraries.ui.utils.time.convertToPersianNumber
import ir.lannoren.messenger.R

@Composable
internal fun CreateNewContactSheetContent(
    focusRequester: FocusRequester,
    name: MutableState<String>,
    sirName: MutableState<String>,
    isDark: Boolean,

    phoneNumber: MutableState<String>,
    errorText: MutableState<String>,
    nameEmptyError: String,
    phoneNumberEmptyError: String,
    phoneNumberInvalidError: String,
    contactSaveError: String,
    isGranted: Boolean,
    launcher: ManagedActivityResultLauncher<String, Boolean>,
    onNewContactAdded: (String, String) -> Unit,

    ) {
    val context = LocalContext.current
    // Keyed on Unit, so focus is requested only once when the sheet enters composition; the
    // requester is attached to the name field below, and requesting focus through an unattached
    // requester fails.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    Box(
        modifier = Modifier
            .padding(20.dp, 16.dp)
    ) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The title is white on a dark theme and black otherwise.
        Text(
            stringResource(id = R.string.screen_new_contact_title),
            style = CustomTypographyTokens.fontHeadingMdBold.copy(color = if (isDark) Color.White else Color.Black),
            modifier = Modifier
        )


        // Each padded Spacer in this column is only a vertical gap of its top padding, here 12 dp.
        Spacer(
            modifier = Modifier
                .padding(0.dp, 12.dp, 0.dp, 0.dp),
        )
        // Name field: stores the text and clears any shown error; it is the field that receives
        // initial focus.
        CreateContactInputBox(
            value = name.value,
            isDark = isDark,
            label = stringResource(id = R.string.screen_new_contact_name_placeholder),
            onValueChange = {
                name.value = it
                errorText.value = ""
            },
            modifier = Modifier
                .fillMaxWidth(1f)
                .focusRequester(focusRequester),
        )
        Spacer(modifier = Modifier.padding(0.dp, 8.dp, 0.dp, 0.dp))
        // Family name field, which the save action passes to saveContact but does not validate.
        CreateContactInputBox(
            value = sirName.value,
            isDark = isDark,
            label = stringResource(id = R.string.screen_new_contact_family_name_placeholder),
            onValueChange = {
                sirName.value = it
                errorText.value = ""
            },
            modifier = Modifier
                .fillMaxWidth(1f),
        )
        Spacer(modifier = Modifier.padding(0.dp, 8.dp, 0.dp, 0.dp))
        // Phone field: isForceRtl is passed as true, a phone keyboard with a Done action is used,
        // and the hint is a sample 10-digit number without the leading zero converted to Persian
        // digits, matching what the save action accepts.
        CreateContactInputBox(
            value = phoneNumber.value,
            isForceRtl = true,
            isDark = isDark,
            supportingText = "912 111 1111".convertToPersianNumber(),
            label = stringResource(id = R.string.screen_new_contact_phone_number_placeholder),
            onValueChange = {
                phoneNumber.value = it
                errorText.value = ""
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Phone,
                imeAction = ImeAction.Done
            ),
            modifier = Modifier
                .fillMaxWidth(1f),
        ) { CreateContactIcon(icon = R.drawable.ic_phone) }
        Spacer(modifier = Modifier.padding(0.dp, 6.dp, 0.dp, 0.dp))
        // Always composed; it shows nothing visible while errorText is empty.
        Text(
            errorText.value,
            color = Color.Red,
            style = CustomTypographyTokens.fontBodyMdRegular
        )
        Spacer(modifier = Modifier.padding(0.dp, 6.dp, 0.dp, 0.dp))
       // A new action is built on each recomposition with the current isGranted value, while the
       // field values are read from state only when the button is clicked.
       Button(
            text = stringResource(R.string.screen_new_contact_action_button),
            onClick = CreateNewContactSaveAction(name, errorText,
            nameEmptyError=nameEmptyError,
    phoneNumber=phoneNumber,
    phoneNumberEmptyError=phoneNumberEmptyError,
    phoneNumberInvalidError=phoneNumberInvalidError,
    isGranted=isGranted,
    context=context,
    sirName=sirName,
    launcher=launcher,
    onNewContactAdded=onNewContactAdded,
    contactSaveError=contactSaveError),
            modifier = Modifier
                .fillMaxWidth(1f),
            containerColor = Color(0xFFffffff)
        )
    }
    }
}
