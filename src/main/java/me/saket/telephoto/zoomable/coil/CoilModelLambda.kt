/*
 * Reads, casts or rewrites the value held in one MutableState, with the branch fixed at
 * construction. Ids 0 to 6 and 11 return the current value, cast or wrapped. Ids 7 to 10 write a
 * new value back and return Unit. Any other id casts to RealImageLoader.
 */
package me.saket.telephoto.zoomable.coil

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size

import coil.RealImageLoader

import com.airbnb.android.showkase.models.ShowkaseBrowserScreenMetadata

/**
 * Several small lambdas over a single [MutableState] sharing one body;
 * [classId] selects which of them runs.
 */
class CoilModelLambda(
    private val modelDelegate: MutableState<Any?>,
    private val classId: Int,
) : () -> Any? {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(): Any? {
    return when (classId) {
      0 -> modelDelegate.value
      1 -> LazyListIntervalContent(modelDelegate.value as LazyListScope.() -> Unit)
      2 -> LazyGridIntervalContent(modelDelegate.value as LazyGridScope.() -> Unit)
      // Treats the stored value as a factory and runs it on every call, so each call may return a
      // new provider.
      3 -> (modelDelegate.value as () -> Any?).invoke() as LazyLayoutItemProvider
      // Only this branch and id 0 let null through. Other casts throw on null or a mismatched
      // type.
      4 -> modelDelegate.value as List<*>?
      5 -> modelDelegate.value as Boolean
      6 -> modelDelegate.value as RippleAlpha
      7 -> {
        // Writes back a copy with one field changed. Ids 8 and 9 do the same for other fields.
        modelDelegate.value = (modelDelegate.value as ShowkaseBrowserScreenMetadata).copy(isSearchActive = false)
        Unit
      }
      8 -> {
        modelDelegate.value = (modelDelegate.value as ShowkaseBrowserScreenMetadata).copy(searchQuery = "")
        Unit
      }
      9 -> {
        modelDelegate.value = (modelDelegate.value as ShowkaseBrowserScreenMetadata).copy(isSearchActive = true)
        Unit
      }
      10 -> {
        // Flips the stored flag, so two calls restore the original value.
        modelDelegate.value = !(modelDelegate.value as Boolean)
        Unit
      }
      11 -> modelDelegate.value as Size
      else -> modelDelegate.value as RealImageLoader
    }
  }
}
