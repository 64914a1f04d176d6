// The app's Appyx names, served by the Appyx 1.x library (com.bumble.appyx:core).
package com.fendetor.appyx.core.modality

typealias BuildContext = com.bumble.appyx.core.modality.BuildContext
