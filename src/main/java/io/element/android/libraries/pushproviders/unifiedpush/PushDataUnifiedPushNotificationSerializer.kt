/*
 * Converts PushDataUnifiedPushNotification to and from a structure with three optional, nullable
 * elements: the "event_id" and "room_id" strings and a nested "counts" object. On decoding it
 * collects the values, tracks which keys appeared in a three-bit mask, and passes the mask and
 * values to the class constructor. The nested object is read and written by
 * PushDataUnifiedPushCountsSerializer. PushDataUnifiedPushSerializer uses this object for its
 * "notification" element. On encoding it skips any null element unless the format asks for
 * defaults.
 */
package io.element.android.libraries.pushproviders.unifiedpush

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object PushDataUnifiedPushNotificationSerializer : GeneratedSerializer<PushDataUnifiedPushNotification> {
    /**
     * The order of these elements fixes the indices 0, 1 and 2 used by both the decode and encode
     * branches below, and the mask bits 1, 2 and 4. Reordering the elements here without changing
     * those branches would mix the fields up.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("io.element.android.libraries.pushproviders.unifiedpush.PushDataUnifiedPushNotification", this, 3).apply {
        addElement("event_id", true)
        addElement("room_id", true)
        addElement("counts", true)
    }

    /**
     * Listed in the same order as the descriptor, and each is wrapped as nullable to match the
     * nullable properties.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        String.serializer().nullable,
        PushDataUnifiedPushCountsSerializer.nullable,
    )

    override fun deserialize(decoder: Decoder): PushDataUnifiedPushNotification {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Bit mask of the fields found in the input
        var seen1 = 0
        var eventId: String? = null
        var roomId: String? = null
        var counts: PushDataUnifiedPushCounts? = null
        // In sequential mode all three elements are read in index order, and the mask is set to 7,
        // so all of bits 1, 2 and 4 are set.
        if (compositeDecoder.decodeSequentially()) {
            eventId = compositeDecoder.decodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                deserializer = String.serializer(),
                previousValue = eventId,
            )
            roomId = compositeDecoder.decodeNullableSerializableElement(
                descriptor = descriptor,
                index = 1,
                deserializer = String.serializer(),
                previousValue = roomId,
            )
            counts = compositeDecoder.decodeNullableSerializableElement(
                descriptor = descriptor,
                index = 2,
                deserializer = PushDataUnifiedPushCountsSerializer,
                previousValue = counts,
            )
            seen1 = 7
        } else {
            var done = false
            // For example, input holding only room_id and counts yields indices 1 and 2, so the
            // mask ends as 2 or 4 = 6 and eventId stays null. A repeated key is decoded again and
            // sets the same bit, which leaves the mask unchanged.
            while (!done) {
                val index = compositeDecoder.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> done = true
                    0 -> {
                        eventId = compositeDecoder.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 0,
                            deserializer = String.serializer(),
                            previousValue = eventId,
                        )
                        seen1 = seen1 or 1
                    }

                    1 -> {
                        roomId = compositeDecoder.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 1,
                            deserializer = String.serializer(),
                            previousValue = roomId,
                        )
                        seen1 = seen1 or 2
                    }

                    // The nested counts object is decoded through its own serializer, which runs
                    // its own structure and mask for the "unread" field.
                    2 -> {
                        counts = compositeDecoder.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 2,
                            deserializer = PushDataUnifiedPushCountsSerializer,
                            previousValue = counts,
                        )
                        seen1 = seen1 or 4
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        return PushDataUnifiedPushNotification(
            seen1 = seen1,
            eventId = eventId,
            roomId = roomId,
            counts = counts,
        )
    }

    override fun serialize(encoder: Encoder, value: PushDataUnifiedPushNotification) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // Each element is written only when it is non-null or when the format encodes defaults.
        // For example, a notification holding just an event ID writes only "event_id".
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.eventId != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = String.serializer(),
                value = value.eventId,
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.roomId != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 1,
                serializer = String.serializer(),
                value = value.roomId,
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.counts != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 2,
                serializer = PushDataUnifiedPushCountsSerializer,
                value = value.counts,
            )
        }
        compositeEncoder.endStructure(descriptor)
    }
}
