/*
 * Holds a distinct model flow and an optional image loader flow.
 */
package me.saket.telephoto.zoomable.coil

import kotlinx.coroutines.flow.DistinctFlowImpl
import kotlinx.coroutines.flow.SafeFlow

class CoilImageSource(
    val models: DistinctFlowImpl<*>,
    val imageLoaders: SafeFlow<*>?,
)
