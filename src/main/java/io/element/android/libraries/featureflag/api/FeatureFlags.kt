package io.element.android.libraries.featureflag.api

/** The app's optional features, each with whether it is on when nothing else says. */
enum class FeatureFlags(val defaultValue: Boolean) {
    RoomDirectorySearch(false),
    NotificationSettings(true),
    MediaGallery(false),

    /** Media go through the room's send queue: a send then ends once the media is queued, not uploaded. */
    MediaUploadOnSendQueue(false),
}
