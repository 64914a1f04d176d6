package com.fendetor.appyx.core.integration

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bumble.appyx.core.integrationpoint.IntegrationPoint
import com.fendetor.appyx.core.modality.BuildContext
import com.fendetor.appyx.core.node.Node

/**
 * Hosts the root node built by [factory] under the activity's integration point; Appyx 1.x does
 * the work.
 */
@Composable
fun <N : Node> NodeHost(
    integrationPoint: IntegrationPoint,
    modifier: Modifier = Modifier,
    factory: (BuildContext) -> N,
) {
    com.bumble.appyx.core.integration.NodeHost(
        integrationPoint = integrationPoint,
        modifier = modifier,
        factory = { factory(it) },
    )
}
