/*
 * Describes the current transformation of zoomable content as an immutable value: its scale,
 * offset, optional centroid and content size, with scale metadata kept alongside.
 */
package me.saket.telephoto.zoomable.internal

import androidx.compose.runtime.Immutable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ScaleFactor

@Immutable
internal data class RealZoomableContentTransformation(
  val isSpecified: Boolean,
  val scale: ScaleFactor,
  val scaleMetadata: ScaleMetadata,
  val offset: Offset,
  val centroid: Offset?,
  val contentSize: Size,
  /** Always 0f: rotation isn't supported. */
  val rotationZ: Float = 0f,
) {

  /**
   * Keeps the applied scale next to the untransformed scale so both can be read from one value.
   */
  data class ScaleMetadata(
    val appliedScale: ScaleFactor,
    val untransformedScale: ScaleFactor,
  )
}
