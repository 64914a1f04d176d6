/*
 * Converts PushDataUnifiedPush to and from a structure whose only element is an optional, nullable
 * "notification" object. The nested value is handled by PushDataUnifiedPushNotificationSerializer,
 * which in turn hands "counts" to PushDataUnifiedPushCountsSerializer, so one decode call walks
 * all three levels. Whether the key was present is tracked in a one-bit mask passed to the
 * constructor. On encoding the key is left out when its value is null, unless defaults are
 * encoded.
 */
package io.element.android.libraries.pushproviders.unifiedpush

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object PushDataUnifiedPushSerializer : GeneratedSerializer<PushDataUnifiedPush> {
    /**
     * Because the element is optional, a payload without "notification" still decodes, giving a
     * null notification and a mask of 0.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("io.element.android.libraries.pushproviders.unifiedpush.PushDataUnifiedPush", this, 1).apply {
        addElement("notification", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(PushDataUnifiedPushNotificationSerializer.nullable)

    override fun deserialize(decoder: Decoder): PushDataUnifiedPush {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Bit mask of the fields found in the input
        var seen1 = 0
        var notification: PushDataUnifiedPushNotification? = null
        // Sequential formats supply the single element directly, so the mask is set to 1 without
        // looking at keys.
        if (compositeDecoder.decodeSequentially()) {
            notification = compositeDecoder.decodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                deserializer = PushDataUnifiedPushNotificationSerializer,
                previousValue = notification,
            )
            seen1 = 1
        } else {
            var done = false
            while (!done) {
                // Otherwise keys are read until DECODE_DONE; index 0 is the only known one, and
                // any other index throws UnknownFieldException.
                val index = compositeDecoder.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> done = true
                    0 -> {
                        notification = compositeDecoder.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 0,
                            deserializer = PushDataUnifiedPushNotificationSerializer,
                            previousValue = notification,
                        )
                        seen1 = seen1 or 1
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        return PushDataUnifiedPush(
            seen1 = seen1,
            notification = notification,
        )
    }

    override fun serialize(encoder: Encoder, value: PushDataUnifiedPush) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // A null notification is skipped unless defaults are encoded, so a payload without a
        // notification can encode as an empty structure.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.notification != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = PushDataUnifiedPushNotificationSerializer,
                value = value.notification,
            )
        }
        compositeEncoder.endStructure(descriptor)
    }
}
