package org.gallarel.rustcomponents.sdk

/**
 * What a shared location points at (Timeline.sendLocation). No caller in the repo names a variant yet, so it has none: reading one fails.
 */
enum class AssetType {
    ;

    companion object
}
