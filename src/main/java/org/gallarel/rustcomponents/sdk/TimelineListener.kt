package org.gallarel.rustcomponents.sdk

/**
 * What the app gives Timeline.addListener to hear about the timeline's changes. No caller in the
 * repo implements or invokes a method yet. Native code holds it by handle.
 */
interface TimelineListener {
    companion object
}
