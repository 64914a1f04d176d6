package io.element.android.features.login.impl.data

import kotlinx.coroutines.flow.MutableStateFlow

/** The one-time code and user name of the last login, as a pair. */
class DefaultOtpDataStore {
    val _otpDataFlow = MutableStateFlow<Pair<String, String>?>(null)
}
