// The app's Appyx names, served by the Appyx 1.x library (com.bumble.appyx:core).
package com.fendetor.appyx.core.composable

typealias ChildrenTransitionScope<T, S> = com.bumble.appyx.core.composable.ChildrenTransitionScope<T, S>
