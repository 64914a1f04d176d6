package io.element.android.features.messages.impl;

import com.bumble.appyx.core.modality.BuildContext;
import com.bumble.appyx.core.node.Node;
import io.element.android.features.messages.api.MessagesEntryPoint;
import io.element.android.libraries.architecture.NodeFactoriesKt;
import java.util.List;

/**
 * Builds the messages flow for a room: its initial target and callback go to the flow as plugins.
 */
public final class DefaultMessagesEntryPoint implements MessagesEntryPoint {
    @Override
    public Node createNode(Node parentNode, BuildContext buildContext, InitialTarget initialTarget, Callback callback) {
        return NodeFactoriesKt.createNode(parentNode, MessagesFlowNode.class, buildContext,
                List.of(new MessagesFlowNode.Inputs(initialTarget), callback));
    }
}
