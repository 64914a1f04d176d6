/*
 * Hosts the attachments preview as a navigation node. It reads the attachments from its inputs,
 * builds one presenter whose completion callback is navigateUp, and renders that presenter's state
 * with the injected local media renderer.
 */
package io.element.android.features.messages.impl.attachments.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import com.bumble.appyx.core.plugin.Plugin
import io.element.android.features.messages.impl.attachments.Attachment
import io.element.android.libraries.architecture.NodeInputs
import io.element.android.libraries.architecture.inputs
import io.element.android.libraries.mediaviewer.api.local.LocalMediaRenderer

/** The attachments' preview; it leaves the flow when they are sent or dismissed. */
class AttachmentsPreviewNode(
    buildContext: BuildContext,
    plugins: List<Plugin>,
    presenterFactory: AttachmentsPreviewPresenter_Factory_Impl,
    private val localMediaRenderer: LocalMediaRenderer,
) : Node(buildContext, plugins = plugins) {
    data class Inputs(val attachments: List<Attachment.Media>) : NodeInputs

    /**
     * Created once with the node. onDone is navigateUp, so the node is popped both when every
     * attachment is sent and when the preview is dismissed.
     */
    private val presenter = presenterFactory.create(inputs<Inputs>().attachments, onDone = ::navigateUp)

    @Composable
    override fun View(modifier: Modifier) {
        // Each composition calls present(), and the state it returns is drawn by the view.
        AttachmentsPreviewView(presenter.present(), localMediaRenderer, modifier)
    }
}
