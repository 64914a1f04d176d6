package me.saket.telephoto.zoomable.internal

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.requireOwner
import kotlinx.coroutines.launch

internal class OnAttachedNode : Modifier.Node() {
  lateinit var callback: suspend () -> Unit

  override fun onAttach() {
    // Runs the callback once the owner has finished applying pending changes.
    requireOwner().registerOnEndApplyChangesListener {
      // Launched in the node's scope, which is cancelled when the node detaches.
      coroutineScope.launch {
        callback()
      }
    }
  }
}
