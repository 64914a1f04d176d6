// The app's Appyx names, served by the Appyx 1.x library (com.bumble.appyx:core).
package com.fendetor.appyx.core.navigation.transition

typealias TransitionParams = com.bumble.appyx.core.navigation.transition.TransitionParams
