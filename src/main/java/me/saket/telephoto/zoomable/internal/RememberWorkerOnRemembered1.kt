/*
 * Enqueues the latest request on the latest image loader whenever either of the two changes.
 */
package me.saket.telephoto.zoomable.internal

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import me.saket.telephoto.zoomable.coil.Resolver

internal suspend fun Resolver.invoke() {
  // combine emits nothing until both flows have emitted at least once.
  val requests = combine(requests, imageLoaders) { request, imageLoader ->
    request to imageLoader
  }
  requests.collectLatest { (request, imageLoader) ->
    imageLoader.enqueue(request)
  }
}
