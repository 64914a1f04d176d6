package io.element.android.libraries.matrix.api.room.location

/** What a shared location stands for: the sender's own place, or a pinned one. */
enum class AssetType {
    SENDER,
    PIN,
}
