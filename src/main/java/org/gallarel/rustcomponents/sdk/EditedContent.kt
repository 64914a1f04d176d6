package org.gallarel.rustcomponents.sdk

/**
 * The new content of an edited event (Timeline.edit). No caller in the repo names a variant yet, so it has none: reading one fails.
 */
enum class EditedContent {
    ;

    companion object
}
