package org.matrix.rustcomponents.sdk

/**
 * What a shared location points at (Timeline.sendLocation, a location message): the sender's own
 * place, or a pinned one.
 */
enum class AssetType {
    SENDER,
    PIN,
    ;

    companion object
}
