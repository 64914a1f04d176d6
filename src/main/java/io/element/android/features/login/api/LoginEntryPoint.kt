package io.element.android.features.login.api

import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node

/** Builds the login flow as a child of [parentNode]. */
interface LoginEntryPoint {
    fun createNode(parentNode: Node, buildContext: BuildContext): Node
}
