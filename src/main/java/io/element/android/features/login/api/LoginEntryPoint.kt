package io.element.android.features.login.api

import com.fendetor.appyx.core.modality.BuildContext
import com.fendetor.appyx.core.node.Node

/** Builds the login flow as a child of [parentNode]. */
interface LoginEntryPoint {
    fun createNode(parentNode: Node, buildContext: BuildContext): Node
}
