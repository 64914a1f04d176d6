// The app's Appyx names, served by the Appyx 1.x library (com.bumble.appyx:core).
package com.fendetor.appyx.core.navigation

typealias NavModel<Routing, State> = com.bumble.appyx.core.navigation.NavModel<Routing, State>
