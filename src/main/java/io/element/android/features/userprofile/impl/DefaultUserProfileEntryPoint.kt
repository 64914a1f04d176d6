/*
 * Creates a UserProfileFlowNode under the given parent. The user id, wrapped in
 * UserProfileNode.UserProfileInputs, and the caller's callback are passed together as that node's
 * plugins.
 */
package io.element.android.features.userprofile.impl

import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import io.element.android.features.userprofile.api.UserProfileEntryPoint
import io.element.android.features.userprofile.impl.root.UserProfileNode
import io.element.android.libraries.architecture.createNode
import io.element.android.libraries.matrix.api.core.UserId

class DefaultUserProfileEntryPoint : UserProfileEntryPoint {
    override fun createNode(parentNode: Node, buildContext: BuildContext, userId: UserId, callback: UserProfileEntryPoint.Callback): Node =
        parentNode.createNode<UserProfileFlowNode>(buildContext, listOf(UserProfileNode.UserProfileInputs(userId), callback))
}
