package org.gallarel.rustcomponents.sdk

/**
 * What the app gives Client.uploadMedia to follow an upload (the app's progress watcher wrapper
 * implements it). Native code holds it by handle.
 */
interface ProgressWatcher {
    companion object
}
