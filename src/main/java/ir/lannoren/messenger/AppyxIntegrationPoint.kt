package ir.lannoren.messenger

import com.bumble.appyx.core.integrationpoint.ActivityIntegrationPoint
import com.bumble.appyx.core.integrationpoint.NodeActivity

/** The activity's Appyx integration point: Appyx 1.4, the version served, names it appyxIntegrationPoint. */
val NodeActivity.appyxV1IntegrationPoint: ActivityIntegrationPoint
    get() = appyxIntegrationPoint
