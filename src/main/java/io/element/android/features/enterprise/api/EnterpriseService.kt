/*
 * Tells whether the app was built as an enterprise build.
 */
package io.element.android.features.enterprise.api

interface EnterpriseService {
    val isEnterpriseBuild: Boolean
}
