// The app's Appyx names, served by the Appyx 1.x library (com.bumble.appyx:core).
package com.fendetor.appyx.core.plugin

typealias Plugin = com.bumble.appyx.core.plugin.Plugin
typealias NodeReadyObserver<T> = com.bumble.appyx.core.plugin.NodeReadyObserver<T>
