/*
 * Converts PushDataUnifiedPushCounts to and from any kotlinx.serialization format as a structure
 * with one optional, nullable "unread" integer. On decoding it reads the field either in fixed
 * order or by index, records in a bit mask whether the field was present, and passes that mask to
 * the class constructor. On encoding it writes the field only when it holds a value or the format
 * asks for defaults. PushDataUnifiedPushNotificationSerializer calls this object for its nested
 * "counts" element.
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

object PushDataUnifiedPushCountsSerializer : GeneratedSerializer<PushDataUnifiedPushCounts> {
    /**
     * The true flag marks "unread" as optional, so input without it still decodes, with unread
     * left null and bit 1 of the mask clear.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("io.element.android.libraries.pushproviders.unifiedpush.PushDataUnifiedPushCounts", this, 1).apply {
        addElement("unread", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer().nullable)

    override fun deserialize(decoder: Decoder): PushDataUnifiedPushCounts {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Bit mask of the fields found in the input
        var seen1 = 0
        var unread: Int? = null
        // Formats that promise every element in descriptor order take this branch, so the field is
        // counted as present and the mask set to 1 without checking keys.
        if (compositeDecoder.decodeSequentially()) {
            unread = compositeDecoder.decodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                deserializer = Int.serializer(),
                previousValue = unread,
            )
            seen1 = 1
        } else {
            var done = false
            // Reads keys in whatever order the input gives until DECODE_DONE; index 0 is the only
            // known one, and any other index throws UnknownFieldException.
            while (!done) {
                val index = compositeDecoder.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> done = true
                    0 -> {
                        unread = compositeDecoder.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 0,
                            deserializer = Int.serializer(),
                            previousValue = unread,
                        )
                        seen1 = seen1 or 1
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        return PushDataUnifiedPushCounts(
            seen1 = seen1,
            unread = unread,
        )
    }

    override fun serialize(encoder: Encoder, value: PushDataUnifiedPushCounts) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // A null unread is left out unless the format encodes defaults, so a counts value with no
        // number encodes as an empty structure in such a format.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.unread != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = Int.serializer(),
                value = value.unread,
            )
        }
        compositeEncoder.endStructure(descriptor)
    }
}
