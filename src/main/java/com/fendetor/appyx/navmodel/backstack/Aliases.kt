// The app's Appyx names, served by the Appyx 1.x library (com.bumble.appyx:core).
package com.fendetor.appyx.navmodel.backstack

typealias BackStack<NavTarget> = com.bumble.appyx.navmodel.backstack.BackStack<NavTarget>
