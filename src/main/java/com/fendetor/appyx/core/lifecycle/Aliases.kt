// The app's Appyx names, served by the Appyx 1.x library (com.bumble.appyx:core).
package com.fendetor.appyx.core.lifecycle

import androidx.lifecycle.Lifecycle
import com.bumble.appyx.core.lifecycle.subscribe as appyxSubscribe

fun Lifecycle.subscribe(onResume: () -> Unit = {}) = appyxSubscribe(onResume = onResume)
