package io.element.android.libraries.matrix.impl.room

import android.content.SharedPreferences
import io.element.android.libraries.core.coroutine.CoroutineDispatchers
import io.element.android.libraries.matrix.api.core.EventId
import io.element.android.libraries.matrix.api.core.UniqueId
import io.element.android.libraries.matrix.api.core.UserId
import io.element.android.libraries.matrix.api.timeline.MatrixTimelineItem
import io.element.android.libraries.matrix.api.timeline.item.event.EventTimelineItem
import io.element.android.libraries.matrix.api.timeline.item.event.MessageContent
import io.element.android.libraries.matrix.api.timeline.item.event.ProfileTimelineDetails
import io.element.android.libraries.matrix.api.timeline.item.event.TextMessageType
import io.element.android.libraries.network.RetrofitService
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

/**
 * Feeds the OTP room: while the session runs it asks the panel every few seconds for the user's
 * pending one-time code (api/otp/check, with the panel token that login keeps as "access_token").
 * A code not seen before joins the history kept in "otp_history_list" (a JSON array of code,
 * expire and receivedAt) and sets "has_new_otp", which OtpMatrixRoom shows as unread until the
 * room's timeline is read ([markAsRead]).
 */
class OtpPollingManager(
    private val retrofitService: RetrofitService,
    private val sharedPreferences: SharedPreferences,
    private val dispatchers: CoroutineDispatchers,
) {
    private data class Code(val code: Int, val expire: Long, val receivedAt: Long)

    private val history = MutableStateFlow(readHistory())

    /** The codes received, as messages of the OTP bot. */
    val otpHistory: Flow<List<MatrixTimelineItem>> = history.map { codes -> codes.map { it.toTimelineItem() } }

    fun start(scope: CoroutineScope): Job = scope.launch(dispatchers.io) {
        while (isActive) {
            poll()
            delay(POLL_INTERVAL_MS)
        }
    }

    private suspend fun poll() {
        val token = sharedPreferences.getString("access_token", null) ?: return
        val otp = runCatching { retrofitService.makeService().getInAppOtp(token).body()?.otp }
            .onFailure { Timber.w(it, "Failed to check for a one-time code") }
            .getOrNull() ?: return
        if (history.value.any { it.code == otp.code && it.expire == otp.expire }) return
        val updated = history.value + Code(otp.code, otp.expire, System.currentTimeMillis())
        val json = JSONArray(updated.map { JSONObject().put("code", it.code).put("expire", it.expire).put("receivedAt", it.receivedAt) })
        sharedPreferences.edit().putString(HISTORY_KEY, json.toString()).putBoolean("has_new_otp", true).apply()
        history.value = updated
    }

    /** The user has seen the codes: the OTP room reads as read until a new one comes. */
    fun markAsRead() = sharedPreferences.edit().putBoolean("has_new_otp", false).apply()

    private fun readHistory(): List<Code> = runCatching {
        val json = JSONArray(sharedPreferences.getString(HISTORY_KEY, null) ?: "[]")
        List(json.length()) { json.getJSONObject(it).run { Code(getInt("code"), getLong("expire"), getLong("receivedAt")) } }
    }.getOrDefault(emptyList())

    private fun Code.toTimelineItem() = MatrixTimelineItem.Event(
        UniqueId("otp:$code:$receivedAt"),
        EventTimelineItem(
            eventId = EventId("\$otp_$receivedAt"),
            transactionId = null,
            isEditable = false,
            canBeRepliedTo = false,
            isOwn = false,
            isRemote = true,
            localSendState = null,
            reactions = persistentListOf(),
            sender = UserId(OTP_BOT_USER_ID),
            senderProfile = ProfileTimelineDetails.Ready("OTP", false, null),
            timestamp = receivedAt,
            content = MessageContent(code.toString(), null, false, TextMessageType(code.toString())),
        ),
    )

    private companion object {
        const val HISTORY_KEY = "otp_history_list"
        const val OTP_BOT_USER_ID = "@otp:chat.example"
        const val POLL_INTERVAL_MS = 3_000L
    }
}
