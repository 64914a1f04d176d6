/*
 * Reports that the build is never an enterprise one.
 */
package io.element.android.features.enterprise.impl

import io.element.android.features.enterprise.api.EnterpriseService

class DefaultEnterpriseService : EnterpriseService {
    override val isEnterpriseBuild = false
}
