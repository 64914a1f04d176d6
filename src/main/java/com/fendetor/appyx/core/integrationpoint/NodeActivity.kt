package com.fendetor.appyx.core.integrationpoint

import com.bumble.appyx.core.integrationpoint.ActivityIntegrationPoint

/**
 * An activity that hosts Appyx nodes; [appyxV1IntegrationPoint] is the integration point that
 * Appyx 1.x creates for it.
 */
open class NodeActivity : com.bumble.appyx.core.integrationpoint.NodeActivity() {
    val appyxV1IntegrationPoint: ActivityIntegrationPoint
        get() = appyxIntegrationPoint
}
