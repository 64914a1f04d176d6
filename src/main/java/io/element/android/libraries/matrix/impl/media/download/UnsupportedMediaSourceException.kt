/*
 * Signals an mxc URI or encrypted metadata that download cannot handle.
 */
package io.element.android.libraries.matrix.impl.media.download

internal class UnsupportedMediaSourceException(message: String) : Exception(message)
