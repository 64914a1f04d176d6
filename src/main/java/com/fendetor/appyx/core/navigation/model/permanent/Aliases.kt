// The app's Appyx names, served by the Appyx 1.x library (com.bumble.appyx:core).
package com.fendetor.appyx.core.navigation.model.permanent

typealias PermanentNavModel<NavTarget> = com.bumble.appyx.core.navigation.model.permanent.PermanentNavModel<NavTarget>
