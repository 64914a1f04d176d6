// The app's Appyx names, served by the Appyx 1.x library (com.bumble.appyx:core).
package com.fendetor.appyx.core.node

typealias Node = com.bumble.appyx.core.node.Node
typealias ParentNode<NavTarget> = com.bumble.appyx.core.node.ParentNode<NavTarget>
