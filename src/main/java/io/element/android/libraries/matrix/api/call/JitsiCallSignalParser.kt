package io.element.android.libraries.matrix.api.call

import io.element.android.libraries.matrix.api.timeline.item.event.EventTimelineItem
import io.element.android.libraries.matrix.api.timeline.item.event.MessageContent
import io.element.android.libraries.matrix.api.timeline.item.event.OtherMessageType

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

import timber.log.Timber

/**
 * Parses the `io.pol.jitsi_call` custom JSON payload out of an [EventTimelineItem].
 *
 * The custom JSON lives in `content.*` of the original event JSON, exposed lazily
 * via [TimelineItemDebugInfo.originalJson], so the message type is checked via
 * [OtherMessageType] and the JSON payload is read from the raw event source.
 *
 * Returns null when:
 *  - msgtype is not `io.pol.jitsi_call`
 *  - status is missing or unsupported
 *  - widget_id is missing
 *  - the event has no original JSON or cannot be parsed
 */
object JitsiCallSignalParser {
    val json: Json = Json { ignoreUnknownKeys = true }

    fun parse(item: EventTimelineItem): JitsiCallSignalContent? {
        val content = item.content as? MessageContent ?: return null
        val msgtype = (content.type as? OtherMessageType)?.msgType
        // The type check comes first, so raw JSON is only fetched for call-signal events.
        if (msgtype != "io.pol.jitsi_call") return null

        // The provider can throw once destroyed; that is logged and handled the same as missing
        // JSON.
        val originalJsonResult = runCatching { item.timelineItemDebugInfoProvider.invoke().originalJson }
        val e = originalJsonResult.exceptionOrNull()
        val eventId = item.eventId
        if (e != null) {
            Timber.w(e, "JitsiCallSignalParser: debug-info provider already destroyed for ${eventId ?: "null"}")
        }
        val originalJson = originalJsonResult.getOrNull()
        if (originalJson == null) {
            Timber.d("JitsiCallSignalParser: no original JSON yet for ${eventId ?: "null"}")
            return null
        }
        val result = runCatching {
            val root = json.parseToJsonElement(originalJson).jsonObject
            // Accepts both a full event, with the payload under content, and a bare content
            // object.
            val contentObj = root["content"]?.jsonObject ?: root
            parseFromContentObject(contentObj)
        }
        // Any parse failure, including a root or content that is not an object, is logged and
        // yields null.
        result.exceptionOrNull()?.let { e2 ->
            Timber.w(e2, "JitsiCallSignalParser: failed to parse call signal for event $eventId")
        }
        return result.getOrNull()
    }

    /**
     * Parses a Jitsi call signal from a raw event `content` JSON object.
     */
    fun parseFromContentObject(contentObj: JsonObject): JitsiCallSignalContent? {
        val get = { key: String -> stringOrNull(contentObj, key) }

        val msgtype = get("msgtype") ?: return null
        if (msgtype != "io.pol.jitsi_call") return null

        // Only these three statuses are accepted; any other or absent value rejects the event.
        val status = when (get("status")) {
            "start" -> JitsiCallStatus.START
            "end" -> JitsiCallStatus.END
            "reject" -> JitsiCallStatus.REJECT
            else -> null
        } ?: run {
            Timber.w("JitsiCallSignalParser: missing or unknown status")
            return null
        }

        // An empty widget_id counts as missing, so every returned signal has a non-empty id.
        val widgetId = get("widget_id")?.takeIf { it.isNotEmpty() } ?: run {
            Timber.w("JitsiCallSignalParser: missing widget_id")
            return null
        }

        return JitsiCallSignalContent(
            status = status,
            widgetId = widgetId,
            widgetType = get("type"),
            url = get("url"),
            name = get("name"),
        )
    }

    /**
     * Returns the primitive content stored under [key], or null if it is absent or not a primitive.
     */
    fun stringOrNull(contentObj: JsonObject, key: String): String? {
        // jsonPrimitive throws for objects and arrays, so those come back as null instead of
        // failing the whole parse.
        return runCatching { contentObj[key]?.jsonPrimitive?.content }.getOrNull()
    }
}
