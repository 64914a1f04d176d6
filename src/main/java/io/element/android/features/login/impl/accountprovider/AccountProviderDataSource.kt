package io.element.android.features.login.impl.accountprovider

import io.element.android.libraries.core.meta.BuildMeta
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The account provider of the login flow: the app's own homeserver. */
class AccountProviderDataSource(
    buildMeta: BuildMeta,
) {
    private val accountProvider = MutableStateFlow(
        AccountProvider(url = buildMeta.matrixBaseUrl, title = buildMeta.applicationName)
    )

    fun flow(): StateFlow<AccountProvider> = accountProvider
}
