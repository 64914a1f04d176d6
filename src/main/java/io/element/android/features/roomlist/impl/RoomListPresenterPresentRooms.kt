/*
 * Sets up room list presentation: it registers an incoming-call handler on the data source and
 * starts the data source in the receiver scope. It then launches watchers that flag low-priority
 * rooms, and a background job that refreshes the user profile and asks the app-init endpoint
 * whether an update should be offered. Finally it may join a room. Because the watchers and the
 * background job are launched, the final room lookup does not wait for them. Results reach the UI
 * through the data source's lowPriorityRooms and the two MutableState arguments.
 */
package io.element.android.features.roomlist.impl

import androidx.compose.runtime.MutableState
import io.element.android.libraries.network.init.App
import io.element.android.libraries.network.init.AppInitResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import models.BaseResponse
import retrofit2.Response
import timber.log.Timber

internal suspend fun CoroutineScope.presentRooms(
    presenter: RoomListPresenter,
    coroutineScope: CoroutineScope,
    hasSceneUpdate: MutableState<Boolean>,
    hasUpdate: MutableState<App?>
) {
    presenter.roomListDataSource.apply {
        onIncomingJitsiCall =
            { handleIncomingJitsiCall(it, presenter, coroutineScope) }
        launchIn(this@presentRooms)
    }

    launch {
        // collectLatest cancels the inner scope, and with it every per-room job, when a newer room
        // list arrives, so only the latest list's rooms are watched.
        presenter.roomListDataSource.allRooms.collectLatest { rooms ->
            kotlinx.coroutines.coroutineScope {
            rooms.forEach { summary ->
                launch(Dispatchers.IO) {

                    // use closes the room when its collection ends or is cancelled. A null room is
                    // skipped.
                    presenter.client.getRoom(summary.roomId)?.use { room ->

                        room.roomInfoFlow
                            .map { it.isLowPriority }
                            .distinctUntilChanged()
                            .collectLatest { isLowPriority ->

                                if (isLowPriority)
                                    // A summary is added each time the flag turns true, and
                                    // nothing here removes it.
                                    presenter.roomListDataSource.lowPriorityRooms.add(summary)
                            }
                    }
                }
            }
            }
        }
    }

    coroutineScope.launch(Dispatchers.IO) {

        try {

            presenter.client.getUserProfile()

        } catch (e: Exception) {
            // A profile failure is only logged and does not stop the app-init request.
            Timber.w(e, "Failed to refresh user profile")
        }
        val response: Response<BaseResponse<AppInitResponse?>?>?
        try {
            val accessToken: String? =
                presenter.sharedPreference.getString("access_token", null)

            response = presenter
                .networkService
                .makeService()
                .appInit(
                    "android",
                    presenter.buildMeta.versionName,
                    accessToken
                )
        } catch (_: Exception) {
            // Any failure while building or sending the request ends this job and leaves hasUpdate
            // untouched.
            return@launch
        }

        try {

            if (response?.raw()?.isSuccessful == true &&
                response?.body() is BaseResponse<AppInitResponse?> &&
                (response?.body() as BaseResponse<AppInitResponse?>?)?.isSuccess == true &&
                (response?.body() as BaseResponse<AppInitResponse?>?)?.data != null
            ) {
                (response?.body() as BaseResponse<AppInitResponse?>?)?.data?.also {
                    // For example, with isUpdate true, isForce false and hasSceneUpdate true,
                    // hasUpdate stays as it was. With isForce true, it is set regardless of
                    // hasSceneUpdate.
                    if (
                        it.app != null &&
                        it.app!!.isUpdate == true &&
                        (it.app!!.isForce || !hasSceneUpdate.value)
                    )
                        hasUpdate.value = it.app!!
                }
            }

        } catch (_: Exception) {
        }
    }

    // firstOrNull reads only the first emitted list. If the flow ends without emitting, roomSet is
    // null and no join happens.
    val roomSet =
        presenter
            .matrixClient.roomListService
            .allRooms.scheme
            .firstOrNull()
            ?.filter { x -> x.info.topic == "ANNOUNCEMENT_CHANNEL_IDENTIFIER_2024" }

    // Join the announcement channel when no known room carries its topic.
    if (roomSet?.isEmpty() == true) presenter.matrixClient.joinRoom(
        "!REUsfFIwTNzCoybSFg:matrix.chat.example"
    )
}
