/*
 * Refreshes the user profile and then asks the app-init endpoint whether a newer build exists. It
 * publishes the returned app into hasUpdate for the UI to read. Each stage catches its own
 * exceptions, so a failure only leaves hasUpdate as it was.
 */
package io.element.android.features.roomlist.impl

import androidx.compose.runtime.MutableState
import io.element.android.libraries.network.RetrofitApis
import io.element.android.libraries.network.init.App
import timber.log.Timber

internal class AppUpdateChecker(
    private val presenter: RoomListPresenter,
    private val hasSceneUpdate: MutableState<Boolean>,
    private val hasUpdate: MutableState<App?>
) {
    suspend fun check() {
        try { presenter.client.getUserProfile() } catch (e: Exception) { Timber.w(e, "Failed to refresh user profile") }
        try {
            val accessToken = presenter.sharedPreference.getString("access_token", null)
            val api = presenter.networkService.makeService()
            val response = api.appInit("android", presenter.buildMeta.versionName, accessToken)
            val body = response.body()
            if (response.isSuccessful &&
                    body?.isSuccess == true) {
                val data = body.data
                if (data?.app?.isUpdate == true) {
                    // A forced update is always published, while an optional one is shown only
                    // when hasSceneUpdate is false; for example, isUpdate true, isForce false and
                    // hasSceneUpdate true leaves hasUpdate unchanged.
                    if (data.app?.isForce == true
                            || hasSceneUpdate.value == false) {
                        hasUpdate.value = data.app!!
                    }
                }
            }
        } catch (e: Exception) {
            // A failed update check is ignored
        }
    }
}
