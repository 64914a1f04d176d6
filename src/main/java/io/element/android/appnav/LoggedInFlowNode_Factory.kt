/*
 * Holds six star-projected providers as public properties, mixing dagger.internal and javax.inject
 * types, with no body or factory method.
 */
package io.element.android.appnav

import dagger.internal.Provider

class LoggedInFlowNode_Factory(
    val appNavigationStateService: Provider<*>,
    val coroutineScope: Provider<*>,
    val ftueService: javax.inject.Provider<*>,
    val matrixClient: javax.inject.Provider<*>,
    val sendingQueue: javax.inject.Provider<*>,
    val snackbarDispatcher: Provider<*>
) {

}
