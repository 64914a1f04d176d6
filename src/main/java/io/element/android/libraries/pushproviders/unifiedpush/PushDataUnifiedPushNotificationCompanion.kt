/*
 * Supplies the serializer for PushDataUnifiedPushNotification by returning the shared
 * PushDataUnifiedPushNotificationSerializer object.
 */
package io.element.android.libraries.pushproviders.unifiedpush

import kotlinx.serialization.KSerializer

class PushDataUnifiedPushNotificationCompanion {
    fun serializer(): KSerializer<PushDataUnifiedPushNotification> = PushDataUnifiedPushNotificationSerializer
}
