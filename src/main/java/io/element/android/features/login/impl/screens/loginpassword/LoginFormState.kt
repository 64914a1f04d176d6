/*
 * Holds the login and password strings of a form, made Parcelable through Parcelize so it can be
 * written to a Parcel.
 */
package io.element.android.features.login.impl.screens.loginpassword

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoginFormState(
        val login: String,
        val password: String,
) : Parcelable {
    companion object {
        /**
         * Both fields empty.
         */
        val Default = LoginFormState(
                login = "",
                password = ""
        )
    }
}
