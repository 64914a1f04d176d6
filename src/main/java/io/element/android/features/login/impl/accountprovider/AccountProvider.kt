package io.element.android.features.login.impl.accountprovider

/** The homeserver that the user logs in to. */
data class AccountProvider(
    val url: String,
    val title: String,
)
