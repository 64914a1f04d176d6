package org.matrix.rustcomponents.sdk

/**
 * What the app gives Client.setDelegate to hear about its session (the app's session delegate
 * implements it). Native code holds it by handle.
 */
interface ClientDelegate {
    companion object
}
